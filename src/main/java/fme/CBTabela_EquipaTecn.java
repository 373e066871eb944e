/*
 * Manages the technical-team table on the Parceria page: one row per technician with name, NIF,
 * qualification, three mutually exclusive bond check boxes and yearly time shares for 2012–2014.
 * The constructor defines twelve model columns and attaches the handler, a key listener and a
 * grouped header to the page's JTable, then sets column widths. on_update keeps derived and
 * exclusive columns consistent and rejects time values above 1 before handing on to the base
 * class. validar builds per-row errors from a positional column mask plus a separate NIF rule.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

//######################################################################################################
class CBTabela_EquipaTecn extends CBTabela
{
	@Override
	public String getPagina() { return "Parceria"; }
	//------------------------------------------------------------------
	Frame_Parceria PAG = null;
	//------------------------------------------------------------------
	CBTabela_EquipaTecn() {
		tag = "EquipaTecn";
		PAG = (Frame_Parceria) (fmeFrame.Paginas.getPage("Parceria"));
		if (PAG == null)
			return;

		started = true;

		// Model indices matter: getMask builds its mask by position over these columns, and the
		// handler.set_col_* calls below refer to them by index.
		cols = new CHTabColModel[12];
		cols[0] = new CHTabColModel("design", "<html>Nome <br>do <br>Técnico", 3, true, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", 3, true, true, CFLib.VLD_NIF);
		// habilitacoes has no header text and is filled by on_update from the description chosen
		// in habilitacoes_d.
		cols[2] = new CHTabColModel("habilitacoes", "", 3, true, false, null);
		cols[3] = new CHTabColModel("habilitacoes_d", "Nível de Habilitações", 3, true, true, null);
		cols[4] = new CHTabColModel("doc", "C.V.", 3, false, false, null);
		cols[4].is_check = true;
		cols[5] = new CHTabColModel("doc_dir", "Doc", 3, true, false, null);
		cols[6] = new CHTabColModel("vinculoA", "Vínculo A", 3, true, true, null);
		cols[6].is_check = true; //vinculoA
		cols[7] = new CHTabColModel("vinculoB", "Vínculo B", 3, true, true, null);
		cols[7].is_check = true; //vinculoB
		cols[8] = new CHTabColModel("vinculoC", "Vínculo C", 3, true, true, null);
		cols[8].is_check = true; //vinculoC
		cols[9] = new CHTabColModel("tempo_1", "2012", 3, true, true, CFLib.VLD_VALOR_0);
		cols[10] = new CHTabColModel("tempo_2", "2013", 3, true, true, CFLib.VLD_VALOR_0);
		cols[11] = new CHTabColModel("tempo_3", "2014", 3, true, true, CFLib.VLD_VALOR_0);
		
		init_dados(9);

		init_handler(PAG.getJTable_EquipaTecn());
		PAG.getJTable_EquipaTecn().tab = this;
		PAG.getJTable_EquipaTecn().addKeyListener(new TableKeyListener(this));

		// Colocar o cabeçalho de grupo
		ui = new GroupableTableHeaderUI();
		ui.setH(4, PAG.getJTable_EquipaTecn()); //tamanho do cabeçalho

		// Header positions run 0–8, nine places, while the handler calls below use model indices
		// 0, 1, 3 and 6–11. The Vínculo (*) and Tempo (ETI) labels each sit above three
		// sub-labels.
		ui.add_col(0, 0, 1, 4, "Nome");
		ui.add_col(1, 0, 1, 4, "NIF");
		ui.add_col(2, 0, 1, 4, "Nível de Habilitações");
		ui.add_col(3, 0, 3, 2, "Vínculo (*)");
		ui.add_col(3, 2, 1, 2, "Vínculo A");
		ui.add_col(4, 2, 1, 2, "Vínculo B");
		ui.add_col(5, 2, 1, 2, "Vínculo C");
		ui.add_col(6, 0, 3, 2, "Tempo (ETI)");
		ui.add_col(6, 2, 1, 2, "2012");
		ui.add_col(7, 2, 1, 2, "2013");
		ui.add_col(8, 2, 1, 2, "2014");
		PAG.getJTable_EquipaTecn().getTableHeader().setUI(ui);

		handler.width = PAG.getJScrollPane_EquipaTecn().getWidth() - 2;
		
		// Ajustes das colunas
		handler.set_col_text(0, 0.25, "R");
		handler.set_col_text(1, 0.12, "R");
		// The qualification is chosen from a combo over CTabelas.HabLiterarias.
		handler.set_col_comboS(3, 0.45, null, CTabelas.HabLiterarias, 1, 250);
		handler.set_col_check(6, 0.1);
		handler.set_col_check(7, 0.1);
		handler.set_col_check(8, 0.1);
		handler.set_col_text(9, 0.1, "R");
		handler.set_col_text(10, 0.1, "R");
		handler.set_col_text(11, 0.1, "R");
	}
	void on_update(String tag, int row, String v, String x)
	{
		

		if (tag.equals("habilitacoes_d"))
		{
			// Stores the lookup result for the chosen description in the hidden habilitacoes
			// column of the same row.
			String habilitacoes = CTabelas.HabLiterarias.lookup(1, v, 0);
			setColValue("habilitacoes", row, habilitacoes);
		}
		// Ticking one bond box sets the other two to "0", so at most one is "1"; unticking changes
		// nothing else.
		if (tag.equals("vinculoA")) {
			auxDesactivateCheck(row, "vinculoA", "vinculoB", "vinculoC");
		}

		if (tag.equals("vinculoB")) {
			auxDesactivateCheck(row, tag, "vinculoA", "vinculoC");
		}

		if (tag.equals("vinculoC")) {
			auxDesactivateCheck(row, tag, "vinculoA", "vinculoB");
		}
		
		// limitar a inserção de tempo a 1

		if (tag.equals("tempo_1") || tag.equals("tempo_2") || tag.equals("tempo_3"))
		{
			// A value above 1 shows an error and empties the cell, while 1 itself is accepted. For
			// example, a value that to_double reads as 1.5 gives "Valor inválido (1.5)" and a
			// blank cell.
			if (_lib.to_double(getColValue(tag, row)) > 1)
			{
				JOptionPane.showMessageDialog(null, "Valor inválido (" + _lib.to_double(getColValue(tag, row)) + ").\n"
						+ "O valor máximo permitido é 1,00!", "Erro", JOptionPane.ERROR_MESSAGE);
				setColValue(tag, row, "");
			}
		}

		// The base update runs after these local changes.
		super.on_update(tag, row, v, x);
	}
	
	private void auxDesactivateCheck(int linha, String colToSearch, String col2, String col3)
	{
		if (getColValue(colToSearch, linha).equals("1")) {
			setColValue(col2, linha, "0");
			setColValue(col3, linha, "0");
			// Repaints so the cleared boxes show at once.
			handler.j.repaint();
		}
	}

	/**
	 * Fills the combo from CBData.Entidades rows, one per distinct non-empty nEntidade value,
	 * keeping the first row for each value; this row's own nEntidade value is passed on to
	 * _populateComboBox.
	 */
	void _populate_n_entidade(SteppedComboBox cboFiltered, int row)
	{
		String n_entidade = getColValue("nEntidade", row);
		CTabela N_Entidade = new CTabela();
		Vector<String> locs = new Vector<String>();
		N_Entidade.dCol = 0;
		N_Entidade.cCol = 0;

		if (!CBData.Entidades.dados.isEmpty()) {
			for (int i = 0; i < CBData.Entidades.dados.size(); i++) {
				if (!(CBData.Entidades.getColValue("nEntidade", i).equalsIgnoreCase("")) && 
						!locs.contains(CBData.Entidades.getColValue("nEntidade", i))) {
					N_Entidade.data_table.add(CBData.Entidades.dados.elementAt(i));
					locs.add(CBData.Entidades.getColValue("nEntidade", i));
				}
			}
		} else
			N_Entidade.data_table = new Vector<String[]>();

		N_Entidade._populateComboBox(cboFiltered, n_entidade);
	}

	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Equipa Técnica da Operação");

		// An empty table yields a single "Lista vazia" message and no per-row checks.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("nEntidade", "Lista vazia"));
			return err_list;
		}
		

		for (int i = 0; i < dados.size(); i++)
		{
			TabError[] e = isIncompletAll(i, getMask(i));

			// para linhas com Técnico a admitir não obrigar a ter NIF
			
			if(!(getColValue("design", i).equals("")) && (getColValue("design", i).contains("A admitir -"))){
			}
			else {
				// Names containing "A admitir -" are exempt; for other rows a missing NIF is
				// reported only when the row holds some data, at column 1. The mask leaves NIF as
				// '-', so this is its only check.
				if ( getColValue("nif", i).equals( "" ) && !isRowEmpty(i) )

				{
					err_list.add_msg(new CHValid_Msg(new TabError(i, 1, 'R', "nif", "NIF")));
				}
			}

			for (int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg(e[ii])); 
		}
			return err_list;
	}

	private String getMask(int nRow) {
		// One mask character per column, 'R' for required and '-' for unchecked, so name (0) and
		// the qualification description (3) are required.
		StringBuffer mask = new StringBuffer("R--R--");

		// The Vínculo columns are flagged only when none of the three is ticked ("1"); an unticked
		// box may hold "" or "0".
		if (!(getColValue("vinculoA", nRow).equals("1")) && 
				!(getColValue("vinculoB", nRow).equals("1")) && 
				!(getColValue("vinculoC", nRow).equals("1")))
			mask.append("RRR");
		else
			mask.append("---");

		// Every position from 9 on is 'R', which covers the three tempo columns.
		mask.append("RRRRRR");

		return mask.toString();
	}
}

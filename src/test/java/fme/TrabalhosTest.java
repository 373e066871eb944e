/*
 * Tests each job of the pages by driving a fresh window the way a user would, through the helpers
 * in Ajuda. It covers the start-up tabs and year, the VAT regime boxes and table columns, the
 * refusal of a bad date and the technical team table. It also covers the investment table, with
 * its derived columns, totals, date limit and the Ctrl+D, Delete and Insert row keys.
 */
package fme;

import static fme.Ajuda.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

import org.junit.Test;

// One test a job of the pages, through the blocks as the program creates them.
public class TrabalhosTest
{
	@Test
	public void arranque_mostra_as_paginas_e_o_ano()
	{
		fmeFrame f = janela();
		assertEquals(5, f.jTabbedPane.getTabCount());
		// Tab index 4 is the fifth page, the one registered as QInvAgr2.
		assertSame(fmeFrame.Paginas.getPage("QInvAgr2"), f.jTabbedPane.getComponentAt(4));
		assertEquals("2012", idPromotor().getjTextField_AnoCand().getText());
		assertEquals("2012", CBData.DadosGerais.getByName("ano_cand").v);
	}

	@Test
	public void regime_de_iva_mostra_as_colunas()
	{
		janela();
		idPromotor().getJCheckBox_AutSim().doClick();
		assertEquals("1", CBData.DadosGerais.getByName("aut_dados").v);
		idPromotor().getJCheckBox_Regime3().doClick();
		assertEquals("3", CBData.RegimeIva.getByName("regime_iva").v);
		// Under regime 3 both investment tables show 16 columns. Under regime 1 they show 14.
		for (CBTabela_QInvAgr q : CBData.quadros()) assertEquals(16, q.handler.j.getColumnCount());
		idPromotor().getJCheckBox_Regime1().doClick();
		// Clicking regime 1 clears regime 3, so the regime boxes act as a single choice.
		assertFalse(idPromotor().getJCheckBox_Regime3().isSelected());
		for (CBTabela_QInvAgr q : CBData.quadros()) assertEquals(14, q.handler.j.getColumnCount());
	}

	@Test
	public void data_errada_e_recusada()
	{
		janela();
		escrever(plano().getJTextField_Inicio(), "2013-02-28");
		// The invalid date shows a message, and both the field and the block keep the last valid
		// date.
		escrever(plano().getJTextField_Inicio(), "2013-02-30");
		assertEquals("[Valor inválido: 2013-02-30]", mensagens.toString());
		assertEquals("2013-02-28", plano().getJTextField_Inicio().getText());
		assertEquals("2013-02-28", CBData.ProjInd.getByName("data_inicio").v);
	}

	@Test
	public void equipa_tecnica()
	{
		janela();
		CBTabela_EquipaTecn t = CBData.EquipaTecn;
		celula(t, 0, "habilitacoes_d", "Licenciatura");
		// Choosing a description fills its code column.
		assertEquals("4", t.getColValue("habilitacoes", 0));
		celula(t, 0, "vinculoA", true);
		celula(t, 0, "vinculoC", true);
		// Setting vinculoC clears vinculoA, and model column 6 reads false.
		assertEquals("0", t.getColValue("vinculoA", 0));
		assertEquals(Boolean.FALSE, t.handler.model.getValueAt(0, 6));
		assertEquals("1", t.getColValue("vinculoC", 0));
		celula(t, 0, "tempo_1", "1.5");
		// 1.5 is over the maximum of 1.00, so the cell is emptied and a message is shown.
		assertEquals("", t.getColValue("tempo_1", 0));
		assertTrue(mensagens.get(0).contains("O valor máximo permitido é 1,00!"));
		assertTrue(t.handler.j.getTableHeader().getUI() instanceof GroupableTableHeaderUI);
		// The header must be tall enough for at least four lines of the table font.
		assertTrue(t.handler.j.getTableHeader().getPreferredSize().height >= 4*t.handler.j.getFontMetrics(t.handler.j.getFont()).getHeight());
	}

	@Test
	public void quadro_de_investimento()
	{
		janela();
		datas_e_regime();
		CBTabela_QInvAgr q = CBData.QInvAgr;
		CHTable j = q.handler.j;
		celula(q, 1, "rubinv_d", "Trabalhos de levantamento de campo");
		assertEquals("13", q.getColValue("rubinv", 1));
		assertEquals("", q.getColValue("n_ordem", 0));
		// n_ordem numbers only filled rows: empty row 0 gets none and row 1 gets 1.
		assertEquals("1", q.getColValue("n_ordem", 1));
		// A rubric without "M" offers the marked activity types only.
		j.editCellAt(1, j.convertColumnIndexToView(q.getColIndex("aplic_d")));
		// Editing the cell opens a combo of three entries. Choosing one ends the edit and stores
		// code 2.
		JComboBox<?> combo = (JComboBox<?>) j.getEditorComponent();
		assertEquals(3, combo.getItemCount());
		combo.setSelectedItem("Formação");
		assertFalse(j.isEditing());
		assertEquals("2", q.getColValue("aplic", 1));
		celula(q, 1, "unidade_d", "Hora");
		celula(q, 1, "n_estab", "3");
		assertEquals("2", q.getColValue("unidade", 1));
		celula(q, 1, "sem_iva", "1000");
		celula(q, 1, "taxa_iva", "23");
		assertEquals("3", q.getColValue("escalao", 1));
		// With regime 2 and pro rata 40, as in the file test, 1000 at 23 percent gives 1138.00.
		assertEquals("1138.00", q.getColValue("montante", 1));
		celula(q, 1, "calendario", "2013-05");
		celula(q, 1, "entfinanc", true);
		// The same 1138 appears as the total, by year, and as financed by an entity, all in 2013.
		assertTrue(CBData.QInvAgr2.PAG.getJLabel_Totais().getText().matches(".*total: 1138.00.*ano:   2013: 1138.00.*ano:   2013: 1138.00"));
		celula(q, 1, "calendario", "2014-09");
		// 2014-09 is after the operation end date, 2014-06-30, so it is refused and the cell is
		// emptied.
		assertEquals("", q.getColValue("calendario", 1));
		assertTrue(mensagens.get(0).startsWith("A Data inserida não pode ser posterior"));

		tecla(q, 1, KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK);
		// Ctrl+D copies row 1 into a new row 2 numbered 2, which doubles the total to 2 * 1138 =
		// 2276.
		assertEquals("2", q.getColValue("n_ordem", 2));
		assertEquals("Hora", q.getColValue("unidade_d", 2));
		assertTrue(q.PAG.getJLabel_Totais().getText().contains("total: 2276.00"));
		tecla(q, 0, KeyEvent.VK_DELETE, 0);
		// Deleting the empty row 0 moves the filled row up to index 0, still numbered 1.
		assertEquals("1", q.getColValue("n_ordem", 0));
		tecla(q, 0, KeyEvent.VK_INSERT, 0);
		// Insert on row 0 adds an empty row just below it, at index 1. The table then holds 15
		// rows.
		assertTrue(q.isRowEmpty(1));
		assertEquals(15, q.dados.size());
	}
}

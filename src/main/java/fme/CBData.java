/*
 * Holds the form's shared static state: its codes, flags set while a file is read, the blocks, and
 * the investment totals. criar builds the blocks in file order and keeps direct references to
 * them. Each investment table is read through quadros(), which gives both tables or none. totais
 * recomputes the total, the investment by year and the financed amount by year, in that order, and
 * each step redraws the totals label on both table pages through mostrar_totais.
 */
package fme;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

//######################################################################################################
// The data of the application: the codes of this form, what a file read sets, and the blocks.
class CBData
{
	static String pir = "1";
	static String medida = "1";
	static String agrupamento = "1";
	static String exportado = "";
	static String T_subst = "";
	static String T = "";
	static String vs_lida = "";
	static String ambito = "G";
	static boolean reading_xml = false;
	//----------------------------------------------------------------------------------------------
	static CBGrupo_Header Header;
	static CBRegisto_DadosGerais DadosGerais;
	static CBRegisto_RegimeIva RegimeIva;
	static CBRegisto_ProjInd ProjInd;
	static CBTabela_EquipaTecn EquipaTecn;
	static CBTabela_QInvAgr QInvAgr;
	static CBTabela_QInvAgr QInvAgr2;
	static CBTabela Entidades;
	// Every block, in the order of the file.
	static Vector<XMLDataHandler> Blocos = new Vector<XMLDataHandler>();
	//----------------------------------------------------------------------------------------------
	// Made after the pages, which the blocks look up.
	static void criar()
	{
		Blocos.clear();
		// With QInvAgr2 null, quadros() gives no tables, so totals asked for while the two tables
		// are being built touch neither.
		QInvAgr = QInvAgr2 = null;
		Blocos.add(Header = new CBGrupo_Header());
		Blocos.add(DadosGerais = new CBRegisto_DadosGerais());
		Blocos.add(RegimeIva = new CBRegisto_RegimeIva());
		Blocos.add(ProjInd = new CBRegisto_ProjInd());
		Blocos.add(EquipaTecn = new CBTabela_EquipaTecn());
		Blocos.add(QInvAgr = new CBTabela_QInvAgr("QInvAgr", "QInvAgr", CTabelas.Rubricas1, CTabelas.Locais, 1));
		Blocos.add(QInvAgr2 = new CBTabela_QInvAgr("QInvAgr2", "QInvAgr2", CTabelas.Rubricas1, CTabelas.Locais, 2));
	}
	//----------------------------------------------------------------------------------------------
	// The totals shown on both investment pages.
	static String investimento = "0.00";
	static String investimento_ano = "";
	static String entfinanc_ano = "";
	//----------------------------------------------------------------------------------------------
	static CBTabela_QInvAgr[] quadros()
	{
		// Returns an empty array until QInvAgr2 exists; criar builds QInvAgr before QInvAgr2, so a
		// non-null QInvAgr2 means both tables are there.
		return QInvAgr2 == null ? new CBTabela_QInvAgr[] {} : new CBTabela_QInvAgr[] {QInvAgr, QInvAgr2};
	}
	// Total investment of both tables: montante with VAT, sem_iva without.
	static void set_investimento(boolean iva)
	{
		double t = 0;
		for (CBTabela_QInvAgr q : quadros())
			for (int i = 0; i < q.dados.size(); i++) t += _lib.to_double(q.getColValue(iva ? "montante" : "sem_iva", i));
		// The sum runs over every row of both tables, including empty rows.
		investimento = _lib.to_number(t);
		mostrar_totais();
	}
	static void updateInvYearTotals()
	{
		investimento_ano = por_ano(false);
		mostrar_totais();
	}
	static void updateYearTotals()
	{
		entfinanc_ano = por_ano(true);
		mostrar_totais();
	}
	static void totais()
	{
		// The VAT flag comes from the first table only; with no tables it is false, and the sum is
		// empty anyway.
		set_investimento(QInvAgr != null && QInvAgr.iva);
		updateInvYearTotals();
		updateYearTotals();
	}
	//----------------------------------------------------------------------------------------------
	// The investment (montante) by year of realization, of every row or of those with entfinanc.
	static String por_ano(boolean entfinanc)
	{
		TreeMap<String, Double> anos = new TreeMap<String, Double>();
		for (CBTabela_QInvAgr q : quadros())
			for (int i = 0; i < q.dados.size(); i++) {
				String ano = q.getColValue("calendario", i);
				// Skips rows whose calendario is shorter than four characters, and, for the
				// financed total, rows whose entfinanc is not "1".
				if (ano.length() < 4 || entfinanc && !q.getColValue("entfinanc", i).equals("1")) continue;
				// The key is the first four characters of calendario, so months of one year add
				// up: "2013-05" with 100 and "2013-11" with 50 give 150 under "2013".
				anos.merge(ano.substring(0, 4), _lib.to_double(q.getColValue("montante", i)), Double::sum);
			}
		String s = "";
		// A TreeMap iterates its keys in ascending string order, which for four-digit years is
		// ascending numeric order; with no rows the result is "".
		for (Map.Entry<String, Double> a : anos.entrySet()) s += "   "+a.getKey()+": "+_lib.to_number(a.getValue());
		return s;
	}
	static void mostrar_totais()
	{
		// Both pages get the same text, and the HTML break tags put the three totals on separate
		// lines.
		for (CBTabela_QInvAgr q : quadros())
			q.PAG.getJLabel_Totais().setText("<html>Investimento total: "+investimento+"<br>Investimento por ano:"
				+investimento_ano+"<br>Entidade Financ. por ano:"+entfinanc_ano);
	}
}

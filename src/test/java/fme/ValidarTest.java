/*
 * Exercises the validation of a candidatura from JUnit. Each block's rule set is called directly
 * and its messages are joined by texto; the menu view is read back from jList_Validacao through
 * lista. Most tests begin by calling janela() and then fill fields or table cells through helpers
 * statically imported from Ajuda. datas_do_plano temporarily changes the static CBData.ambito and
 * always sets it back to "G".
 */
package fme;

import static fme.Ajuda.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.ListModel;

import org.junit.Test;

// Validar: the menu's list, then the rules of each block.
public class ValidarTest
{
	/**
	 * Appends each message's toString plus a newline, so an empty group yields "" and one message
	 * "Erro: Lista vazia" yields "Erro: Lista vazia\n", the exact strings the tests compare
	 * against.
	 */
	static String texto(CHValid_Grp g)
	{
		String s = "";
		for (CHValid_Msg m : g.msgs) s += m+"\n";
		return s;
	}
	/**
	 * Calls f.validar() before reading the list model, so the model reflects the current data;
	 * elements are copied in model order so tests can assert by index.
	 */
	static Vector<String> lista(fmeFrame f)
	{
		f.validar();
		Vector<String> l = new Vector<String>();
		ListModel<Object> m = f.jList_Validacao.getModel();
		for (int i = 0; i < m.getSize(); i++) l.add(m.getElementAt(i).toString());
		return l;
	}

	@Test
	public void menu_lista_os_erros_por_pagina() throws Exception
	{
		fmeFrame f = janela();
		escrever(idPromotor().getjTextField_AnoCand(), "2016");
		celula(CBData.EquipaTecn, 0, "design", "Ana");
		celula(CBData.QInvAgr, 0, "design", "Obra");
		Vector<String> l = lista(f);
		// The NIF error's index is kept because its block header sits at i-1 and the same row is
		// selected later.
		int i = l.indexOf("Erro: Linha 1 incompleta: NIF - preenchimento obrigatório");
		// Bold html headers are followed by their messages; with year 2016, above the 2012–2014
		// range, the year error lands at index 1 under Dados Gerais.
		assertEquals("<html><b>Dados Gerais</b>", l.get(0));
		assertEquals("Erro: Ano de Candidatura começa em 2012 e termina em 2014", l.get(1));
		assertEquals("<html><b>Plano de Demonstração</b>", l.get(3));
		assertEquals("Erro: Data de Início do Investimento - preenchimento obrigatório", l.get(4));
		assertTrue(l.contains("Erro: Certificação NP EN ISO 14001:2004 - preenchimento obrigatório"));
		assertEquals("<html><b>Equipa Técnica da Operação</b>", l.get(i-1));
		int k = l.indexOf("<html><b>Investimento - Etapa Concepção ou Adaptação</b>");
		// Within this block the stage warning precedes the row error, at k+1 and k+2 respectively.
		assertTrue(l.get(k+1).startsWith("Aviso: Foram definidos investimentos para a Etapa de Concepção"));
		assertEquals("Erro: Linha 1 incompleta: Rubrica de Investimento/Despesa - preenchimento obrigatório", l.get(k+2));
		// Selecting an error row switches the tabbed pane to the page owning it; for the Equipa
		// Técnica NIF error that is the "Parceria" page.
		f.jList_Validacao.setSelectedIndex(i);
		assertSame(fmeFrame.Paginas.getPage("Parceria"), f.jTabbedPane.getSelectedComponent());

		f.abrir(FicheiroTest.ficheiro("<Candidatura><DadosGerais><ano_cand>2013</ano_cand><aut_dados>1</aut_dados></DadosGerais>"
			+"<Proj><data_inicio>2013-01-01</data_inicio><data_fim>2014-06-30</data_fim><conce_inicio>2013-01-01</conce_inicio>"
			+"<conce_fim>2013-12-31</conce_fim><tem_iso>0</tem_iso></Proj><EquipaTecn><Reg><design>Ana</design><nif>123456789</nif>"
			+"<habilitacoes_d>Mestrado</habilitacoes_d><vinculoB>1</vinculoB><tempo_1>1</tempo_1><tempo_2>1</tempo_2><tempo_3>0.5</tempo_3>"
			+"</Reg></EquipaTecn><QInvAgr><Reg><design>Obra</design><rubinv_d>Estudos e projectos técnicos</rubinv_d><aplic_d>Formação</aplic_d>"
			+"<sem_iva>100</sem_iva><elegivel>100</elegivel><n_estab>1</n_estab><unidade_d>Dia</unidade_d><quantidade>1</quantidade>"
			+"<calendario>2013-05</calendario></Reg></QInvAgr></Candidatura>"));
		// Loading a complete file replaces the data, after which the list holds only the single
		// no-errors line.
		assertEquals("[A candidatura não tem erros.]", lista(f).toString());
		// Disposes every open JDialog so later tests do not find one left behind.
		for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose();
	}

	@Test
	public void ano_e_autorizacao()
	{
		janela();
		escrever(idPromotor().getjTextField_AnoCand(), "");
		String s = texto(CBData.DadosGerais.validar(null));
		assertTrue(s.contains("Erro: Ano de Candidatura - preenchimento obrigatório"));
		assertTrue(s.contains("Erro: Autorização de utilização de dados - preenchimento obrigatório"));
		idPromotor().getjTextField_AnoCand().setText("2015");
		// 2015 lies above the upper bound 2014, so only the range error is expected.
		assertTrue(texto(CBData.DadosGerais.validar(null)).contains("começa em 2012 e termina em 2014"));
		idPromotor().getjTextField_AnoCand().setText("2014");
		idPromotor().getJCheckBox_AutSim().doClick();
		// With year 2014 and "Sim" ticked, both rules are satisfied and the group is empty.
		assertEquals("", texto(CBData.DadosGerais.validar(null)));
	}

	@Test
	public void datas_do_plano()
	{
		janela();
		assertTrue(texto(CBData.ProjInd.validar_2(null, "")).contains("Erro: Obrigatório a existência de uma etapa"));
		assertTrue(texto(CBData.ProjInd.validar_3(null, "")).contains("Certificação NP EN ISO 14001:2004 - preenchimento obrigatório"));
		plano().getJCheckBox_IsoNao().doClick();
		// Clicking "Não" stores "0" under tem_iso, which satisfies validar_3.
		assertEquals("0", CBData.ProjInd.getByName("tem_iso").v);
		assertEquals("", texto(CBData.ProjInd.validar_3(null, "")));
		// ambito is shared static state; the finally restores "G" even if the assertion fails.
		// With "" the start-date error is absent, with "G" present.
		CBData.ambito = "";
		try { assertFalse(texto(CBData.ProjInd.validar_2(null, "")).contains("Data de Início do Investimento")); }
		finally { CBData.ambito = "G"; }
		assertTrue(texto(CBData.ProjInd.validar_2(null, "")).contains("Data de Início do Investimento - preenchimento obrigatório"));

		// Trace: end equals start, so the conclusion error fires; only the adaptation start is
		// set, so both-dates error; divulgation 2013-01-01..2013-03-01 precedes start 2013-05-01,
		// so it falls outside.
		escrever(plano().getJTextField_Inicio(), "2013-05-01");
		escrever(plano().getJTextField_Fim(), "2013-05-01");
		escrever(plano().getJTextField_InicioAdapt(), "2013-05-01");
		escrever(plano().getJTextField_InicioDivulg(), "2013-01-01");
		escrever(plano().getJTextField_FimDivug(), "2013-03-01");
		String s = texto(CBData.ProjInd.validar_2(null, ""));
		assertTrue(s.contains("Conclusão do Investimento não pode ser anterior ou igual ao Início"));
		assertTrue(s.contains("Etapa Concepção ou Adaptação ambas as datas são de preenchimento obrigatório"));
		assertTrue(s.contains("etapa de divulgação têm de estar compreendidas"));
		// 2015-01-01 is past the 2014-12-31 limit.
		escrever(plano().getJTextField_Fim(), "2015-01-01");
		assertTrue(texto(CBData.ProjInd.validar_2(null, "")).contains("não pode passar a data de 2014-12-31"));
	}

	@Test
	public void equipa_tecnica()
	{
		janela();
		CBTabela_EquipaTecn t = CBData.EquipaTecn;
		assertEquals("Erro: Lista vazia\n", texto(t.validar(null)));
		celula(t, 0, "design", "Ana");
		// Rows are reported 1-based; row 2, named "A admitir - Técnico" with vinculoC ticked,
		// escapes the NIF and Vínculo errors that row 1 gets.
		celula(t, 1, "design", "A admitir - Técnico");
		celula(t, 1, "vinculoC", true);
		String s = texto(t.validar(null));
		assertTrue(s.contains("Linha 1 incompleta: NIF"));
		assertFalse(s.contains("Linha 2 incompleta: NIF"));
		assertTrue(s.contains("Linha 1 incompleta: Vínculo A"));
		assertFalse(s.contains("Linha 2 incompleta: Vínculo"));
		// Ticked and unticked again, the row has no Vínculo.
		celula(t, 0, "vinculoA", true);
		celula(t, 0, "vinculoA", false);
		assertTrue(texto(t.validar(null)).contains("Linha 1 incompleta: Vínculo A"));
	}

	@Test
	public void investimento_por_etapa()
	{
		janela();
		escrever(plano().getJTextField_Inicio(), "2011-06-01");
		escrever(plano().getJTextField_Fim(), "2014-06-30");
		escrever(plano().getJTextField_InicioDivulg(), "2013-01-01");
		CBTabela_QInvAgr q = CBData.QInvAgr;
		celula(q, 0, "rubinv_d", "Máquinas e equipamentos");
		// Row 1 has elegivel 200 above sem_iva 100; row 2 only has calendario 2011-12.
		celula(q, 0, "calendario", "2013-09");
		celula(q, 0, "sem_iva", "100");
		celula(q, 0, "elegivel", "200");
		celula(q, 1, "calendario", "2011-12");
		// With a start date but no adaptation dates, investment rows raise the Concepção warning;
		// the second table warns that divulgation is set.
		assertTrue(texto(q.validar(null, "")).contains("Aviso: Foram definidos investimentos para a Etapa de Concepção"));
		assertTrue(texto(CBData.QInvAgr2.validar(null, "")).contains("Aviso: Foi definida a Etapa de Divulgação no entanto"));

		// Adaptation window 2013-03-01..2013-06-30: row 1's 2013-09 falls outside (warning), row
		// 2's 2011-12 precedes January 2012 (error), and row 1 is not flagged for the January
		// rule.
		escrever(plano().getJTextField_InicioAdapt(), "2013-03-01");
		escrever(plano().getJTextField_FimAdapt(), "2013-06-30");
		String s = texto(q.validar(null, ""));
		assertTrue(s.contains("Aviso: Linha 1: A data de realização não se encontra contida"));
		assertTrue(s.contains("Linha 1 incompleta: Vida útil - preenchimento obrigatório"));
		assertTrue(s.contains("Linha 1 incompleta: Valor residual"));
		assertTrue(s.contains("Linha 1: o Elegível não pode ser superior ao Investimento"));
		assertTrue(s.contains("Linha 2: A data de realização tem que ser superior a Janeiro de 2012"));
		assertFalse(s.contains("Linha 1: A data de realização tem que ser"));
	}
}

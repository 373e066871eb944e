/*
 * Tests saving and opening through gravar and abrir, writing temporary files directly instead of
 * using the chooser. Each test gets a fresh window from janela, which clears the collected
 * messages and builds the pages and blocks again. Messages from error dialogs are caught by
 * Ajuda's timer, so a test can check them in mensagens.
 */
package fme;

import static fme.Ajuda.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

// Gravar and Abrir, through the window's own actions (without the chooser).
public class FicheiroTest
{
	static File ficheiro(String xml) throws Exception
	{
		File f = File.createTempFile("candidatura", ".xml");
		// The file is removed when the JVM exits.
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void gravar_e_abrir_devolve_o_que_foi_escrito() throws Exception
	{
		fmeFrame f = janela();
		idPromotor().getJCheckBox_AutSim().doClick();
		datas_e_regime();
		escrever(plano().getJTextField_InicioAdapt(), "2013-02-01");
		for (int i = 0; i < 2; i++) {
			// The ampersand and angle brackets check that values are escaped on save and restored
			// on open.
			celula(CBData.EquipaTecn, i, "design", i == 0 ? "Ana & <Rui>" : "Rita");
			celula(CBData.EquipaTecn, i, "habilitacoes_d", "Mestrado");
			for (CBTabela_QInvAgr q : CBData.quadros()) {
				celula(q, i, "design", "Obra & Cia "+i);
				celula(q, i, "rubinv_d", "Estudos e projectos técnicos");
				celula(q, i, "sem_iva", "1000");
				celula(q, i, "taxa_iva", "23");
				// Rows 0 and 1 get the months 2013-01 and 2013-02, both inside the operation dates
				// set by datas_e_regime.
				celula(q, i, "calendario", "2013-0"+(i+1));
			}
		}
		File gravado = File.createTempFile("candidatura", ".xml");
		gravado.deleteOnExit();
		f.gravar(gravado);
		String xml = new String(Files.readAllBytes(gravado.toPath()), "UTF-8");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Candidatura>"));
		// The saved text holds the escaped form, &amp;, &lt; and &gt;.
		assertTrue(xml.contains("<design>Ana &amp; &lt;Rui&gt;</design>"));

		// A second window, filled only from the file, must show what was typed into the first.
		fmeFrame g = janela();
		g.abrir(gravado);
		assertFalse(CBData.reading_xml);
		assertEquals("2013-02-01", plano().getJTextField_InicioAdapt().getText());
		assertTrue(idPromotor().getJCheckBox_Regime2().isSelected());
		assertEquals("Ana & <Rui>", CBData.EquipaTecn.getColValue("design", 0));
		for (CBTabela_QInvAgr q : CBData.quadros()) {
			assertEquals(16, q.handler.j.getColumnCount());
			// 1138.00 is 1000 plus 60 percent of the 230 of VAT, which is the share left by pro
			// rata 40 under regime 2.
			assertEquals("1138.00", q.getColValue("montante", 1));
		}
		// Two rows of 1138 in each of the two tables give 4 * 1138 = 4552, all of it in 2013.
		assertTrue(CBData.QInvAgr2.PAG.getJLabel_Totais().getText().matches(".*total: 4552.00.*2013: 4552.00.*"));
		// Saved again, the file is the same to the letter.
		g.gravar(gravado);
		// Saving again must give exactly the same text, so reading and writing lose nothing.
		assertEquals(xml, new String(Files.readAllBytes(gravado.toPath()), "UTF-8"));
	}

	@Test
	public void abrir_sem_datas_da_operacao_guarda_os_meses() throws Exception
	{
		// The file has no operation dates, yet the month is kept and no message is shown.
		janela().abrir(ficheiro("<Candidatura><QInvAgr><Reg><design>Obra</design><calendario>2013-05</calendario></Reg></QInvAgr></Candidatura>"));
		assertEquals("[]", mensagens.toString());
		assertEquals("2013-05", CBData.QInvAgr.getColValue("calendario", 0));
	}

	@Test
	public void cabecalho_lido() throws Exception
	{
		janela().abrir(ficheiro("<Candidatura><Header><vs>3.01</vs><exportado>S</exportado><T_subst>7</T_subst><T>9</T></Header></Candidatura>"));
		// The Header block's values are read into the static fields of CBData.
		assertEquals("3.01 S 7 9", CBData.vs_lida+" "+CBData.exportado+" "+CBData.T_subst+" "+CBData.T);
	}

	@Test
	public void ficheiro_que_nao_e_candidatura_nao_muda_nada() throws Exception
	{
		fmeFrame f = janela();
		celula(CBData.EquipaTecn, 0, "design", "Rita");
		f.abrir(ficheiro("não é XML"));
		// One file fails to parse and the other has the wrong root; each of them shows one
		// message.
		f.abrir(ficheiro("<Outra><EquipaTecn/></Outra>"));
		assertEquals(2, mensagens.size());
		assertTrue(mensagens.get(0).startsWith("O ficheiro não é uma candidatura"));
		assertEquals("Rita", CBData.EquipaTecn.getColValue("design", 0));
		// ano_cand keeps its start value 2012, because blocks are not emptied for a rejected file.
		assertEquals("2012", CBData.DadosGerais.getByName("ano_cand").v);
	}
}

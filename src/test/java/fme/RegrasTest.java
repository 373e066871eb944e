/*
 * Tests the rules under the pages: the validators in CFLib, the number helpers in _lib and the
 * reference tables in CTabelas. Through a live window, it also tests how the VAT regime and rate
 * give the amount, and how amounts are summed by year and by financed entity.
 */
package fme;

import static fme.Ajuda.*;
import static org.junit.Assert.*;

import javax.swing.JComboBox;

import org.junit.Test;

// The rules that the jobs rest on.
public class RegrasTest
{
	@Test
	public void tipos()
	{
		assertTrue(CFLib.VLD_NIF.valid("123456789"));
		assertFalse(CFLib.VLD_NIF.valid("123456780"));
		assertTrue(CFLib.VLD_NIF.valid("100000010"));
		assertFalse(CFLib.VLD_NIF.valid("12345678"));
		// 2012 is a leap year and 2013 is not, so 29 February is valid only in 2012.
		assertTrue(CFLib.VLD_DATA.valid("2012-02-29"));
		assertFalse(CFLib.VLD_DATA.valid("2013-02-29"));
		assertFalse(CFLib.VLD_DATA.valid("abc"));
		// Month and day must each have two digits.
		assertFalse(CFLib.VLD_DATA.valid("2013-2-28"));
		assertTrue(CFLib.VLD_ANO_MES2.valid("2013-12"));
		assertFalse(CFLib.VLD_ANO_MES2.valid("2013-13"));
		assertTrue(CFLib.VLD_VALOR.valid("1.5"));
		assertFalse(CFLib.VLD_VALOR.valid("0"));
		// VLD_VALOR refuses zero, while VLD_VALOR_0 accepts it. VLD_VALOR_0 still refuses a
		// negative value and a comma decimal.
		assertTrue(CFLib.VLD_VALOR_0.valid("0"));
		assertFalse(CFLib.VLD_VALOR_0.valid("-1"));
		assertFalse(CFLib.VLD_VALOR_0.valid("1,5"));
		assertFalse(CFLib.VLD_NUM_S.valid("3.5"));
		assertFalse(CFLib.VLD_ANO_CAND.valid("13"));
		assertNull(CFType_Data.parse_date(""));
	}

	@Test
	public void numeros()
	{
		assertEquals(0, _lib.to_double("abc"), 0);
		assertFalse(_lib.is_value("Isento", ' ', ' '));
		// The thousands separator '.' is removed first, leaving 1234,5, which matches with ',' as
		// the decimal separator.
		assertTrue(_lib.is_value("1.234,5", '.', ','));
		// 1137.999 formatted to two places gives 1138.00, with a '.' because of Locale.ROOT.
		assertEquals("1138.00", _lib.to_number(1137.999));
		// 1.236 * 100 = 123.6, which rounds to 124, and 124 / 100 = 1.24.
		assertEquals(1.24, _lib.round(1.236), 0);
	}

	@Test
	public void tabelas_de_referencia()
	{
		assertEquals("", CTabelas.Iva.lookup(0, "9", 1));
		JComboBox<String> combo = new JComboBox<String>();
		CTabelas.GenEspF1.clear_combo();
		CTabelas.GenEspF1._populateComboBox(combo, "4");
		// Filter 4 leaves four entries, and after clear_filter all five come back.
		assertEquals(4, combo.getItemCount());
		assertEquals("Visita de campo", combo.getSelectedItem());
		CTabelas.GenEspF1.clear_filter();
		CTabelas.GenEspF1._populateComboBox(combo, "");
		assertEquals(5, combo.getItemCount());
	}

	@Test
	public void iva_por_regime_e_taxa()
	{
		janela();
		datas_e_regime();
		CBTabela_QInvAgr q = CBData.QInvAgr2;
		celula(q, 0, "sem_iva", "1000");
		celula(q, 0, "taxa_iva", "Isento");
		// Isento is not a number, so no VAT is added to the 1000.
		assertEquals("1000.00", q.getColValue("montante", 0));
		celula(q, 0, "taxa_iva", "23");
		idPromotor().getJCheckBox_Regime3().doClick();
		// Regime 3 adds the full VAT: 1000 * 1.23 = 1230.00.
		assertEquals("1230.00", q.getColValue("montante", 0));
		idPromotor().getJCheckBox_Regime2().doClick();
		escrever(idPromotor().getJTextField_ProRata(), "100");
		// Regime 2 with pro rata 100 leaves the 1000 with no VAT.
		assertEquals("1000.00", q.getColValue("montante", 0));
		idPromotor().getJCheckBox_Regime1().doClick();
		// Regime 1 gives the bare value, not formatted to two places.
		assertEquals("1000", q.getColValue("montante", 0));
	}

	@Test
	public void totais_por_ano_e_entidade()
	{
		janela();
		datas_e_regime();
		idPromotor().getJCheckBox_Regime1().doClick();
		// Each row holds a value, a month and a financed-entity mark. Row 0 goes to QInvAgr, and
		// rows 1 and 2 go to QInvAgr2.
		String[][] linhas = { {"100", "2013-02", ""}, {"50", "2014-01", "1"}, {"25", "2013-09", "1"} };
		for (int i = 0; i < 3; i++) {
			CBTabela_QInvAgr q = i == 0 ? CBData.QInvAgr : CBData.QInvAgr2;
			celula(q, i, "sem_iva", linhas[i][0]);
			celula(q, i, "calendario", linhas[i][1]);
			celula(q, i, "entfinanc", linhas[i][2].equals("1"));
		}
		// 100 + 50 + 25 = 175 across both tables. 2013 holds 100 + 25 and 2014 holds 50. The
		// entity totals count only rows 1 and 2.
		assertEquals("175.00", CBData.investimento);
		assertEquals("   2013: 125.00   2014: 50.00", CBData.investimento_ano);
		assertEquals("   2013: 25.00   2014: 50.00", CBData.entfinanc_ano);
	}
}

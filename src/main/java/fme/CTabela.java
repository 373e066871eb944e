package fme;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;

//######################################################################################################
// A reference table: cCol holds the code, dCol what is shown.
class CTabela
{
	Vector<String[]> data_table = new Vector<String[]>();
	int dCol = 1;
	int cCol = 0;
	// A column that marks the rows offered by default (-1: every row), and whether that mark
	// holds now.
	int fCol = -1;
	boolean filtrar = false;
	//----------------------------------------------------------------------------------------------
	CTabela() { }
	CTabela(String[][] linhas) { data_table.addAll(Arrays.asList(linhas)); }
	//----------------------------------------------------------------------------------------------
	String lookup(int colFrom, String value, int colTo)
	{
		// The first match wins. "" when there is none.
		for (String[] r : data_table) if (r[colFrom].equals(value)) return r[colTo];
		return "";
	}
	//----------------------------------------------------------------------------------------------
	// "" and the rows offered; the row of code is kept, and selected, even when not offered.
	void _populateComboBox(JComboBox<String> combo, String code)
	{
		combo.removeAllItems();
		combo.addItem("");
		for (String[] r : data_table) {
			boolean escolhida = r[cCol].equals(code);
			// While filtrar is on, only rows with a mark in fCol are offered. clear_combo turns it
			// on only when fCol >= 0.
			if (escolhida || !filtrar || r[fCol].length() > 0) combo.addItem(r[dCol]);
			// An existing value stays on show even when its row is not offered. For example, code
			// "3" in GenEspF1.
			if (escolhida) combo.setSelectedItem(r[dCol]);
		}
	}
	void clear_filter() { filtrar = false; }
	/**
	 * Filtering is back on only for tables that have a mark column.
	 */
	void clear_combo() { filtrar = fCol >= 0; }
}

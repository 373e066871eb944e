package fme;

import java.util.Arrays;
import java.util.Vector;

//######################################################################################################
// A block of rows: dados holds a String[] of cols.length a row, "" for an empty cell.
abstract class CBTabela extends XMLDataHandler
{
	CHTabColModel[] cols;
	Vector<String[]> dados = new Vector<String[]>();
	boolean started = false;
	CHTabHandler handler = null;
	GroupableTableHeaderUI ui = null;
	// The column that numerar() numbers; none by default.
	int ordCol = -1;
	//----------------------------------------------------------------------------------------------
	String[] linha_vazia()
	{
		// Every row has one cell a column and never a null cell, so the length() calls below need
		// no null check.
		String[] r = new String[cols.length];
		Arrays.fill(r, "");
		return r;
	}
	void init_dados(int n)
	{
		dados.clear();
		for (int i = 0; i < n; i++) dados.add(linha_vazia());
		mostrar_linhas();
	}
	void limpar() { init_dados(0); }
	void init_handler(CHTable j) { handler = new CHTabHandler(this, j); }
	// The view reads the rows again after rows come or go.
	void mostrar_linhas() { if (handler != null) handler.model.fireTableDataChanged(); }
	//----------------------------------------------------------------------------------------------
	int getColIndex(String name)
	{
		for (int i = 0; i < cols.length; i++) if (cols[i].name.equals(name)) return i;
		return -1;
	}
	String getColValue(String name, int row)
	{
		int c = getColIndex(name);
		// "" for an unknown column. row must be in range.
		return c < 0 ? "" : dados.get(row)[c];
	}
	void setColValue(String name, int row, String v)
	{
		int c = getColIndex(name);
		// An unknown column is ignored.
		if (c >= 0) dados.get(row)[c] = v;
	}
	void updateValue(String name, int row, String v)
	{
		String x = getColValue(name, row);
		setColValue(name, row, v);
		// x, the old value, lets a subclass react to the change.
		on_update(name, row, v, x);
	}
	// The view shows the new values.
	void on_update(String tag, int row, String v, String x) { if (handler != null) handler.j.repaint(); }
	//----------------------------------------------------------------------------------------------
	boolean isEmpty()
	{
		for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
		return true;
	}
	boolean isRowEmpty(int row)
	{
		String[] r = dados.get(row);
		// The number in ordCol doesn't count. A row holding only its number is empty.
		for (int i = 0; i < r.length; i++) if (i != ordCol && r[i].length() > 0) return false;
		return true;
	}
	//----------------------------------------------------------------------------------------------
	// null for an empty row; else a TabError for each 'R' of the mask whose column is empty.
	TabError[] isIncompletAll(int row, String mask)
	{
		// null (empty row) differs from an empty array (complete row). For example, mask "R.R" on
		// {"", "x", ""} gives errors at columns 0 and 2.
		if (isRowEmpty(row)) return null;
		Vector<TabError> e = new Vector<TabError>();
		// A mask shorter than cols checks only its own columns.
		for (int i = 0; i < mask.length() && i < cols.length; i++)
			if (mask.charAt(i) == 'R' && dados.get(row)[i].length() == 0) e.add(new TabError(row, i, this));
		return e.toArray(new TabError[0]);
	}
	//----------------------------------------------------------------------------------------------
	// Both act on the selected row: false when there is none.
	boolean on_del_row()
	{
		// handler must be set.
		int r = handler.j.getSelectedRow();
		if (r < 0) return false;
		dados.remove(r);
		linhas_mudaram();
		return true;
	}
	boolean on_copy_row()
	{
		int r = handler.j.getSelectedRow();
		if (r < 0) return false;
		// Strings don't change in place, so the copied row can be edited on its own. It goes just
		// below the original.
		dados.add(r+1, dados.get(r).clone());
		linhas_mudaram();
		return true;
	}
	void linhas_mudaram()
	{
		// Numbered before the view redraws, so the new numbers show.
		numerar();
		mostrar_linhas();
		CBData.totais();
	}
	//----------------------------------------------------------------------------------------------
	// Numbers the rows that aren't empty from 1.
	void numerar()
	{
		if (ordCol < 0) return;
		int n = 0;
		// For example, filled, empty, filled give "1", "", "2". The written Reg elements therefore
		// carry consecutive numbers.
		for (int i = 0; i < dados.size(); i++) dados.get(i)[ordCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
	}
	//----------------------------------------------------------------------------------------------
	// A Reg element a row that isn't empty, one element a column.
	public String xmlPrint()
	{
		String xml = "\n<"+tag+">\n";
		for (int i = 0; i < dados.size(); i++) {
			// Empty rows are not written, so reading a file back gives no gaps.
			if (isRowEmpty(i)) continue;
			xml += "<Reg>\n";
			for (int c = 0; c < cols.length; c++) xml += xml(cols[c].name, dados.get(i)[c]);
			xml += "</Reg>\n";
		}
		return xml+"</"+tag+">\n";
	}
	//----------------------------------------------------------------------------------------------
	// path ends in the number of the row, from 0.
	public void xmlValue(String path, String tag, String v)
	{
		// For example, ".../3" is row 3. A last segment that isn't a number throws
		// NumberFormatException.
		int row = Integer.parseInt(path.substring(path.lastIndexOf('/')+1));
		if (row >= dados.size()) {
			while (row >= dados.size()) dados.add(linha_vazia());
			mostrar_linhas();
		}
		updateValue(tag, row, v);
	}
}

/*
 * Joins a CBTabela to its CHTable through an AbstractTableModel that reads and writes tab.dados
 * directly. Edits go through setValueAt, which checks the value against the column's type with
 * CFType.aceita and then calls tab.updateValue. Hidden columns are removed from the view only, so
 * the view is found by model index through coluna. Combo columns fill a SteppedComboBox from a
 * CTabela and may call a filter method of the block when editing starts.
 */
package fme;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

//######################################################################################################
// Joins a CBTabela to its JTable. The set_col_* take the index of the model; a hidden column is
// skipped. A column's width is its share of width.
class CHTabHandler
{
	CBTabela tab;
	CHTable j;
	/**
	 * Starts at 0; set_col_* multiply each share by it, so it must be set before they run or every
	 * width is 0.
	 */
	int width = 0;
	AbstractTableModel model;
	//----------------------------------------------------------------------------------------------
	CHTabHandler(final CBTabela tab, CHTable j)
	{
		this.tab = tab;
		this.j = j;
		model = new AbstractTableModel() {
			public int getRowCount() { return tab.dados.size(); }
			public int getColumnCount() { return tab.cols.length; }
			public String getColumnName(int c)
			{
				String t = tab.cols[c].title;
				// Titles get an "<html>" prefix so Swing renders them as HTML; titles that are
				// null or already HTML are left as they are.
				return t == null || t.startsWith("<html>") ? t : "<html>"+t;
			}
			public Class<?> getColumnClass(int c) { return tab.cols[c].is_check ? Boolean.class : String.class; }
			public boolean isCellEditable(int r, int c) { return tab.cols[c].editable; }
			public Object getValueAt(int r, int c)
			{
				String v = tab.dados.get(r)[c];
				// Check columns show true only for "1"; any other text shows unticked.
				return tab.cols[c].is_check ? (Object) v.equals("1") : v;
			}
			// A check gives "1" ticked, "" not; other values are taken when the column's type
			// takes them.
			public void setValueAt(Object o, int r, int c)
			{
				String v = o instanceof Boolean ? ((Boolean) o ? "1" : "") : o == null ? "" : o.toString().trim();
				// A rejected value leaves the row unchanged, and aceita has already shown the
				// message.
				if (CFType.aceita(tab.cols[c].type, v)) tab.updateValue(tab.cols[c].name, r, v);
			}
		};
		j.setModel(model);
		// With auto-resize off, the preferred widths set by set_col_* are kept instead of being
		// stretched to the table's width.
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Removal works by model index, so removing one column does not shift the indexes of the
		// others.
		for (int i = 0; i < tab.cols.length; i++) if (!tab.cols[i].visible) j.removeColumn(coluna(i));
	}
	//----------------------------------------------------------------------------------------------
	TableColumn coluna(int i)
	{
		for (Enumeration<TableColumn> e = j.getColumnModel().getColumns(); e.hasMoreElements();) {
			TableColumn c = e.nextElement();
			if (c.getModelIndex() == i) return c;
		}
		// null for a column removed from the view; callers then do nothing for that column.
		return null;
	}
	//----------------------------------------------------------------------------------------------
	// align "R", "C" or null (left).
	void set_col_text(int i, double share, String align)
	{
		TableColumn c = coluna(i);
		if (c == null) return;
		// The width is truncated; with width 800 a share of 0.25 gives 200.
		c.setPreferredWidth((int) (share*width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment("R".equals(align) ? SwingConstants.RIGHT : "C".equals(align) ? SwingConstants.CENTER : SwingConstants.LEFT);
		c.setCellRenderer(r);
	}
	// The box itself comes from the column's class, Boolean.
	void set_col_check(int i, double share)
	{
		TableColumn c = coluna(i);
		if (c != null) c.setPreferredWidth((int) (share*width));
	}
	//----------------------------------------------------------------------------------------------
	// The choices are column col of t.
	void set_col_comboS(int i, double share, String align, CTabela t, int col, int popupWidth)
	{
		set_col_combo(i, share, align, t, col, popupWidth, false);
	}
	// The same, the choices read again each time editing starts.
	JComboBox<String> set_col_comboD(int i, double share, String align, CTabela t, int col, int popupWidth)
	{
		return set_col_combo(i, share, align, t, col, popupWidth, true);
	}
	//----------------------------------------------------------------------------------------------
	// Where the block has _filter_populate_<column without _d>(SteppedComboBox, int), that method
	// fills the choices when editing starts.
	JComboBox<String> set_col_combo(int i, double share, String align, final CTabela t, final int col, int popupWidth, final boolean sempre)
	{
		final SteppedComboBox combo = new SteppedComboBox(popupWidth);
		encher(combo, t, col);
		Method m = null;
		try {
			// A trailing "_d" is dropped, so a column "rubrica_d" looks for
			// _filter_populate_rubrica; getDeclaredMethod looks only in the block's own class, and
			// when no method is found the filter stays null.
			m = tab.getClass().getDeclaredMethod("_filter_populate_"+tab.cols[i].name.replaceAll("_d$", ""), SteppedComboBox.class, int.class);
		} catch (NoSuchMethodException e) { }
		final Method filtro = m;
		// Width and alignment are set as for a text column before the editor is attached.
		set_col_text(i, share, align);
		TableColumn c = coluna(i);
		if (c != null) c.setCellEditor(new DefaultCellEditor(combo) {
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
				// The list is refilled before the filter runs, so the filter starts from the full
				// list of choices.
				if (sempre) encher(combo, t, col);
				// Any failure of the reflective call is rethrown unchecked.
				if (filtro != null) try { filtro.invoke(tab, combo, row); } catch (Exception e) { throw new RuntimeException(e); }
				return super.getTableCellEditorComponent(table, value, isSelected, row, column);
			}
		});
		return combo;
	}
	static void encher(JComboBox<String> combo, CTabela t, int col)
	{
		combo.removeAllItems();
		// The leading "" lets a cell be cleared from the combo.
		combo.addItem("");
		for (String[] r : t.data_table) combo.addItem(r[col]);
	}
}

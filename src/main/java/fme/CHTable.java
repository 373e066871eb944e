package fme;

import javax.swing.JTable;

//######################################################################################################
// The view of a CBTabela (tab).
class CHTable extends JTable
{
	CBTabela tab = null;
	/**
	 * Editing stops when focus leaves the table, so a typed cell value is stored instead of lost.
	 */
	CHTable() { putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); }
}

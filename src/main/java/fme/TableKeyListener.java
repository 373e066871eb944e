package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//######################################################################################################
// Insert adds an empty row below the selection, Delete deletes the selected row, Ctrl+D copies it.
class TableKeyListener extends KeyAdapter
{
	CBTabela tab;
	TableKeyListener(CBTabela tab) { this.tab = tab; }
	//----------------------------------------------------------------------------------------------
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			// getSelectedRow() is -1 when nothing is selected, so the empty row then goes in at
			// index 0.
			tab.dados.add(tab.handler.j.getSelectedRow()+1, tab.linha_vazia());
			tab.mostrar_linhas();
		}
		else if (e.getKeyCode() == KeyEvent.VK_DELETE) tab.on_del_row();
		else if (e.getKeyCode() == KeyEvent.VK_D && e.isControlDown()) tab.on_copy_row();
		else return;
		// Consumed so that the table's own key bindings do not act on the same key as well.
		e.consume();
	}
}

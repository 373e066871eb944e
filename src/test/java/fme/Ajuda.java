package fme;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

// What the tests do as a user would: type and leave a field, edit a cell, press a key; and the
// messages shown, each closed once it is read.
class Ajuda
{
	static Vector<String> mensagens = new Vector<String>();
	static Timer fechar = null;
	//----------------------------------------------------------------------------------------------
	static fmeFrame janela()
	{
		if (fechar == null) {
			// Every 50 ms, on the event thread, the message of each option dialog on show is
			// recorded and the dialog disposed, so a modal dialog does not hold the test up. One
			// timer serves every test.
			fechar = new Timer(50, e -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
						w.dispose();
					}
			});
			fechar.start();
		}
		// Messages are cleared with each new window, so each test sees only its own.
		mensagens.clear();
		return new fmeFrame();
	}
	static Frame_IdPromotor idPromotor() { return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor"); }
	static Frame_PlanoDemonstracao plano() { return (Frame_PlanoDemonstracao) fmeFrame.Paginas.getPage("PlanoDemonstracao"); }
	//----------------------------------------------------------------------------------------------
	static void escrever(JTextField f, String s)
	{
		f.setText(s);
		// setText fires no focus event; calling focusLost runs the field's check as leaving the
		// field would.
		for (FocusListener l : f.getFocusListeners()) l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
	}
	// As the cell editor hands the value to the table.
	static void celula(CBTabela t, int row, String col, Object v)
	{
		CHTable j = t.handler.j;
		// setValueAt takes a view column. The name is mapped through the model index, so hidden or
		// moved columns do not shift it.
		j.setValueAt(v, row, j.convertColumnIndexToView(t.getColIndex(col)));
	}
	static void tecla(CBTabela t, int row, int code, int modificadores)
	{
		// The row is selected first, as the key listener acts on the selected row.
		t.handler.j.setRowSelectionInterval(row, row);
		for (KeyListener l : t.handler.j.getKeyListeners())
			l.keyPressed(new KeyEvent(t.handler.j, KeyEvent.KEY_PRESSED, 0, modificadores, code, KeyEvent.CHAR_UNDEFINED));
	}
	// Operation 2013-01-01 to 2014-06-30; regime 2 with pro rata 40.
	static void datas_e_regime()
	{
		escrever(plano().getJTextField_Inicio(), "2013-01-01");
		escrever(plano().getJTextField_Fim(), "2014-06-30");
		// doClick runs the box's action listeners, as a mouse click does.
		idPromotor().getJCheckBox_Regime2().doClick();
		escrever(idPromotor().getJTextField_ProRata(), "40");
	}
}

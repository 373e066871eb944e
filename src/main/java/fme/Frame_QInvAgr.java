/*
 * Lays out one investment page. It has a title built from the given stage name plus the row key
 * help, a scrolled table, and a label under it for the totals, all at fixed places. The table,
 * pane and label are each created lazily, once, by their getters. The totals label starts empty
 * and gets its text from other code.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//######################################################################################################
// Page of an investment table, one a stage, with the totals of both.
class Frame_QInvAgr extends JPanel
{
	CBTabela_QInvAgr CBData_QInvAgr = null;
	CHTable jTable_QInvAgr = null;
	JScrollPane jScrollPane_QInvAgr = null;
	JLabel jLabel_Totais = null;
	//----------------------------------------------------------------------------------------------
	Frame_QInvAgr(String titulo)
	{
		setLayout(null);
		add(fmeFrame.label(titulo+" (Insert, Delete, Ctrl+D: acrescentar, apagar, copiar linha)", 10, 10, 900));
		add(getJScrollPane_QInvAgr());
		add(getJLabel_Totais());
	}
	CHTable getJTable_QInvAgr()
	{
		if (jTable_QInvAgr == null) jTable_QInvAgr = new CHTable();
		return jTable_QInvAgr;
	}
	JScrollPane getJScrollPane_QInvAgr()
	{
		if (jScrollPane_QInvAgr == null) {
			jScrollPane_QInvAgr = new JScrollPane(getJTable_QInvAgr());
			jScrollPane_QInvAgr.setBounds(10, 35, 960, 380);
		}
		return jScrollPane_QInvAgr;
	}
	JLabel getJLabel_Totais()
	{
		if (jLabel_Totais == null) {
			jLabel_Totais = new JLabel();
			// The label starts at y 420, just below the pane, which ends at 35 + 380 = 415. It is
			// 60 high.
			jLabel_Totais.setBounds(10, 420, 960, 60);
		}
		return jLabel_Totais;
	}
}

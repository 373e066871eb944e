/*
 * Builds the technical team page: a label naming the row keys, and a scrolled table at fixed
 * places, since the layout is null. The table and its pane are created lazily, once each. The pane
 * wraps whatever getJTable_EquipaTecn returns, so that getter and the pane always refer to the
 * same table.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

//######################################################################################################
// Page "Parceria": the technical team.
class Frame_Parceria extends JPanel
{
	CHTable jTable_EquipaTecn = null;
	JScrollPane jScrollPane_EquipaTecn = null;
	//----------------------------------------------------------------------------------------------
	Frame_Parceria()
	{
		setLayout(null);
		add(fmeFrame.label("Equipa Técnica da Operação (Insert, Delete, Ctrl+D: acrescentar, apagar, copiar linha)", 10, 10, 900));
		add(getJScrollPane_EquipaTecn());
	}
	CHTable getJTable_EquipaTecn()
	{
		if (jTable_EquipaTecn == null) jTable_EquipaTecn = new CHTable();
		return jTable_EquipaTecn;
	}
	JScrollPane getJScrollPane_EquipaTecn()
	{
		if (jScrollPane_EquipaTecn == null) {
			jScrollPane_EquipaTecn = new JScrollPane(getJTable_EquipaTecn());
			// The pane starts at y 35, just under the 20-high label at y 10, because
			// setLayout(null) leaves every bound to the code.
			jScrollPane_EquipaTecn.setBounds(10, 35, 960, 400);
		}
		return jScrollPane_EquipaTecn;
	}
}

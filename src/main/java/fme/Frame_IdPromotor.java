/*
 * Builds the page on which the candidature year, the authorization box and the three VAT regime
 * boxes are placed without a layout manager. Each getter creates its component once and returns
 * the same instance afterwards, so the blocks that look the page up bind to the components the
 * page shows. The two clear boxes are never added to the panel.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

//######################################################################################################
// Page "IdPromotor": the year, the authorization for the use of the data, and the VAT regime.
class Frame_IdPromotor extends JPanel
{
	/**
	 * Each component stays null until its getter first runs.
	 */
	JTextField jTextField_AnoCand = null;
	JCheckBox jCheckBox_AutSim = null;
	// Hidden boxes that stand for "no option".
	JCheckBox jCheckBox_AutClear = new JCheckBox();
	/**
	 * Not added to the page; CBRegisto_RegimeIva uses it as the dummy of regime_iva, selected when
	 * no regime is ticked.
	 */
	JCheckBox jCheckBox_RegimeClear = new JCheckBox();
	JCheckBox jCheckBox_Regime1 = null;
	JCheckBox jCheckBox_Regime2 = null;
	JCheckBox jCheckBox_Regime3 = null;
	JTextField jTextField_ProRata = null;
	//----------------------------------------------------------------------------------------------
	Frame_IdPromotor()
	{
		// With no layout manager, each component appears only where its own bounds put it.
		setLayout(null);
		add(fmeFrame.label("Ano de Candidatura", 20, 20, 250));
		add(getjTextField_AnoCand());
		add(fmeFrame.label("Autoriza a utilização dos dados da candidatura", 20, 50, 350));
		add(getJCheckBox_AutSim());
		add(fmeFrame.label("Regime de IVA", 20, 100, 250));
		add(getJCheckBox_Regime1());
		add(getJCheckBox_Regime2());
		add(getJCheckBox_Regime3());
		add(fmeFrame.label("Pro rata (%)", 40, 190, 230));
		add(getJTextField_ProRata());
	}
	//----------------------------------------------------------------------------------------------
	JTextField getjTextField_AnoCand()
	{
		if (jTextField_AnoCand == null) jTextField_AnoCand = fmeFrame.campo(380, 20, 60);
		return jTextField_AnoCand;
	}
	JCheckBox getJCheckBox_AutSim()
	{
		if (jCheckBox_AutSim == null) jCheckBox_AutSim = fmeFrame.caixa("Sim", 380, 50, 80);
		return jCheckBox_AutSim;
	}
	//----------------------------------------------------------------------------------------------
	JCheckBox getJCheckBox_Regime1()
	{
		// The three regime boxes are separate JCheckBoxes with no ButtonGroup; CHCampo_Opt unticks
		// the others when one is ticked.
		if (jCheckBox_Regime1 == null) jCheckBox_Regime1 = fmeFrame.caixa("Com direito à dedução do IVA", 40, 120, 400);
		return jCheckBox_Regime1;
	}
	JCheckBox getJCheckBox_Regime2()
	{
		if (jCheckBox_Regime2 == null) jCheckBox_Regime2 = fmeFrame.caixa("Pro rata", 40, 140, 400);
		return jCheckBox_Regime2;
	}
	JCheckBox getJCheckBox_Regime3()
	{
		if (jCheckBox_Regime3 == null) jCheckBox_Regime3 = fmeFrame.caixa("Sem direito à dedução do IVA", 40, 160, 400);
		return jCheckBox_Regime3;
	}
	JTextField getJTextField_ProRata()
	{
		if (jTextField_ProRata == null) jTextField_ProRata = fmeFrame.campo(380, 190, 60);
		return jTextField_ProRata;
	}
}

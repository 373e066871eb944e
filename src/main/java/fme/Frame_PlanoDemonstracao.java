/*
 * Lays out the plan page. It has a row for the operation and one row for each of three stages,
 * each row with a start field at x 420 and an end field at x 530, and two boxes for the ISO
 * certification. Every component sits at a fixed place, since the layout is null. Each component
 * is created once by its getter and kept in its field. Later calls, from the constructor or from
 * other code, get the same object.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

//######################################################################################################
// Page "PlanoDemonstracao": the dates of the operation and of its three stages.
class Frame_PlanoDemonstracao extends JPanel
{
	/**
	 * Dates are typed as plain text in the yyyy-mm-dd form that the top label shows; nothing in
	 * this class checks them.
	 */
	JTextField jTextField_Inicio = null;
	JTextField jTextField_Fim = null;
	JTextField jTextField_InicioAdapt = null;
	JTextField jTextField_FimAdapt = null;
	JTextField jTextField_InicioDivulg = null;
	JTextField jTextField_FimDivug = null;
	JTextField jTextField_InicioIncorp = null;
	JTextField jTextField_FimIncorp = null;
	/**
	 * The yes and no boxes sit under the same x positions as the start and end fields, x 420 and
	 * 530.
	 */
	JCheckBox jCheckBox_IsoSim = null;
	JCheckBox jCheckBox_IsoNao = null;
	// A hidden box that stands for "no option".
	JCheckBox jCheckBox_IsoClear = new JCheckBox();
	//----------------------------------------------------------------------------------------------
	Frame_PlanoDemonstracao()
	{
		setLayout(null);
		// The header row is at y 10. The stage rows follow 30 pixels apart, at y 40 to 130, and
		// the certification row leaves a gap of 50 after the last stage, at y 180.
		add(fmeFrame.label("(aaaa-mm-dd)", 20, 10, 200));
		add(fmeFrame.label("Início", 420, 10, 100));
		add(fmeFrame.label("Fim", 530, 10, 100));
		add(fmeFrame.label("Operação", 20, 40, 390));
		add(getJTextField_Inicio());
		add(getJTextField_Fim());
		add(fmeFrame.label("Etapa Concepção ou Adaptação", 20, 70, 390));
		add(getJTextField_InicioAdapt());
		add(getJTextField_FimAdapt());
		add(fmeFrame.label("Etapa Divulgação ou Demonstração de Resultados", 20, 100, 390));
		add(getJTextField_InicioDivulg());
		add(getJTextField_FimDivug());
		add(fmeFrame.label("Etapa Incorporação de Resultados", 20, 130, 390));
		add(getJTextField_InicioIncorp());
		add(getJTextField_FimIncorp());
		add(fmeFrame.label("Certificação NP EN ISO 14001:2004", 20, 180, 390));
		add(getJCheckBox_IsoSim());
		add(getJCheckBox_IsoNao());
	}
	//----------------------------------------------------------------------------------------------
	JTextField getJTextField_Inicio()
	{
		// fmeFrame.campo gives a field 20 high at the given x, y and width, so this field lines up
		// under the Início label at x 420.
		if (jTextField_Inicio == null) jTextField_Inicio = fmeFrame.campo(420, 40, 100);
		return jTextField_Inicio;
	}
	JTextField getJTextField_Fim()
	{
		if (jTextField_Fim == null) jTextField_Fim = fmeFrame.campo(530, 40, 100);
		return jTextField_Fim;
	}
	JTextField getJTextField_InicioAdapt()
	{
		if (jTextField_InicioAdapt == null) jTextField_InicioAdapt = fmeFrame.campo(420, 70, 100);
		return jTextField_InicioAdapt;
	}
	JTextField getJTextField_FimAdapt()
	{
		if (jTextField_FimAdapt == null) jTextField_FimAdapt = fmeFrame.campo(530, 70, 100);
		return jTextField_FimAdapt;
	}
	JTextField getJTextField_InicioDivulg()
	{
		if (jTextField_InicioDivulg == null) jTextField_InicioDivulg = fmeFrame.campo(420, 100, 100);
		return jTextField_InicioDivulg;
	}
	JTextField getJTextField_FimDivug()
	{
		if (jTextField_FimDivug == null) jTextField_FimDivug = fmeFrame.campo(530, 100, 100);
		return jTextField_FimDivug;
	}
	JTextField getJTextField_InicioIncorp()
	{
		if (jTextField_InicioIncorp == null) jTextField_InicioIncorp = fmeFrame.campo(420, 130, 100);
		return jTextField_InicioIncorp;
	}
	JTextField getJTextField_FimIncorp()
	{
		if (jTextField_FimIncorp == null) jTextField_FimIncorp = fmeFrame.campo(530, 130, 100);
		return jTextField_FimIncorp;
	}
	JCheckBox getJCheckBox_IsoSim()
	{
		if (jCheckBox_IsoSim == null) jCheckBox_IsoSim = fmeFrame.caixa("Sim", 420, 180, 100);
		return jCheckBox_IsoSim;
	}
	JCheckBox getJCheckBox_IsoNao()
	{
		if (jCheckBox_IsoNao == null) jCheckBox_IsoNao = fmeFrame.caixa("Não", 530, 180, 100);
		return jCheckBox_IsoNao;
	}
}

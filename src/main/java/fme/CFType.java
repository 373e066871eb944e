package fme;

import javax.swing.JOptionPane;

//######################################################################################################
// The type of a field or column: which values it takes.
abstract class CFType
{
	abstract boolean valid(String s);
	//----------------------------------------------------------------------------------------------
	// Empty is always taken; a value that the type rejects is refused with a message.
	static boolean aceita(CFType tipo, String s)
	{
		// A null type takes anything. s must not be null.
		if (tipo == null || s.length() == 0 || tipo.valid(s)) return true;
		// Modal. No parent, so the dialog is centred on the screen.
		JOptionPane.showMessageDialog(null, "Valor inválido: "+s, "Erro", JOptionPane.ERROR_MESSAGE);
		return false;
	}
}

package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

//######################################################################################################
class CHCampo_Text extends CHCampo
{
	JTextField j;
	CFType tipo;
	//----------------------------------------------------------------------------------------------
	CHCampo_Text(String name, JTextField j, CFType tipo, CBRegisto reg)
	{
		super(name, reg);
		this.j = j;
		this.tipo = tipo;
		j.addFocusListener(new FocusAdapter() {
			// The value is checked only when focus leaves the field, not on each key.
			public void focusLost(FocusEvent e) { extract(); }
		});
	}
	void mostrar() { j.setText(v); }
	//----------------------------------------------------------------------------------------------
	// A value that the type rejects is refused and the last good value comes back; a good one is
	// stored and the block is told.
	void extract()
	{
		// Leading and trailing spaces are dropped before the check.
		String s = j.getText().trim();
		// No change, no message and no on_update.
		if (s.equals(v)) return;
		if (!CFType.aceita(tipo, s)) { j.setText(v); return; }
		// Set directly, not through setStringValue, so the field keeps its text as typed.
		v = s;
		reg.on_update(name);
	}
}

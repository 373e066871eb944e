package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;

//######################################################################################################
// The i-th component ticked gives the i-th option and unticks the others; none ticked gives "",
// and then dummy (a hidden box that stands for "no option") is selected.
class CHCampo_Opt extends CHCampo
{
	String[] options;
	Vector<AbstractButton> comps = new Vector<AbstractButton>();
	AbstractButton dummy = null;
	//----------------------------------------------------------------------------------------------
	CHCampo_Opt(String name, CBRegisto reg) { super(name, reg); }
	void setOptions(String... options) { this.options = options; }
	//----------------------------------------------------------------------------------------------
	void addComponent(final AbstractButton b)
	{
		comps.add(b);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// options must be set before a box is clicked. Unticking the ticked box gives "".
				setStringValue(b.isSelected() ? options[comps.indexOf(b)] : "");
				// The field is set first, so the block reads the new value.
				reg.on_update(name);
			}
		});
	}
	//----------------------------------------------------------------------------------------------
	void mostrar()
	{
		// options must have at least as many entries as comps. setSelected fires no ActionEvent,
		// so redrawing doesn't call on_update again.
		for (int i = 0; i < comps.size(); i++) comps.get(i).setSelected(options[i].equals(v));
		if (dummy != null) dummy.setSelected(v.length() == 0);
	}
}

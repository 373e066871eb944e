package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

//######################################################################################################
// A combo whose list may be wider than the cell: popupWidth, 0 for as wide as the cell.
class SteppedComboBox extends JComboBox<String>
{
	int popupWidth;
	boolean aDispor = false;
	//----------------------------------------------------------------------------------------------
	SteppedComboBox(int popupWidth) { this.popupWidth = popupWidth; }
	//----------------------------------------------------------------------------------------------
	// The list takes its width from getSize(), which reads popupWidth outside the layout.
	public void doLayout()
	{
		aDispor = true;
		super.doLayout();
		aDispor = false;
	}
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		// The width is only ever widened, never narrowed, so a popupWidth of 0 leaves the cell
		// width. During doLayout the true size is used, so the arrow and editor stay inside the
		// cell.
		if (!aDispor) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}

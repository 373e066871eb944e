/*
 * A block of named fields, written as one XML element with one child element for each field, in
 * the order of Campos. When a file is read, xmlValue finds the field by tag, stores the value,
 * redraws it, and calls on_update. Subclasses extend on_update and on_xml to react to changes and
 * to add extra XML.
 */
package fme;

import java.util.Vector;

//######################################################################################################
// A block of fields.
abstract class CBRegisto extends XMLDataHandler
{
	Vector<CHCampo> Campos = new Vector<CHCampo>();
	boolean started = false;
	//----------------------------------------------------------------------------------------------
	CHCampo getByName(String name)
	{
		// The first field with that name wins; null when no field has it.
		for (CHCampo c : Campos) if (c.name.equals(name)) return c;
		return null;
	}
	//----------------------------------------------------------------------------------------------
	// Takes what is on screen into every field.
	void extract() { for (CHCampo c : Campos) c.extract(); }
	void init() { }
	void on_update(String tag) { }
	String on_xml(String tag) { return ""; }
	/**
	 * setStringValue redraws each field, but on_update is not called, so dependent totals are not
	 * recomputed here.
	 */
	void limpar() { for (CHCampo c : Campos) c.setStringValue(""); }
	//----------------------------------------------------------------------------------------------
	public String xmlPrint()
	{
		String xml = "\n<"+tag+">\n";
		for (CHCampo c : Campos) xml += xml(c.name, c.v);
		// Whatever on_xml returns goes after the fields and before the closing tag.
		return xml+on_xml(tag)+"</"+tag+">\n";
	}
	//----------------------------------------------------------------------------------------------
	public void xmlValue(String path, String tag, String v)
	{
		CHCampo c = getByName(tag);
		// Tags that match no field are ignored.
		if (c == null) return;
		c.setStringValue(v);
		on_update(tag);
	}
}

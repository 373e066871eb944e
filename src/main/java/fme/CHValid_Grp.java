/*
 * Groups the validation messages of one block under a title; toString gives the title in bold HTML
 * for a list that shows the groups.
 */
package fme;

import java.util.Vector;

//######################################################################################################
// The messages of one block, under a title.
class CHValid_Grp
{
	XMLDataHandler bloco;
	String titulo;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	//----------------------------------------------------------------------------------------------
	CHValid_Grp(XMLDataHandler bloco, String titulo)
	{
		this.bloco = bloco;
		this.titulo = titulo;
	}
	void add_msg(CHValid_Msg m) { msgs.add(m); }
	public String toString() { return "<html><b>"+titulo+"</b>"; }
}

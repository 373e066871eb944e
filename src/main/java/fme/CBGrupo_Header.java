/*
 * Writes the Header element from static CBData values plus a fixed vs text. On reading, only vs
 * (into vs_lida), exportado, T_subst and T are stored back into CBData; pir, medida and
 * agrupamento are written but never read back.
 */
package fme;

class CBGrupo_Header extends XMLDataHandler
{
	CBGrupo_Header()
	{
		tag="Header";
	}
	public String xmlPrint()
	{
		String xml = "\n<Header>\n";
			xml+="<vs>3.07 de 2014-01-07</vs>\n";
			xml+="<pir>"+CBData.pir+"</pir>\n";
			xml+="<medida>"+CBData.medida+"</medida>\n";
			xml+="<agrupamento>"+CBData.agrupamento+"</agrupamento>\n";
			xml+="<exportado>"+CBData.exportado+"</exportado>\n";
			xml+="<T_subst>"+CBData.T_subst+"</T_subst>\n";
			xml+="<T>"+CBData.T+"</T>\n";
		xml+="</Header>\n";
		return xml;
	}
	public void xmlValue(String path, String tag, String v) 
	{
		if (tag.equals("vs")) CBData.vs_lida=v;
		if (tag.equals("exportado")) CBData.exportado=v;
		if (tag.equals("T_subst")) CBData.T_subst=v;
		if (tag.equals("T")) CBData.T=v;
	}
}

package fme;

//######################################################################################################
// A data block: what it writes to the file under its tag, and how it takes each value back.
abstract class XMLDataHandler
{
	String tag = "";
	//----------------------------------------------------------------------------------------------
	public String getPagina() { return null; }
	abstract public String xmlPrint();
	abstract public void xmlValue(String path, String tag, String v);
	// Empties what the block holds, before a file is read.
	void limpar() { }
	//----------------------------------------------------------------------------------------------
	// One element, its value escaped.
	static String xml(String name, String v)
	{
		// "&" is replaced first; done later, it would turn the "&" of "&lt;" into "&amp;lt;". Only
		// the value is escaped, not the name, and v must not be null.
		return "<"+name+">"+v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</"+name+">\n";
	}
}

package fme;

//######################################################################################################
// A column of a CBTabela. The third argument of either constructor is read by nothing here.
class CHTabColModel
{
	String name;
	String title;
	boolean editable;
	boolean visible;
	/**
	 * Set after construction. A check column holds "1" ticked, "" not.
	 */
	boolean is_check = false;
	CFType type;
	//----------------------------------------------------------------------------------------------
	CHTabColModel(String name, String title, int largura, boolean editable, boolean visible, CFType type)
	{
		// The width argument is dropped.
		this(name, title, true, editable, visible, type);
	}
	CHTabColModel(String name, String title, boolean b, boolean editable, boolean visible, CFType type)
	{
		this.name = name;
		this.title = title;
		this.editable = editable;
		this.visible = visible;
		this.type = type;
	}
}

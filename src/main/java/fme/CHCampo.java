package fme;

//######################################################################################################
// A field of a CBRegisto: v is its value, "" when empty.
abstract class CHCampo
{
	String name;
	String v = "";
	CBRegisto reg;
	//----------------------------------------------------------------------------------------------
	CHCampo(String name, CBRegisto reg)
	{
		this.name = name;
		this.reg = reg;
	}
	boolean isEmpty() { return v.length() == 0; }
	double valueAsDouble() { return _lib.to_double(v); }
	/**
	 * Redraws only. The block is not told, so callers that need on_update call it themselves.
	 */
	void setStringValue(String s) { v = s; mostrar(); }
	//----------------------------------------------------------------------------------------------
	// Puts v on screen.
	abstract void mostrar();
	// Takes what is on screen into v.
	void extract() { }
}

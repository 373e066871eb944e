package fme;

//######################################################################################################
// A message of the check: an error, or a warning ('W').
class CHValid_Msg
{
	String campo;
	/**
	 * Anything but 'W' shows as an error.
	 */
	char tipo = 'E';
	String text;
	TabError err = null;
	//----------------------------------------------------------------------------------------------
	CHValid_Msg(String campo, String text)
	{
		this.campo = campo;
		this.text = text;
	}
	CHValid_Msg(String campo, char tipo, String text)
	{
		this(campo, text);
		this.tipo = tipo;
	}
	/**
	 * The title of the column goes in the text.
	 */
	CHValid_Msg(TabError err) { this(err, "Linha %L incompleta: "+err.title+" - %o"); }
	CHValid_Msg(TabError err, String text)
	{
		this(err.name, text);
		this.err = err;
	}
	//----------------------------------------------------------------------------------------------
	// The text shown: %o reads "preenchimento obrigatório", %L the row counted from 1.
	public String toString()
	{
		String s = text.replace("%o", "preenchimento obrigatório");
		// %L is replaced only where there is a TabError. Row 0 reads "Linha 1".
		if (err != null) s = s.replace("%L", Integer.toString(err.row+1));
		return (tipo == 'W' ? "Aviso: " : "Erro: ")+s;
	}
}

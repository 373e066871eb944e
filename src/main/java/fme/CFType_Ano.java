package fme;

//######################################################################################################
// A year of four digits; the years a candidature may take are checked by its block.
class CFType_Ano extends CFType
{
	int ano_inicial;
	int ano_final;
	//----------------------------------------------------------------------------------------------
	CFType_Ano(int ano_inicial, int ano_final)
	{
		this.ano_inicial = ano_inicial;
		this.ano_final = ano_final;
	}
	/**
	 * Exactly four digits. "0999" passes, "13" fails.
	 */
	boolean valid(String s) { return s.matches("\\d{4}"); }
}

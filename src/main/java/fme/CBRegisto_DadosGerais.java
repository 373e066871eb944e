/*
 * Holds the general-data record for the IdPromotor page: a candidacy-year text field and an
 * authorisation option. The constructor binds both fields to the page's widgets, and init seeds
 * the year with the lowest accepted year. validar calls extract first and then checks that both
 * fields are filled and that the year lies within CFLib.VLD_ANO_CAND's range.
 */
package fme;

//######################################################################################################
class CBRegisto_DadosGerais extends CBRegisto
{
	public String getPagina() { return "IdPromotor"; }
	//------------------------------------------------------------------
	Frame_IdPromotor PAG = null;
			
	boolean firstTimeUpdate = true;
	//----------------------------------------------------------------------------------------------    
	CBRegisto_DadosGerais()
	{
		tag="DadosGerais";			
		PAG = (Frame_IdPromotor)(fmeFrame.Paginas.getPage("IdPromotor")); 
		// If the page is not found, the constructor stops here without setting started and adds no
		// fields to Campos.
		if (PAG==null) return;

		started=true;
		
		Campos.add(new CHCampo_Text("ano_cand", PAG.getjTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
		
		// aut_dados
		CHCampo_Opt aut = new CHCampo_Opt("aut_dados", this);
		// The authorisation field takes "1" or "0" but is bound to a single Sim check box; validar
		// only requires it to be non-empty.
		aut.setOptions("1","0");
		aut.addComponent(PAG.getJCheckBox_AutSim());
		aut.dummy=PAG.jCheckBox_AutClear;
		Campos.add(aut);
	}
	//----------------------------------------------------------------------------------------------    
	void init()
	{  
		// Defaults the year to ano_inicial and runs the update hook as an edit would, before
		// firstTimeUpdate is cleared.
		getByName("ano_cand").setStringValue(Integer.toString(CFLib.VLD_ANO_CAND.ano_inicial));
		on_update("ano_cand"); 
		firstTimeUpdate=false;
	}
	//----------------------------------------------------------------------------------------------    
	void on_update(String tag)
	{
		if (tag.equals("ano_cand")) { }
	}
	//----------------------------------------------------------------------------------------------    
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp(this,"Dados Gerais");
		extract();							
		 
		// ano_candidatura
		if ( getByName("ano_cand").isEmpty() ) 
			err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura - %o")); 
		else
		{
			// Reached only when the field is non-empty; the text is parsed as a decimal int.
			int ano_cand = Integer.parseInt( getByName("ano_cand").v);	
																														
			// Both bounds are inclusive, so a year equal to ano_inicial or ano_final passes.
			if ((ano_cand < CFLib.VLD_ANO_CAND.ano_inicial ) || (ano_cand > CFLib.VLD_ANO_CAND.ano_final))																				
			{
				// The wording depends on whether the range is a single year: with both bounds 2013
				// it reads "só pode ser 2013", with 2013 and 2015 it reads "começa em 2013 e
				// termina em 2015".
				String msg = (CFLib.VLD_ANO_CAND.ano_inicial == CFLib.VLD_ANO_CAND.ano_final)?"só pode ser "+CFLib.VLD_ANO_CAND.ano_inicial:"começa em "+CFLib.VLD_ANO_CAND.ano_inicial+" e termina em "+CFLib.VLD_ANO_CAND.ano_final;
				err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura "+msg)); 
			}
		}	
		// aut_dados
		if ( getByName("aut_dados").isEmpty() ) err_list.add_msg(new CHValid_Msg("aut_dados", "Autorização de utilização de dados - %o"));		
		return err_list;
	}
}

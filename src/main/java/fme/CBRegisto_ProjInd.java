/*
 * Holds the project record for the PlanoDemonstracao page: operation start and end dates, start
 * and end dates for three stages (conception/adaptation, dissemination, incorporation) and an ISO
 * certification option. The constructor binds each field to its widget. The three validar_ methods
 * each append messages to a CHValid_Grp, creating it with err_text when it is null, and validar_2
 * holds all the date rules. Operation dates are required and checked only when CBData.ambito
 * contains "G". Dates are read from each field's v text through CFType_Data.parse_date, and each
 * rule runs only when the dates it compares are non-null.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjInd extends CBRegisto
{
	
	/**
	 * Returns the page name held in pag, the same name the constructor uses to look the page up.
	 */
	public String getPagina(){ return pag; }
	//------------------------------------------------------------------
	Frame_PlanoDemonstracao PAG = null;
	String pag = "PlanoDemonstracao";
	//------------------------------------------------------------------
	CBRegisto_ProjInd()
	{	
		tag="Proj";
		PAG = (Frame_PlanoDemonstracao)(fmeFrame.Paginas.getPage(pag)); 
		// Without the page, the constructor adds no fields and does not set started.
		if (PAG==null) return;

		started=true;
		
		
		// Operation-wide start and end; validar_2 requires them only in the "G" scope.
		Campos.add( new CHCampo_Text("data_inicio", PAG.getJTextField_Inicio(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("data_fim", PAG.getJTextField_Fim(), CFLib.VLD_DATA, this) );
		
		
		// Each stage has a start field here and a matching end field added just below.
		Campos.add( new CHCampo_Text("conce_inicio", PAG.getJTextField_InicioAdapt(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("divulg_inicio", PAG.getJTextField_InicioDivulg(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("incorp_inicio", PAG.getJTextField_InicioIncorp(), CFLib.VLD_DATA, this) );
		
		Campos.add( new CHCampo_Text("conce_fim", PAG.getJTextField_FimAdapt(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("divulg_fim", PAG.getJTextField_FimDivug(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("incorp_fim", PAG.getJTextField_FimIncorp(), CFLib.VLD_DATA, this) );
		
		
		// The tem_iso field has two check boxes, Sim and Não, and the option values "1" and "0";
		// validar_3 only checks that it is not empty.
		String[] opt2 = {"1","0"};
		CHCampo_Opt iso = new CHCampo_Opt("tem_iso", this);
		iso.setOptions(opt2);
		iso.addComponent(PAG.getJCheckBox_IsoSim());
		iso.addComponent(PAG.getJCheckBox_IsoNao());
		iso.dummy = PAG.jCheckBox_IsoClear;
		Campos.add(iso);
		
		
	}
	//----------------------------------------------------------------------------------------------    
	String on_xml(String tag)
	{
		return "";															
	}
	//----------------------------------------------------------------------------------------------    
	void on_update(String tag)
	{
		if (tag.equals("data_inicio")||tag.equals("data_fim")) { }
		if (tag.equals("ano_cruz")) { }
	}


	//----------------------------------------------------------------------------------------------    
	CHValid_Grp validar_1(CHValid_Grp err_list,String err_text)
	{
		// Nothing is checked here; the method only guarantees a non-null list for the caller.
		if (err_list==null) err_list=new CHValid_Grp(this,err_text);
		
		return err_list;
	}


	//----------------------------------------------------------------------------------------------    
	CHValid_Grp validar_2(CHValid_Grp err_list,String err_text)
	{
		if (err_list==null) err_list=new CHValid_Grp(this,err_text);
		
		
		// In the "G" scope, both operation dates must be filled.
		if ( CBData.ambito.contains( "G" ) )
		{
			if (getByName("data_inicio").isEmpty()) 		err_list.add_msg(new CHValid_Msg("data_inicio", "Data de Início do Investimento - %o"));
			if (getByName("data_fim").isEmpty()) 			err_list.add_msg(new CHValid_Msg("data_fim", "Data de Fim do Investimento - %o"));
		}
		
		
		// Pelo menos 1 etapa
		
		if ( ( getByName("conce_inicio").isEmpty() ||
				getByName("conce_fim").isEmpty() ) &&
				
			 ( getByName("incorp_inicio").isEmpty() ||
				getByName("incorp_fim").isEmpty() ) &&
				
			 ( getByName("divulg_inicio").isEmpty() ||
			 	getByName("divulg_fim").isEmpty() ) )
		{
			// Raised when no stage has both dates filled. For example, conception with both dates
			// and the other stages blank passes, but conception with only a start and the rest
			// blank fails.
			err_list.add_msg(new CHValid_Msg("conce_inicio", "Obrigatório a existência de uma etapa com as suas datas definidas"));
		}



		// Lower bound for every start date; before() is strict, so 2012-01-01 itself is accepted.
		Date min_inv = CFType_Data.parse_date("2012-01-01");
		
		Date conce_inicio 	= CFType_Data.parse_date( getByName("conce_inicio").v );
		Date conce_fim 		= CFType_Data.parse_date( getByName("conce_fim").v );
		// An end date is rejected when it is not before this day, so 2014-12-31 passes and
		// 2015-01-01 fails.
		Date limite 		= CFType_Data.parse_date( "2015-01-01" );
		
		// datas da operação
		if ( CBData.ambito.contains( "G" ) )
		{
			// The operation dates are parsed again in each "G" block below from the same field
			// values.
			Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
			Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
			
			if ( data_inicio != null && data_inicio.before( min_inv ) ) err_list.add_msg(new CHValid_Msg("data_inicio", "Início do Investimento não pode ser anterior a 2012-01-01"));
			// An end equal to the start is also an error, so an end must be at least one day after
			// its start; the same rule is applied to each stage.
			if ( data_inicio != null && data_fim != null && ( data_fim.equals( data_inicio ) || data_fim.before( data_inicio ) ) ) err_list.add_msg(new CHValid_Msg("data_fim", "Conclusão do Investimento não pode ser anterior ou igual ao Início"));
			if ( data_fim != null && !data_fim.before( limite ) ) err_list.add_msg(new CHValid_Msg("data_fim", "Conclusão do Investimento não pode passar a data de 2014-12-31"));
		}
		
		// Exactly one filled stage date is an error; both blank is allowed here and left to the
		// at-least-one-stage rule.
		if ( ( conce_inicio != null && conce_fim == null ) ||
			 ( conce_inicio == null && conce_fim != null ) )
		{
			err_list.add_msg(new CHValid_Msg("conce_inicio", "Etapa Concepção ou Adaptação ambas as datas são de %o "));
		}
		
		if ( conce_inicio != null && conce_inicio.before( min_inv ) ) err_list.add_msg(new CHValid_Msg("conce_inicio", "Início do Investimento da Etapa Concepção ou Adaptação não pode ser anterior a 2012-01-01"));
		if ( conce_inicio != null && conce_fim != null && ( conce_fim.equals( conce_inicio ) || conce_fim.before( conce_inicio ) ) ) err_list.add_msg(new CHValid_Msg("conce_fim", "Conclusão do Investimento da Etapa Concepção ou Adaptação não pode ser anterior ou igual ao Início"));
		// As for the operation end, 2014-12-31 is the last accepted day.
		if ( conce_fim != null && !conce_fim.before( limite ) ) err_list.add_msg(new CHValid_Msg("conce_fim", "Conclusão do Investimento da Etapa Concepção ou Adaptação não pode ser superior a 2014-12-31"));

		if ( CBData.ambito.contains( "G" ) )
		{
			Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
			Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
			
			// The stage must lie inside the operation window, checked only when all four dates are
			// present. Since before and after are strict, a stage starting on data_inicio or
			// ending on data_fim passes.
			if ( data_inicio != null && data_fim != null &&
					conce_inicio != null && conce_fim != null &&
					( conce_inicio.before( data_inicio ) || conce_fim.after( data_fim ) ) )
			{
				err_list.add_msg(new CHValid_Msg("conce_fim", "As datas de ínicio e termo da etapa de concepção e adaptação têm de estar compreendidas entre as datas de ínicio e termo da operação"));
			}
		}
		
		//DIVULGAÇÃO   

		Date divulg_inicio = CFType_Data.parse_date( getByName("divulg_inicio").v );
		Date divulg_fim = CFType_Data.parse_date( getByName("divulg_fim").v );

		// Same pairing rule as for conception, applied to the dissemination stage.
		if ( ( divulg_inicio != null && divulg_fim == null ) ||
			 ( divulg_inicio == null && divulg_fim != null ) )
		{
			err_list.add_msg(new CHValid_Msg("divulg_inicio", "Etapa Divulgação ou Demonstração de Resultados ambas as datas são de %o "));
		}

		
		if ( divulg_inicio != null && divulg_inicio.before( min_inv ) ) err_list.add_msg(new CHValid_Msg("divulg_inicio", "Início do Investimento da Etapa Divulgação ou Demonstração de Resultados não pode ser anterior a 2012-01-01"));
		if ( divulg_inicio != null && divulg_fim != null && ( divulg_fim.equals( divulg_inicio ) || divulg_fim.before( divulg_inicio ) ) ) err_list.add_msg(new CHValid_Msg("divulg_fim", "Conclusão do Investimento da Etapa Divulgação ou Demonstração de Resultados não pode ser anterior ou igual ao Início"));
		// Same end limit as for the other dates, with 2014-12-31 as the last accepted day.
		if ( divulg_fim != null && !divulg_fim.before( limite ) ) err_list.add_msg(new CHValid_Msg("divulg_fim", "Conclusão do Investimento da Etapa Divulgação ou Demonstração não pode ser superior a 2014-12-31"));

		if ( CBData.ambito.contains( "G" ) )
		{
			Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
			Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
			
			// Same window rule as for conception, applied to the dissemination start and end.
			if ( data_inicio != null && data_fim != null &&
					divulg_inicio != null && divulg_fim != null &&
					( divulg_inicio.before( data_inicio ) || divulg_fim.after( data_fim ) ) )
			{
				err_list.add_msg(new CHValid_Msg("divulg_fim", "As datas de ínicio e termo da etapa de divulgação têm de estar compreendidas entre as datas de ínicio e termo da operação"));
			}
		}
		
		
		//INCORPORAÇÃO
		Date incorp_inicio = CFType_Data.parse_date( getByName("incorp_inicio").v );
		Date incorp_fim = CFType_Data.parse_date( getByName("incorp_fim").v );
		
		// Incorporation gets the pairing, minimum-start and end-after-start rules but no end
		// limit.
		if ( ( incorp_inicio != null && incorp_fim == null ) ||
			 ( incorp_inicio == null && incorp_fim != null ) )
		{
			err_list.add_msg(new CHValid_Msg("incorp_inicio", "Etapa Incorporação de Resultados ambas as datas são de %o "));
		}
		if ( incorp_inicio != null && incorp_inicio.before( min_inv ) ) err_list.add_msg(new CHValid_Msg("incorp_inicio", "Início do Investimento da Etapa Incorporação de Resultados não pode ser anterior a 2012-01-01"));		
		if ( incorp_inicio != null && incorp_fim != null && ( incorp_fim.equals( incorp_inicio ) || incorp_fim.before( incorp_inicio ) ) ) err_list.add_msg(new CHValid_Msg("incorp_fim", "Conclusão do Investimento da Etapa Incorporação de Resultados não pode ser anterior ou igual ao Início"));
		
		
		if ( CBData.ambito.contains( "G" ) )
		{
			Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
			Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
			
			// Only the incorporation start must fall within the operation window, inclusive at
			// both ends; its end is not compared with data_fim. For example, with an operation
			// from 2013-01-01 to 2013-12-31, incorporation from 2013-06-01 to 2014-06-01 passes.
			if ( data_inicio != null && data_fim != null &&
					incorp_inicio != null &&
					( incorp_inicio.before( data_inicio ) || incorp_inicio.after( data_fim ) ) )
			{
				err_list.add_msg(new CHValid_Msg("incorp_inicio", "A data de ínicio  da etapa de incorporação tem de estar compreendida entre as datas de ínicio e termo da operação"));
			}
		}

		
		return err_list;
	}
	


	//----------------------------------------------------------------------------------------------    
	CHValid_Grp validar_3(CHValid_Grp err_list,String err_text)
	{
		if (err_list==null) err_list=new CHValid_Grp(this,err_text);

		// Only presence is checked; either option value is accepted.
		if ( getByName("tem_iso").isEmpty() ) err_list.add_msg(new CHValid_Msg("tem_iso", "Certificação NP EN ISO 14001:2004 - %o"));

		return err_list;
	}


}

/*
 * Maintains one editable investment table for a project stage, where etapa 1 or 2 picks the
 * designation header and the date checks. The constructor binds the instance to its Frame_QInvAgr
 * page and builds the column models through on_update_colunas, which must follow started being
 * set. Each cell edit goes through on_update. It keeps hidden code columns in step with their
 * visible descriptions, recomputes the VAT-inclusive amount in refresh_row, refreshes the CBData
 * totals and checks realization months against the project or fixed dates. validar later collects
 * per-row warnings into a CHValid_Grp for the caller.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Table model for one stage, bound to the shared Frame_QInvAgr page and reading project-wide
 * values such as RegimeIva, ProjInd and ambito from CBData.
 */
class CBTabela_QInvAgr extends CBTabela  {
    /**
     * Returns the page name, which the constructor overwrites with its pag argument, so the
     * "QInvAgr" default only survives if no constructor ran.
     */
    public String getPagina()
	{
	    return pag;
	}
    
    /**
     * Rebuilt on every on_update_colunas call from tab2, so any reference to an earlier combo
     * becomes stale after a column rebuild.
     */
    JComboBox cboEstabs = null; // JComboBox com os Locais de Investimento
    Frame_QInvAgr PAG = null;
    CBTabela geo = null;
    String pag = "QInvAgr";
    /**
     * Last VAT mode passed to on_update_colunas; refresh_row and validar read it to decide whether
     * taxa_iva and montante take part.
     */
    boolean iva = false;
    CTabela tab = null;	
    CTabela tab2 = null;
    /**
     * Stage selector; the code branches only on 1 (conception) and 2 (divulgation) for the
     * designation header and the validar date checks.
     */
    int etapa; 
    

    /**
     * If the page is not registered, the constructor returns before started is set, so
     * on_update_colunas does nothing and init_dados is never called for this instance.
     */
    CBTabela_QInvAgr (String pag, String tag, CTabela tab, CTabela tab2, int etapa) 
    {
        this.tag = tag;
        this.pag = pag;
        this.tab = tab;	
        this.tab2 = tab2;
        this.etapa = etapa;
        
        PAG = (Frame_QInvAgr) fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        // Back-reference from the page to this table, so the frame can reach its data model.
        PAG.CBData_QInvAgr = this;
        // Must precede on_update_colunas, which returns at once while started is false.
        started = true;
        
        PAG.getJTable_QInvAgr().tab = this;
        PAG.getJTable_QInvAgr().setName(tag);
        PAG.getJTable_QInvAgr().addKeyListener(new TableKeyListener(this));
        // The first build always uses the field's initial false value, so the table starts in
        // non-VAT layout until a later call passes true.
        on_update_colunas (iva);
      
        init_dados (14);
    }

    /**
     * Replaces all 20 column models, sets their widths as fractions of the scroll pane width, then
     * recomputes montante on every row, because switching VAT mode changes both the visible
     * columns and the amount formula.
     */
    void on_update_colunas (boolean iva)  
    {
        if (!started) return;
        this.iva = iva;
        // A fresh array and ordCol reset ensure no model from the previous VAT mode survives the
        // rebuild.
        this.cols = new CHTabColModel [20];
        ordCol = 0;
        
        cols[0] = new CHTabColModel ("n_ordem", "Nº no<br>Dossier", true, false, true, null);
        if (etapa == 1){
            cols[1] = new CHTabColModel ("design", "Designação <br> <b>(Concepção ou Adaptação)</b>", true, true, true,  null);
        }
        
        if (etapa == 2){
            cols[1] = new CHTabColModel ("design", "Designação <br> <b>(Divulgação ou Demonstração)</b>", true, true, true,  null);
        }
        // Hidden code columns (rubinv, aplic, escalao, unidade) sit beside visible description
        // columns; on_update writes the code whenever the description changes.
        cols[2] = new CHTabColModel ("rubinv",null, true, false, false,   null);
        cols[3] = new CHTabColModel ("rubinv_d","Rubrica de<br>Investimento/Despesa", true, true, true,  null);
        cols[4] = new CHTabColModel ("aplic",null, true, false, false,   null);
        cols[5] = new CHTabColModel ("aplic_d","Tipo de<br>Atividade", true, true, true,   null);
        // The same sem_iva value is labelled as the pre-VAT amount in VAT mode and as the total
        // otherwise.
        cols[6] = new CHTabColModel ("sem_iva",iva? "Investimento<br>sem IVA": "Investimento<br>Total", true, true, true, CFLib.VLD_VALOR_0);
        
        // colunas só para o IVA
        cols[7] = new CHTabColModel ("escalao",null, true, true, false,   null);
        // taxa_iva and montante are visible only in VAT mode; in non-VAT mode montante still holds
        // a copy of sem_iva written by refresh_row.
        cols[8] = new CHTabColModel ("taxa_iva","Taxa<br>IVA", 2, true, iva, null);
        cols[9] = new CHTabColModel ("montante","Investimento<br>com IVA elegível", 2, false, iva, CFLib.VLD_VALOR_0);
        cols[10] = new CHTabColModel ("elegivel","Investimento<br>Elegível", true, true,true, CFLib.VLD_VALOR_0);
        cols[11] = new CHTabColModel ("residual","Valor<br>Residual", true, true,  true,  CFLib.VLD_VALOR_0);
        
        cols[12] = new CHTabColModel ("n_estab","Nº do<br>Local", true, true,  true,  null);
        cols[13] = new CHTabColModel ("vida","Vida <br>Útil", true, true,  true,    CFLib.VLD_NUM_S);
        cols[14] = new CHTabColModel ("unidade",null, true, true, false,  null);
        cols[15] = new CHTabColModel ("unidade_d","Unidade", true, true,  true,   null);
        cols[16] = new CHTabColModel ("quantidade","Quant.", true, true, true, CFLib.VLD_VALOR);
        cols[17] = new CHTabColModel ("calendario","Realização<br>(aaaa-mm)",  true, true, true, CFLib.VLD_ANO_MES2);
        cols[18] = new CHTabColModel ("receitas","Receitas<br>Geradas",  true, true, true, CFLib.VLD_VALOR);
        cols[19] = new CHTabColModel ("entfinanc","Entidade<br>Financ.", true, true,  true,  null);
        // Renders entfinanc as a checkbox column.
        cols[19].is_check = true;
         
         
        init_handler(PAG.getJTable_QInvAgr());
        handler.width = PAG.getJScrollPane_QInvAgr().getWidth()-21; // descontar a barra de scroll

        handler.set_col_text(0,0.075,"C");// codigo
        handler.set_col_text(1,0.35,  null);   // designação

        // Rubric choices come from the tab passed to the constructor, so each instance can offer a
        // different rubric list.
        handler.set_col_comboS(3, 0.28, null, tab, 1, 680); // Rubrica

        handler.set_col_comboS(5, 0.25, null, CTabelas.Tipo_Actividade,1,0);// Tipo de Actividade
        handler.set_col_text (6, 0.150, "R"); // "Investimento<br>sem IVA"

        // The VAT rate combo and the VAT-inclusive column get editors only in VAT mode, matching
        // their visibility flags above.
        if (iva) 
            handler.set_col_comboS(8, 0.075,"C",  CTabelas.Iva, 1,0); // escalão IVA
        
        if (iva) handler.set_col_text(9, 0.150,"R");             // "Investimento<br>com IVA elegível"
        handler.set_col_text(10, 0.150,  "R"); // Elegível
        handler.set_col_text(11,0.150,  "R");   // "Valor<br>Residual"
        // Kept in cboEstabs, unlike the other combos, so the location list built from tab2 stays
        // reachable after setup.
        cboEstabs = handler.set_col_comboD(12, 0.075,"C",tab2, 0,200 ); // "Nº do<br>Local"
        handler.set_col_text(13,0.150,  "C");   // "Vida<br>Util"
        handler.set_col_check(14,0.070);
        handler.set_col_comboS(15, 0.140, null, CTabelas.UniExp,1,120);
        handler.set_col_text(16,0.120,  "R");   // "Quant"
        handler.set_col_text(17,0.100,  "C");   // "Periodo Realizacao"
        handler.set_col_text(18,0.100,  "R");   // "Receitas Geradas"
   
        handler.set_col_check(19,0.100);// Entidade Financ.
            
            // Row recomputation is skipped while CBData.QInvAgr is unset.
            if(CBData.QInvAgr == null) return;

            for (int i=0; i < dados.size(); i++)
                refresh_row(i);
    }

    /**
     * Writes montante from sem_iva. Without VAT it is a plain copy. In VAT mode it is empty when
     * no escalao is set; otherwise it is sem_iva*(1+rate/100*(1-rata)), with rata taken from
     * pro_rata only under regime "2". Example: 1000 at rate 23 with pro_rata 40 gives
     * 1000*(1+0.23*0.6)=1138, and 1230 under any other regime.
     */
    void refresh_row(int nRow)
    {
        String montante = getColValue("sem_iva", nRow);

        if (iva) {
            String escalao = getColValue("escalao", nRow);
        
            if (escalao.length() == 0)
                montante = "";
            else if (montante.length() != 0) {
            
                String taxa_iva = CTabelas.Iva.lookup(0,escalao,1);
                // Assumes sem_iva is a plain decimal; a non-numeric value makes Double.parseDouble
                // throw NumberFormatException.
                double valor = Double.parseDouble(montante); 
                // se o codigo de iva for de isencao, manter 0 por defeito
                double taxa = 0;
                // If the rate looked up for the escalao is not a value by _lib.is_value, taxa
                // stays 0 and montante equals sem_iva.
                if (_lib.is_value (taxa_iva,' ',' '))
                    taxa = _lib.to_double (taxa_iva);
                
                // pro rata do IVA conforme o regime
                double rata = 0;
                String reg_iva = CBData.RegimeIva.getByName("regime_iva").v;
                if (reg_iva.equals("2"))
                    rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble() / 100;                             
                montante = _lib.to_number (valor * (1 + (taxa / 100) *  (1 - rata )));
            }
        }
        updateValue ("montante", nRow, montante);
    }
    
    /**
     * Refills the filtered aplic combo for a row. When the rubric's column 2 in DespAgr is "M" the
     * GenEspF1 filter is cleared; otherwise the combo contents are cleared. The combo is then
     * repopulated with the row's current aplic selected.
     */
    void _filter_populate_aplic(SteppedComboBox cboFiltered,int row)
      {
          String rubinv = getColValue("rubinv", row);
          String aplic = getColValue("aplic", row);
          if (rubinv.length() != 0 && CTabelas.DespAgr.lookup(0, rubinv, 2).equals("M")) {
              CTabelas.GenEspF1.clear_filter();
            
          } else
          {
              CTabelas.GenEspF1.clear_combo();
          }
          // repopulate combobox en tab for table
          CTabelas.GenEspF1._populateComboBox (cboFiltered, aplic);
      } 

    /**
     * After the base class removes the row, analisar rescans the remaining rubric codes.
     */
    boolean on_del_row()
    {
        if (!super.on_del_row()) return false;

        analisar();
        return true;
    }
    
    boolean on_copy_row()
    {
        if (!super.on_copy_row()) return false;

        return true;
    }
    
    // identifica os tipos de rubrica presentes no quadro
    void analisar()
    {
        // Rescans every row, classifying each non-empty rubinv code by range: 95 sets electrific;
        // 100–119, 120 and 130–159 set barragens; 250–329 set construcoes. For example, code 125
        // matches none of these.
        String construcoes = "";
        String electrific = "";
        String barragens = "";

        int c = getColIndex("rubinv");        
        for (int i = 0; i < dados.size(); i++) {
            String row[] = dados.elementAt(i);

            if (row[c].length() > 0) {
                // Codes must be integers here; a non-integer code throws NumberFormatException.
                int cod = Integer.parseInt(row[c]);            
                if (cod == 95) {
                    electrific = "1";
                }
                if (cod >= 100 && cod < 120) {
                    barragens = "1";
                }
                if (cod == 120)
                    barragens = "1";
                if (cod >= 130 && cod < 160)
                    barragens = "1";
                if (cod >= 250 && cod < 330)
                    construcoes = "1";
            }
        }
    }

    // overriden table events for specific handling
    void on_update (String colname, int nRow, String v, String x)
    {
        // The base class stores the edit first, so the lookups below read the new value.
        super.on_update(colname,nRow,v,x);
        // Maps the chosen description to its code (Rubricas1 column 1 to column 0) and writes both
        // only when the code actually changed, which avoids redundant updates when the same rubric
        // is picked again.
        if (colname.equals("rubinv_d")) {
            String rubinv = CTabelas.Rubricas1.lookup(1, v, 0);
            if (!rubinv.equals (getColValue("rubinv",nRow) )){
                setColValue("rubinv", nRow, rubinv);// when updating desc, lookup cod
                updateValue ("rubinv_d", nRow, v);
            }
        }

        if (colname.equals("aplic_d")) {
            // Keeps the hidden aplic code in step with the chosen activity description.
            String aplic = CTabelas.GenEsp.lookup(1, v, 0);
            setColValue("aplic", nRow, aplic);
        }

        // The investment total is pushed here only in non-VAT mode; in VAT mode it is pushed on
        // montante edits instead.
        if (colname.equals("sem_iva")) {                
            // calcular montante com base
            // no escalao iva
            refresh_row (nRow);
            if (!iva) {
                CBData.set_investimento(iva);
            }            
        }
                
        if (colname.equals("montante") && iva) {
            CBData.set_investimento(iva);
        }

        // se for definido o escalao de iva, usar o cod
        // para actualizar a coluna taxa_iva
        if (colname.equals("escalao")) {
            // The escalao and taxa_iva edits mirror each other through Iva columns 0 and 1, then
            // recompute montante with the new rate.
            String taxa_iva = CTabelas.Iva.lookup(0, v, 1);
            setColValue("taxa_iva", nRow, taxa_iva);
            refresh_row (nRow);
        }

        // se for definida a taxa de iva, obter o escalao
        if (colname.equals("taxa_iva")) {
            String escalao = CTabelas.Iva.lookup(1, v, 0);
            setColValue("escalao", nRow, escalao);
            refresh_row (nRow);
        }

        if (colname.equals("unidade_d")) {
            // Keeps the hidden unidade code in step with the chosen unit description.
            String unidade = CTabelas.UniExp.lookup(1, v, 0);
            setColValue("unidade", nRow, unidade);
        }
        
        // actualizar totais
        
        if (colname.equals("entfinanc") || colname.equals("montante") || colname.equals("calendario") || colname.equals("sem_iva") || colname.equals("taxa_iva")) {
            // Yearly totals depend on the amount, the rate, the financing flag and the realization
            // month, so any of these edits triggers both recomputations.
            CBData.updateYearTotals();
            CBData.updateInvYearTotals();
        }
        
        // Month checks run only for a non-empty calendario value in a non-empty table; a rejected
        // value is cleared with setColValue.
        if(colname.equals("calendario") && !(isEmpty()) && !(v.equalsIgnoreCase("")))
			{
			    DateFormat formato_mes = new SimpleDateFormat("yyyy-MM");
			    DateFormat formato_dia = new SimpleDateFormat("yyyy-MM-dd");
				
				// These start as the current time, so any date whose parse fails below keeps that
				// value for the comparisons.
				Date realizacao = new Date();
				Date inicio = new Date();
				Date fim = new Date();
	
				// When ambito contains "G", the bounds are the project's data_inicio and data_fim
				// months; in every other case the fixed 2012-01-01 to 2014-12-31 window below
				// applies.
				if(CBData.ambito.contains("G")){	
					
					try {
							realizacao = formato_mes.parse(getColValue(colname,nRow));
	
							// An empty start or end date is not parsed, leaving that bound at the
							// current time.
							if (!(CBData.ProjInd.getByName("data_inicio").isEmpty())) 
							{    inicio = formato_mes.parse(CBData.ProjInd.getByName("data_inicio").v);    }
	
							if (!(CBData.ProjInd.getByName("data_fim").isEmpty())) 
							{    fim = formato_mes.parse(CBData.ProjInd.getByName("data_fim").v);    }
	
	
			         } catch (ParseException e) {
	
			        	e.printStackTrace();
			        }
					
	
					// While reading XML an empty start or end date shows no error, and an empty start
					// date is not compared with.
					if( (!CBData.reading_xml) && (CBData.ProjInd.getByName("data_inicio").isEmpty()     ||  CBData.ProjInd.getByName("data_fim").isEmpty()))
	
					{
	
						  // Outside XML loading, a month entered before both project dates exist
						  // is rejected outright.
						  JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Termo de Operação", "Erro", JOptionPane.ERROR_MESSAGE );
						  
						  setColValue(colname,nRow, "");
	
					}else{
	
						// The extra emptiness test skips the start comparison when data_inicio is
						// empty, which can only happen while reading XML.
						if( realizacao.before(inicio) && !CBData.ProjInd.getByName("data_inicio").isEmpty())
						{
							JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de Início de Operação.", "Erro", JOptionPane.ERROR_MESSAGE );
				  			
							setColValue(colname,nRow, "");
						}
	
						// While reading XML with an empty data_fim, fim is still the current time,
						// so a month later than now is rejected.
						if( realizacao.after(fim))
						{
							JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Termo de Operação.", "Erro", JOptionPane.ERROR_MESSAGE );
				  			
							setColValue(colname,nRow, "");
						}
	
					}
	
				}
	
				
				if(!CBData.ambito.contains("G")){	
					
					try {
							realizacao = formato_mes.parse(getColValue(colname,nRow));
	
							// A yyyy-MM value parses to the first day of its month, so 2014-12
							// becomes 2014-12-01, which is not after 2014-12-31 and is accepted.
							inicio = formato_dia.parse("2012-01-01");
	
							fim = formato_dia.parse("2014-12-31");
	
	
			         } catch (ParseException e) {
	
			        	e.printStackTrace();
			        }
					
					
						if( realizacao.before(inicio))
						{
							JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior a 2012-01-01.", "Erro", JOptionPane.ERROR_MESSAGE );
				  			
							setColValue(colname,nRow, "");
						}
	
						if( realizacao.after(fim))
						{
							JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a 2014-12-31.", "Erro", JOptionPane.ERROR_MESSAGE );
				  			
							setColValue(colname,nRow, "");
						}
						
				}
			}
        
        // Renumbering and the rubric rescan run after every edit, whichever column changed.
        numerar ();
        
        analisar();
    }


    /**
     * Appends warnings to err_list, creating a group labelled err_text when it is null. It checks
     * stage dates against row presence, each row's realization month against the stage window,
     * required vida and residual, the mask-driven fields, eligible versus investment, rubric
     * consistency, and finally the 2012 lower bound.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String err_text)
    {

        if (err_list == null) {
            err_list = new CHValid_Grp (this,err_text);
        }
        
        
        // Warns both ways: rows present without divulgation dates, and a divulgation date present
        // with no rows.
        if (etapa == 2) {
	         if ((CBData.ProjInd.getByName("divulg_inicio").v.isEmpty() || CBData.ProjInd.getByName("divulg_fim").v.isEmpty()) && !isEmpty()) {
	             err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Foram definidos investimentos para a Etapa de Divulgação sem que fosse definida uma data para essa Etapa."));
	         }
	         if ((!CBData.ProjInd.getByName("divulg_inicio").v.isEmpty() || !CBData.ProjInd.getByName("divulg_fim").v.isEmpty()) && isEmpty()) {
	             err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Foi definida a Etapa de Divulgação no entanto não existem investimentos associadas."));
	         }
         }
         
         // Same two-way check for the conception stage dates.
         if (etapa == 1) {
	         if ((CBData.ProjInd.getByName("conce_inicio").v.isEmpty() || CBData.ProjInd.getByName("conce_fim").v.isEmpty()) && !isEmpty()) {
	             err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Foram definidos investimentos para a Etapa de Concepção e Adaptação sem que fosse definida uma data para essa Etapa."));
	         }
	         if ((!CBData.ProjInd.getByName("conce_inicio").v.isEmpty() || !CBData.ProjInd.getByName("conce_fim").v.isEmpty()) && isEmpty()) {
	             err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Foi definida a Etapa de Concepção e Adaptação no entanto não existem investimentos associadas."));
	         }
         }
        int c = getColIndex("calendario");
        int v = getColIndex("elegivel");
        int m = getColIndex("montante");        
        // One character per column, 20 in all; the R positions passed to isIncompletAll are
        // design, rubinv_d, aplic_d, sem_iva, elegivel, n_estab, unidade_d, quantidade and
        // calendario, plus taxa_iva and montante in VAT mode.
        StringBuffer mask = new StringBuffer("-R-R-RR-");        
        // ajustar a mascara conforme as colunas de IVA
        if (iva) mask.append ("RRR-R--RRR--");
        else     mask.append ("--R-R--RRR--");
        
        
        
        // datas inicio e fim conc
        Date conce_inicio = CFType_Data.parse_date(CBData.ProjInd.getByName("conce_inicio").v);      
        // parse_date results may be null; each use below checks for that before comparing.
        Date conce_fim = CFType_Data.parse_date(CBData.ProjInd.getByName("conce_fim").v);
        // datas inicio e fim divulg
        Date divulg_inicio = CFType_Data.parse_date(CBData.ProjInd.getByName("divulg_inicio").v);
        Date divulg_fim = CFType_Data.parse_date(CBData.ProjInd.getByName("divulg_fim").v);
        
        for (int i = 0; i < dados.size(); i++) {
            if (isRowEmpty (i))
                continue;

            String row[] = dados.elementAt(i);

            // The window opens one month before the stage start, so a realization in the month
            // before the stage begins is still accepted.
            if((conce_inicio != null && etapa == 1) || (divulg_inicio != null && etapa == 2)){
                
                // inicio da etapa menos um mes
                Calendar cc = Calendar.getInstance();
							     // When the start date is null the calendar stays at now minus one
							     // month, but that value is only compared when both stage dates
							     // are non-null.
							     if(conce_inicio != null)
							   	cc.setTime(conce_inicio);
							     cc.add(Calendar.MONTH, -1);
							     Date conc_inicio_antes = cc.getTime();
            
                
                // inicio da etapa menos um mes
							     Calendar dd = Calendar.getInstance();
							     if(divulg_inicio != null)
							   	dd.setTime(divulg_inicio);
							     dd.add(Calendar.MONTH, -1);
							     Date divulg_inicio_antes = dd.getTime();
                
                // data realizacao                
						     Date realizacao = CFType_AnoMes.parse_as_date(row[c]);
                
                // cond para concepcao
                if (etapa == 1) {
                    // só nao efectua o calculo se for estudos de levantamento ou estudos
                    if (!(getColValue("rubinv_d", i).contains("levantamento")) && !(getColValue("rubinv_d", i).contains("Estudos"))) {
                        // Rows whose rubric description contains "levantamento" or "Estudos" are
                        // exempt; the check also needs both stage dates and a parsable realization
                        // month.
                        if(conce_inicio != null && conce_fim != null && realizacao != null){
                            if(conc_inicio_antes.after(realizacao) || conce_fim.before(realizacao)){
                                err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Linha " + (i + 1) + ": A data de realização não se encontra contida no periodo definido para a Etapa de Concepção."));
                            }
                        }
                    }
                } else if (etapa == 2) {
                    if (!(getColValue("rubinv_d", i).contains("levantamento")) && !(getColValue("rubinv_d", i).contains("Estudos"))) {
                        // Same window test for divulgation, using divulg_inicio minus one month
                        // and divulg_fim.
                        if(divulg_inicio != null && divulg_fim != null && realizacao != null){
                            if(divulg_inicio_antes.after(realizacao) || divulg_fim.before(realizacao)){
                                err_list.add_msg (new CHValid_Msg ("rubinv_d", 'W',"Linha " + (i + 1) + ": A data de realização não se encontra contida no periodo definido para a Etapa de Divulgação"));
                            }
                        }
                    }
				      }
            }
            
                // Vida útil and valor residual are required only for rubric codes 1–11; the cast
                // truncates, so a code of 11.5 still counts as 11.
                if(getColValue("vida", i).isEmpty() && getColValue("rubinv", i).length() > 0){
                    int id_rubinv = (int)_lib.to_double(getColValue("rubinv", i));
                    // Only rubric codes 1 to 11 require vida and residual; each error points at
                    // its own column.
                    if(id_rubinv > 0 && id_rubinv < 12){
                        // The TabError carries the row and the vida column, so the message can
                        // locate the cell.
                        err_list.add_msg (new CHValid_Msg (new TabError(i,getColIndex("vida"), this), "Linha %L incompleta: Vida útil - %o"));
                    }
                }
						    // Same rule for the residual column, with its own TabError.
						    if(getColValue("residual", i).isEmpty() && getColValue("rubinv", i).length() > 0)
						    {
						        int id_rubinv = (int)_lib.to_double(getColValue("rubinv", i));
						
						           if(id_rubinv > 0 && id_rubinv < 12){
							          err_list.add_msg (new CHValid_Msg (new TabError(i,getColIndex("residual"), this), "Linha %L incompleta: Valor residual - %o"));
						           }
						
						    }
                // verificar campos obrigatórios por linha
            TabError[] e =  isIncompletAll(i,mask.toString());
                            
            // A null result from isIncompletAll means no missing fields, so nothing is added.
            for (int ii = 0; e != null && ii < e.length; ii++) 
                err_list.add_msg (new CHValid_Msg (e[ii]));

            // verificar se elegível é superior ao montante
            double eleg = _lib.to_double (row[v]);
            // montante is the comparison base in both modes; in non-VAT mode it equals sem_iva
            // through refresh_row, so elegivel cannot exceed sem_iva.
            double inv = _lib.to_double (row[m]);

            // Both values are rounded before comparing. This error is attached to the elegivel
            // column.
            if (_lib.round(eleg) > _lib.round(inv)) 
                err_list.add_msg (new CHValid_Msg (new TabError(i,v, this), "Linha %L: o Elegível não pode ser superior ao Investimento"));

            // verificar se a rubrica considerada corresponde às rubricas definidas para a respectiva medida
            
            if (!getColValue("n_ordem", i).isEmpty() && !getColValue("rubinv_d", i).isEmpty()){
                // The description must map back through Rubricas1 to the stored code; a mismatch
                // or an empty code raises the rubric message.
                String rubinv = CTabelas.Rubricas1.lookup(1, getColValue("rubinv_d", i), 0);
                if(!rubinv.equals(getColValue("rubinv", i)) || getColValue("rubinv", i).isEmpty()){
                    err_list.add_msg (new CHValid_Msg (new TabError(i,c, this), "Linha %L: Rubrica de Investimento/Despesa - Rubrica de Investimento/Despesa não corresponde a esta Medida"));
                }
            }
            
        }
        
        // Second pass over all rows. A non-empty month earlier than 2012-01 is flagged, while
        // 2012-01 itself passes because of the equality test. Example: 2011-12 is flagged and
        // 2012-02 passes.
        Date data_base = CFType_AnoMes.parse_as_date("2012-01");
        Date data_temp = null;
        
        for (int i = 0; i < dados.size(); i++) {
            
            if(!(getColValue("calendario", i).equals(""))){
                data_temp = CFType_AnoMes.parse_as_date(getColValue("calendario", i));
                
                if (!data_temp.after(data_base) && !(data_base.equals(data_temp))){
                    err_list.add_msg (new CHValid_Msg (new TabError(i,c, this), "Linha %L: A data de realização tem que ser superior a Janeiro de 2012"));
                }
           
            }
            
        }

        
        // Returns the same group it was given, or the one it created, so callers can chain
        // validations.
        return err_list;
    }
  
}

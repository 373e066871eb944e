package fme;

//######################################################################################################
// The VAT regime: "1" com direito à dedução do IVA, "2" pro rata, "3" sem direito à dedução.
class CBRegisto_RegimeIva extends CBRegisto
{
	public String getPagina() { return "IdPromotor"; }
	//----------------------------------------------------------------------------------------------
	CBRegisto_RegimeIva()
	{
		tag = "RegimeIva";
		Frame_IdPromotor PAG = (Frame_IdPromotor) (fmeFrame.Paginas.getPage("IdPromotor"));
		// Without the page, no field is made and started stays false, so every value read from a
		// file is dropped.
		if (PAG == null) return;

		started = true;

		CHCampo_Opt regime = new CHCampo_Opt("regime_iva", this);
		regime.setOptions("1", "2", "3");
		regime.addComponent(PAG.getJCheckBox_Regime1());
		regime.addComponent(PAG.getJCheckBox_Regime2());
		regime.addComponent(PAG.getJCheckBox_Regime3());
		// The hidden box is ticked while no regime is chosen.
		regime.dummy = PAG.jCheckBox_RegimeClear;
		Campos.add(regime);
		Campos.add(new CHCampo_Text("pro_rata", PAG.getJTextField_ProRata(), CFLib.VLD_VALOR_0, this));
	}
	//----------------------------------------------------------------------------------------------
	// Regimes 2 and 3 show the VAT columns; either field recomputes the rows and the totals.
	void on_update(String tag)
	{
		String regime = getByName("regime_iva").v;
		for (CBTabela_QInvAgr q : CBData.quadros()) {
			// Regime "1" or none hides the VAT columns.
			if (tag.equals("regime_iva")) q.on_update_colunas(regime.equals("2") || regime.equals("3"));
			else for (int i = 0; i < q.dados.size(); i++) q.refresh_row(i);
		}
		// Runs after the rows, so the totals read the recomputed values.
		CBData.totais();
	}
}

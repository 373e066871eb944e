package fme;

//######################################################################################################
// The reference tables of the form.
class CTabelas
{
	static final CTabela HabLiterarias = new CTabela(new String[][] {
		{"1", "Ensino básico"}, {"2", "Ensino secundário"}, {"3", "Bacharelato"},
		{"4", "Licenciatura"}, {"5", "Mestrado"}, {"6", "Doutoramento"} });
	//----------------------------------------------------------------------------------------------
	// code, rate
	static final CTabela Iva = new CTabela(new String[][] {
		{"1", "6"}, {"2", "13"}, {"3", "23"}, {"4", "Isento"} });
	//----------------------------------------------------------------------------------------------
	static final CTabela UniExp = new CTabela(new String[][] {
		{"1", "Unidade"}, {"2", "Hora"}, {"3", "Dia"}, {"4", "Mês"}, {"5", "m2"} });
	//----------------------------------------------------------------------------------------------
	// code, description, "M" where every activity type may go with the rubric. Codes 1 to 11 are
	// equipment.
	static final CTabela Rubricas1 = new CTabela(new String[][] {
		{"1", "Máquinas e equipamentos", "M"}, {"2", "Equipamento informático", ""},
		{"11", "Equipamento de demonstração", ""}, {"12", "Estudos e projectos técnicos", "M"},
		{"13", "Trabalhos de levantamento de campo", ""}, {"14", "Acções de divulgação", ""} });
	/**
	 * The same object, so the filter state is shared with Rubricas1.
	 */
	static final CTabela DespAgr = Rubricas1;
	//----------------------------------------------------------------------------------------------
	// code, description, "1" where the row is offered for any rubric
	static final String[][] ACTIVIDADES = {
		{"1", "Demonstração técnica", "1"}, {"2", "Formação", "1"},
		{"3", "Publicação de resultados", ""}, {"4", "Visita de campo", ""} };
	static final CTabela Tipo_Actividade = new CTabela(ACTIVIDADES);
	/**
	 * The same object as Tipo_Actividade. GenEspF1 is a separate CTabela over the same row arrays,
	 * so its filter leaves the other two alone.
	 */
	static final CTabela GenEsp = Tipo_Actividade;
	static final CTabela GenEspF1 = new CTabela(ACTIVIDADES);
	static { GenEspF1.fCol = 2; GenEspF1.clear_combo(); }
	//----------------------------------------------------------------------------------------------
	// The numbers of the places of investment.
	static final CTabela Locais = new CTabela(new String[][] { {"1"}, {"2"}, {"3"}, {"4"}, {"5"} });
}

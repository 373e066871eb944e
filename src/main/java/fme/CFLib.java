package fme;

//######################################################################################################
// The types of the fields and columns. Decimal point '.'.
class CFLib
{
	static final CFType_Ano VLD_ANO_CAND = new CFType_Ano(2012, 2014);
	static final CFType VLD_DATA = new CFType_Data();
	static final CFType VLD_ANO_MES2 = new CFType_AnoMes();
	//----------------------------------------------------------------------------------------------
	// Nine digits, the last one the check digit: 11 less the sum of the first eight, weighted 9 to
	// 2, modulo 11; 0 where that gives 10 or 11.
	static final CFType VLD_NIF = new CFType() {
		boolean valid(String s)
		{
			// Nine digits exactly; spaces or signs fail.
			if (!s.matches("\\d{9}")) return false;
			int soma = 0;
			for (int i = 0; i < 8; i++) soma += (s.charAt(i)-'0')*(9-i);
			// For example, 12345678 gives 9+16+21+24+25+24+21+16 = 156. 156 % 11 = 2, and 11 - 2 =
			// 9, so "123456789" passes. A remainder of 0 or 1 gives check digit 0.
			int digito = 11-soma%11;
			return (digito >= 10 ? 0 : digito) == s.charAt(8)-'0';
		}
	};
	//----------------------------------------------------------------------------------------------
	static final CFType VLD_VALOR = new CFType() {
		// Strictly greater than zero, so "0" fails here but passes VLD_VALOR_0.
		boolean valid(String s) { return _lib.is_value(s, ' ', '.') && _lib.to_double(s) > 0; }
	};
	static final CFType VLD_VALOR_0 = new CFType() {
		boolean valid(String s) { return _lib.is_value(s, ' ', '.') && _lib.to_double(s) >= 0; }
	};
	static final CFType VLD_NUM_S = new CFType() {
		boolean valid(String s) { return _lib.is_value(s, ' ', ' '); }
	};
}

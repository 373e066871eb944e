package fme;

import java.util.Locale;
import java.util.regex.Pattern;

//######################################################################################################
class _lib
{
	// 0 for "" or what is not a number.
	static double to_double(String s)
	{
		// s must not be null. Spaces around the number are allowed. "1,5" is not a number here and
		// gives 0.
		try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
	}
	//----------------------------------------------------------------------------------------------
	// Is s a number written with these separators; ' ' means that there is no such separator.
	static boolean is_value(String s, char milhares, char decimal)
	{
		// Thousands separators are dropped wherever they are before matching: "1.234,5" with '.'
		// and ',' becomes "1234,5", which matches.
		if (milhares != ' ') s = s.replace(String.valueOf(milhares), "");
		return s.matches(decimal == ' ' ? "-?\\d+" : "-?\\d+("+Pattern.quote(String.valueOf(decimal))+"\\d+)?");
	}
	//----------------------------------------------------------------------------------------------
	static String to_number(double d) { return String.format(Locale.ROOT, "%.2f", d); }
	/**
	 * Rounds half up to cents: 1.236 gives 1.24.
	 */
	static double round(double d) { return Math.round(d*100)/100.0; }
}

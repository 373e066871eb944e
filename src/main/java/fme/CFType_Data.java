package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//######################################################################################################
// A date, yyyy-mm-dd, that is a real day of the calendar.
class CFType_Data extends CFType
{
	boolean valid(String s) { return parse_date(s) != null; }
	//----------------------------------------------------------------------------------------------
	static Date parse_date(String s) { return parse(s, "yyyy-MM-dd"); }
	//----------------------------------------------------------------------------------------------
	// The Date, or null for "" or a value that doesn't follow the format digit by digit.
	static Date parse(String s, String formato)
	{
		// "yyyy-MM-dd" becomes the regex \d\d\d\d-\d\d-\d\d, so "2013-2-5" and "" fail before
		// parsing.
		if (s == null || !s.matches(formato.replaceAll("[yMd]", "\\\\d"))) return null;
		SimpleDateFormat f = new SimpleDateFormat(formato);
		// Non-lenient, so "2013-02-30" fails instead of rolling into March.
		f.setLenient(false);
		try { return f.parse(s); } catch (ParseException e) { return null; }
	}
}

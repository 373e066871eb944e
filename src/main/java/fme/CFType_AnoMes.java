/*
 * Accepts a year and month only when strict yyyy-MM parsing, shared with CFType_Data, succeeds.
 */
package fme;

import java.util.Date;

//######################################################################################################
// A month, yyyy-mm.
class CFType_AnoMes extends CFType
{
	boolean valid(String s) { return parse_as_date(s) != null; }
	static Date parse_as_date(String s) { return CFType_Data.parse(s, "yyyy-MM"); }
}

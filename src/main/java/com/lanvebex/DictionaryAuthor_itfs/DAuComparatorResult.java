/*
 * Carries a status that starts as "Unknown", the same text as COMPARATOR_STATUS_UNKNOWN, and six
 * text fields that start empty, not null, so they can be appended to or tested with isEmpty.
 */
package com.lanvebex.DictionaryAuthor_itfs;

public class DAuComparatorResult {
    public String STATUS = "Unknown";
    
	public String MQLCREATE;
	public String MQLDISABLE;
	public String MQLREMOVE;
	public String MQLDELETE;
	public String MQLDELETEABSENTAdmin;
	public String MQLDELETEABSENTOnto;

	public DAuComparatorResult()
	{
		MQLCREATE = "";
		MQLDISABLE = "";
		MQLREMOVE = "";
		MQLDELETE = "";
		MQLDELETEABSENTAdmin = "";
		MQLDELETEABSENTOnto = "";
	}
}

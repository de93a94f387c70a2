/*
 * Holds the settings of one attribute in public fields that callers read and write directly, with
 * no checks. The constructor gives every text field an empty string, the range an empty list and
 * every flag false, except B_HasDefault.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

public class DAuAttrInfosData {
	public String S_Type ;
	public String S_PreferredUnit;
	public String S_Length;
	
	public String S_DefaultValue;
	public boolean B_ResetOnCloning;
	public boolean B_ResetOnNewVersion;
	
	public String S_UserAccess;
	public boolean B_MultiValuated;
	
	public ArrayList<String> L_Range;
	
	public boolean B_V6Exportable ;
	public boolean B_3DXMLExposed ;
	public boolean B_IsVolatile ;
	
	public String S_SIXW ;
	
	public boolean B_Indexation;
	public boolean B_Deprecated;
	
	public boolean B_ResetOnFork;
	public boolean B_Multiline;
		
	public boolean B_HasDefault;


	public DAuAttrInfosData()
	{
		S_Type = "";
		S_PreferredUnit= "";
		S_Length= "";
		S_DefaultValue= "";
		B_ResetOnCloning= false;
		B_ResetOnNewVersion= false;
		S_UserAccess= "";
		B_MultiValuated= false;
		L_Range = new ArrayList<String>();
		B_V6Exportable=false ;	
		B_3DXMLExposed= false;
		B_IsVolatile= false;
		S_SIXW= "";
		B_Indexation= false;	
		B_Deprecated= false;
		B_ResetOnFork= false; 	
		B_Multiline= false; 	
		// B_HasDefault alone starts true, so a new instance reports having a default even though
		// S_DefaultValue is empty.
		B_HasDefault= true;		
	}


}

/*
 * Groups one value of each data kind in public fields, with DATA_VALUE holding a
 * DAuCustoDictionary DATA_ code; DATA_VALUE starts as DATA_UNKNOWN and every object and list field
 * starts null, so readers must test for null.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.IOntoNamedConcept;

import java.util.ArrayList;

public class DAuData {

	public int			DATA_VALUE			= DAuCustoDictionary.DATA_UNKNOWN;
	public IDAuType IDAUTYPE = null;
	public IDAuType IDAUINSTANCE;
	public IDAuType IDAURELATION;
	public IDAuExtension IDAUEXTENSION = null;
	public IOntoNamedConcept INAMEDCONCEPT = null;
	
	public ArrayList<IDAuType>	TYPELIST = null;
	public ArrayList<String>	TYPELISTNAMES = null;
	
	public ArrayList<IDAuType>	INSTANCELIST = null;
	public ArrayList<String>	INSTANCELISTNAMES = null;

	public ArrayList<IDAuType> 	RELATIONLIST = null;
	public ArrayList<String> 	RELATIONLISTNAMES = null;

	public ArrayList<IDAuExtension> EXTENSIONLIST = null;
	public ArrayList<IOntoNamedConcept> NAMEDCONCEPTLIST = null;
	
}

/*
 * Builds a mask description for a published package and writes it to a file named from the prefix
 * plus the package name, with a .mask extension. generateMask checks the publish status and runs
 * the constructor to reset the shared static state. It then calls buildPackage, which appends a
 * syntax header and one ENTITY block for each type, relationship and extension. Each block lists
 * the attributes whose user access is not "None", then uses buildFunctions to write FUNC sections
 * of FATTR lines. All state is static, so the constructor must run before buildPackage, and every
 * call shares one buffer.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;

import java.util.ArrayList;

import matrix.db.Context;
import matrix.util.MatrixException;

public class MaskGeneration {
	/**
	 * Set only by the constructor and read by buildPackage, so it is null until a MaskGeneration
	 * has been constructed.
	 */
	private static IDAuPackage _package;
	/**
	 * Prepended to the output file name and to every entity and attribute name that is written.
	 */
	private static String prefix = "";
	/**
	 * Holds the whole mask text; each constructor call replaces it with an empty buffer, so a new
	 * generation does not append to the previous one.
	 */
	private static StringBuffer maskResult;
	/**
	 * The order of this list is the order of the FUNC sections written for every entity.
	 */
	private static ArrayList<String> functionList = null;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param idap
	 */
	public MaskGeneration(Context context,IDAuPackage idap){
		// The constructor only fills the static fields; generateMask discards the instance it
		// creates.
		_package=idap;
		prefix=idap.getPrefix(context);
		maskResult = new StringBuffer();
		functionList=new ArrayList<String>();
		functionList.add("Create");
		functionList.add("Query");
		functionList.add("EZQuery");
		functionList.add("Write");
		functionList.add("Read");
		functionList.add("Tree");
		functionList.add("List");
	}
	
	/**
	 * BUILD the Mask Description
	 * 
	 * @param context
	 * @param idap
	 * @param fileLocation
	 * @return
	 * @throws OntoException
	 */
	public static String  generateMask(Context context, IDAuPackage idap,String fileLocation) throws OntoException {
		String rc="";
		// Generation proceeds only when the status is exactly "Yes", compared case-sensitively;
		// any other value raises OntoException.
		String status=idap.getPublishStatus(context);
		if(status.equals("Yes")){
			// The instance is created for its side effect of resetting the package, prefix, buffer
			// and function list before buildPackage reads them.
			new MaskGeneration(context,idap);
			rc=buildPackage(context,fileLocation);
		}else{
			//throw exception, MAsk Generation cannot be done until package is not yet published.
			throw new OntoException(idap.getName(context)+" package is not yet completely deployed");
		}
		return rc;
	}
	
	/**
	 * BUILD the Mask Description
	 * 
	 * @param context
	 * @param fileLocation
	 * @return
	 * @throws OntoException
	 */
	public static String buildPackage(Context context,String fileLocation) throws OntoException {
		String fileName ="";
		DAuData data=_package.getAllTypesOrExtensions(context);
		fileName = prefix + _package.getName(context);
		// When data is null, the header and entities are skipped and writeToFile still receives
		// the buffer, which is empty right after the constructor.
		if(null!=data){
		ArrayList<IDAuType>allTypes=data.TYPELIST;
		ArrayList<IDAuType>allRel=data.INSTANCELIST;
		ArrayList<IDAuExtension>allExt=data.EXTENSIONLIST;

		maskResult.append("// ==============================================================================\n");
		maskResult.append("// Syntax: \n");
		maskResult.append("//   MASK DEFAULT\n");
		maskResult.append("//   ENTITY <entity>\n");
		maskResult.append("//   ATTR   <attr>;<required>;<are_values_authorized_values>;<def_val>\n");
		maskResult.append("//   VALUE  <value>\n");
		maskResult.append("//   FUNC   <method>\n");
		maskResult.append("//   FATTR  <attr>;<modif>\n");
		maskResult.append("// with: <entity>   = entity name\n");
		maskResult.append("//       <attr>     = atribute name\n");
		maskResult.append("//       <required> = required attr logical flag (Y or N)\n");
		maskResult.append("//       <are_values_authorized_values>\n");
		maskResult.append("//                  = authorized values logical flag (Y or N):\n");
		maskResult.append("//                    N -> help values / Y -> authorized values\n");
		maskResult.append("//       <def_val>  = default value\n");
		maskResult.append("//       <value>    = a string value (can have blanks)\n");
		maskResult.append("//                    When <are_values_authorized_values> equals:\n");
		maskResult.append("//                    N -> an help value / Y -> an authorized value\n");
		maskResult.append("//       <method>   = one of the following operations:\n");
		maskResult.append("//                    Create         : attr appears in creation panels\n");
		maskResult.append("//                    Read/List/Tree : attr appears in browse/query result panels\n");
		maskResult.append("//                    Write          : attr appears in properties panels\n");
		maskResult.append("//                    Query/EZQuery  : attr appears in query condition panels\n");
		maskResult.append("//       <modif>    = writable field logical flag (Y or N):\n");
		maskResult.append("//                    N -> NOT modifiable / Y -> modifiable\n");
		maskResult.append("// ==============================================================================\n");
		maskResult.append("MASK DEFAULT\n");
			
			// Entities are written as types first, then relationships from INSTANCELIST, then
			// extensions; null entries are skipped.
			for (IDAuType it : allTypes) {
				if (null!=it) {
					buildType(context,it);
				}
			}
			for (IDAuType ir : allRel) {
				if(null!=ir){
					buildRelation(context,ir);
				}
			}
			for (IDAuExtension ie: allExt){
				if (null!=ie){
					buildExtension(context,ie);
				}
			}
		}
		// Whatever writeToFile returns becomes the result of buildPackage and of generateMask.
		return DAuUtilities.writeToFile(context,fileName+".mask",fileLocation,maskResult);
	}	
	
	/**
	 * BUILD Type Description
	 * 
	 * @param context
	 * @param ontoType
	 * @throws OntoException
	 */
	private static void buildType(Context context,IDAuType ontoType) throws OntoException{
		maskResult.append("// --------------------------------------------------\n");
		// With prefix "X" and type name "Part", this writes "ENTITY XPart @Inherits".
		maskResult.append("ENTITY "+prefix + ontoType.getName(context)+ " @Inherits \n");
		maskResult.append("// --------------------------------------------------\n");
		
		// Now Do Attributes
		ArrayList<IDAuAttribute> allAttrs = ontoType.getAttributes(context);
		ArrayList<IDAuAttribute> nonAdminAttrs=new ArrayList<IDAuAttribute>();
		
		for (IDAuAttribute oAttr:allAttrs){
			// Attributes with user access "None" get neither an ATTR line nor FATTR lines, because
			// only the filtered list reaches buildFunctions.
			if(!oAttr.getAttrInfos(context).getUserAccess(context).equals("None")){
				buildAttribute(context,oAttr);
				nonAdminAttrs.add(oAttr);
			}
		}
		//Build Functions
		buildFunctions(context,nonAdminAttrs);
	}
	
	/**
	 * Writes an extension's entity block in the same steps as buildType: header, then filtered
	 * attributes, then function sections.
	 */
	private static void buildExtension(Context context,IDAuExtension ontoExt) throws OntoException{
		maskResult.append("// --------------------------------------------------\n");
		maskResult.append("ENTITY "+prefix + ontoExt.getName(context)+ " @Inherits \n");
		maskResult.append("// --------------------------------------------------\n");
		
		// Now Do Attributes
		ArrayList<IDAuAttribute> allAttrs = ontoExt.getAttributes(context);
		ArrayList<IDAuAttribute> nonAdminAttrs=new ArrayList<IDAuAttribute>();
		
		for (IDAuAttribute oAttr:allAttrs){
			if(!oAttr.getAttrInfos(context).getUserAccess(context).equals("None")){
				buildAttribute(context,oAttr);
				nonAdminAttrs.add(oAttr);
			}
		}
		//Build Functions
		buildFunctions(context,nonAdminAttrs);
	}

	/**
	 * Builds Relationship Description
	 * 
	 * @param context
	 * @param relationship
	 * @throws OntoException
	 */
	private static void buildRelation(Context context,IDAuType relationship) throws OntoException{
		// Writes a relationship's entity block in the same steps as buildType.
		maskResult.append("// --------------------------------------------------\n");
		maskResult.append("ENTITY "+prefix+relationship.getName(context)+ " @Inherits \n");
		maskResult.append("// --------------------------------------------------\n");
		
		// Now Do Attributes
		ArrayList<IDAuAttribute> allAttrs = relationship.getAttributes(context);
		ArrayList<IDAuAttribute> nonAdminAttrs=new ArrayList<IDAuAttribute>();
		
		for (IDAuAttribute oAttr:allAttrs){
			if(!oAttr.getAttrInfos(context).getUserAccess(context).equals("None")){
				buildAttribute(context,oAttr);
				nonAdminAttrs.add(oAttr);
			}
		}
		//Build Functions
		buildFunctions(context,nonAdminAttrs);
}

	/**
	 * Builds Attribute Description
	 * 
	 * @param context
	 * @param ontoAttr
	 */
	private static void buildAttribute(Context context,IDAuAttribute ontoAttr){
		String attName=prefix + ontoAttr.getName(context); 
		String attValue=ontoAttr.getAttrInfos(context).getEMatrixInputDefaultValue(context);
		// A date default is converted through DAuUtilities; on MatrixException the stack trace is
		// printed and the unconverted value is kept.
		if(ontoAttr.getAttrInfos(context).getType(context).equalsIgnoreCase("date")){
			try{
				attValue=DAuUtilities.convertM1DateToSeconds(context, attValue);
			}  catch (MatrixException e) {
				e.printStackTrace();
			}
		}
		// When the range values cannot be read, the attribute is written with none.
		ArrayList<String> attRanges=new ArrayList<String>();
		// If reading the ranges fails, attRanges stays empty, so the attribute is flagged N and no
		// VALUE lines follow.
		try{
			attRanges=ontoAttr.getAttrInfos(context).getEMatrixRangeValues(context);
		} catch (Exception e) {
				e.printStackTrace();
		}
		
		// The required flag is always N, and the authorized flag is Y only when ranges exist. With
		// prefix "X", name "Color", default "Red" and ranges [Red, Blue], this writes "ATTR
		// XColor;N;Y;Red;$", then "VALUE Red" and "VALUE Blue".
		maskResult.append("ATTR ").append(attName + ";N;").append((attRanges.isEmpty() ? "N;"  : "Y;")) .append(attValue + ";$\n");	
		if (attRanges.size()>0){
			for (String value: attRanges) maskResult.append("VALUE " + value + "\n");
		}
	}

	/**
	 * BUILD Functions
	 * 
	 * @param context
	 * @param attributeList
	 */
	private static void buildFunctions(Context context,ArrayList<IDAuAttribute> attributeList){
		// A FUNC header is written for all seven functions even when the attribute list is empty;
		// Tree gets a header but never any FATTR lines.
		for (String function:functionList){
			maskResult.append("FUNC ").append(function + "\n");
			for (IDAuAttribute oAttr:attributeList){
				if(!function.equals("Tree")){
					buildFunction(context,function,oAttr,oAttr.getAttrInfos(context).getUserAccess(context));
				}
			}
		}
	}

	/**
	 * BUILD a Function for an attribute
	 * 
	 * @param context
	 * @param method
	 * @param ontoAttr
	 * @param access
	 */
	private static void buildFunction(Context context,String method,IDAuAttribute ontoAttr,String access){
		String attName=prefix + ontoAttr.getName(context);
		// For Create and Write, the modifiable flag is Y only when access equals "ReadWrite";
		// every other function always writes Y. With access "Read", Create gives "XColor;N" and
		// Query gives "XColor;Y".
		if (method.equals("Create") || method.equals("Write")) {
			access=((access.equals("ReadWrite")) ?"Y":"N");
			maskResult.append("FATTR ").append(attName + ";").append(access + "\n");
		} else {
			maskResult.append("FATTR ").append(attName + ";Y\n");
		}
	}
}

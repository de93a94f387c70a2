package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;

import java.util.ArrayList;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Interface for all the dictionary attributes
 * PLM and V6Attributes
 * All the methods of this interface will be used by the tabs
 */

public interface IDAuAttribute
{
	
	/**
	 * Gets the aggregating part of the attribute (Type, Extension, TabProp)
	 * @return
	 */
	public DAuData getAggregatingFather();
	
	/**
	 * Gets the attribute OID
	 * @param context : the context
	 * @return
	 */
	public String getID(Context context);
	
	/**
	 * Gets the attribute Name
	 * @param context : the context
	 * @return
	 */
	public String getName(Context context);
	
	
	/**
	 * Sets the attribute Name
	 * @param context : the context
	 * @param newName : the new name
	 */
	public void setName(Context context, String newName) throws OntoException;
	
	/**
	 * Gets the owner of the attribute  (Type, Extension, TabProp)
	 * @param
	 * fullPath : Ultimate Aggregating Father (Parent of the dictionary)
	 */	
	public String getOwnerName(boolean fullPath);
	
	/**
	 * has Magnitude ? ...
	 * @param context
	 * @return
	 */
	public boolean hasMagnitude(Context context);
	/**
	 * Gets the DAuAttrInfos for the given language
	 * @param context
	 * @return the Attribute Infos  
	 */
	public IDAuAttrInfos getAttrInfos(Context context);
	
	/**
	 * Gets the DAuData representing the attribute
	 * @param context
	 * @return the DAudata
	 */
	public DAuData getData(Context context);
	
	public String getPrimitive(Context context) throws MatrixException;
	
	/**
	 * States if the attribute is basic
	 * @param context
	 * @return true if the attribute has no magnitude
	 *  * for V6Attribute will allways return false
	 */
	public boolean isBasic(Context context);
	
	
	/**
	 * States if the attribute is Volatile
	 * for PLMAttributes owned by VPMV3 will return false
	 * for V6Attribute will allways return true
	 * @param context
	 * @return isVolatile
	 */
	public boolean isVolatile(Context context );
	
	
	/**
	 * Set the volatile status
	 * for PLMAttributes owned by VPMV3 will do nothing
	 * for V6Attribute will do nothing
	 * @param context
	 * @param is_volatile
	 */
	public void setVolatile(Context context, boolean is_volatile) throws OntoException;
	
	/**
	 * States if the attribute is a String
	 * @param context
	 * @return 
	 */
	public boolean isString(Context context);
	
	/**
	 * States if the attribute name is forbidden for creation
	 * @param context
	 * @return 
	 */
	public boolean isForbidden(Context context);
	
	
	/**
	 * Sets the DAuAttrInfos for the given langage /!\ will overwrite the previous characteristic
	 * will be used to define new Attribute Characteristic and to update existing ones
	 * if the arbitrary flag is set to false the user will be informed if the new characteristic are 
	 * correct and an error message will be raised to the UI, in case of VPMV3 attributes defined on the same 
	 * BO cannot be cascaded and the function will return false
	 * 
	 * Warning : if arbitrary is set to true the function will not provide any feedback
	 * @param context
	 * @param attNewCharacteristic
	 * @param arbitrary set a attribute characteristic arbitraly, /!\ without any control
	 * @return bProceed : a boolean set to false in case of coflicts
	 * will not happen if arbitrary is set to true for VPMV3 attributes defined on the same 
	 */
	public boolean setAttrInfos(Context context, IDAuAttrInfos attNewCharacteristic, boolean arbitrary) throws OntoException;
	
	/**
	 * States if the attribute can be used in a uniqueness key
	 * @param context
	 * @return 
	 */
	public boolean canBeUsedInUniquenessKey(Context context) ;
	/**
	 * States if the attribute characteristic can be changed
	 * for a given language (an arbitrary characteristic can be redefined, a cloned charasteristic can not change)
	 * example attribute owned by deployed type, Inherited attribute, volatile
	 * @param context
	 * @return 
	 */
	public boolean canBeModified(Context context) ;
	/**
	 * States if the attribute characteristic can be renamed or deleted
	 * for a given language only 
	 * (an arbitrary characteristic can be deleted,renamed, a cloned charasteristic can not change)
	 * @param context
	 * @return 
	 */
	public boolean canBeRemoved(Context context);
	
	/**
	 * Delete the attribute without any control
	 * @param context
	 * @throws Exception 
	 */
	public void delete(Context context) throws Exception;
	/**
	 * Delete the attribute without any control
	 * can only be called before the first deployment - V6 attribute cannot be rename or delete after a deployment
	 * but can be deleted once deployed even in the cases where they cannot be modify
	 */
	public boolean deleteOnceDeployed(Context context) throws Exception; 
	
	/**
	 * return the Publication status of the attribute the publication status only exists on VPMV3 
	 * attributes returns an empty array for V6 Atributes
	 */
	public String getPublishStatus(Context context) throws OntoException; 
	
	/**
	 * get UUID Attribute
	 */
	public String getUUID(Context context) throws Exception;
	/**
	 * return the uniqueness keys where the attribute is used
	 */
	public ArrayList<IDAuUniquenessKey> getUniquenessKeys(Context context);	
	
	public boolean isDeprecated(Context context);
	
	public void setDeprecated(Context context, boolean bDeprecated, boolean bMasterOnly) throws OntoException;
	public String getMaxLengthFromAdmin(Context context) throws Exception;
}

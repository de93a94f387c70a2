package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

/**
 * Interface for all the attribute characteristics
 * 
 */

public interface IDAuAttrInfos 
{
	/**
	 * Gets the type of the attribute
	 * @param context
	 * @return
	 */
	public String getType(Context context);
	
	/**
	 * Gets the magnitude of the attribute
	 * @param context
	 * @return
	 */
	public String getMagnitude(Context context);
	/**
	 * Gets the preferred unit of the attribute
	 * @param context
	 * @return
	 */
	public String getPreferredUnit(Context context);
	/**
	 * Gets the length of the attribute 
	 * @param context
	 * @return
	 */
	public String getLength(Context context);
	/**
	 * Gets the default value of the attribute
	 * Only Meaningful for deployed attributes
	 * @param context
	 * @return the default value (empty String if no default value)
	 */
	public String getDefaultValue(Context context);
	/**
	 * Used during synchronisation / comparisons
	 * @param context
	 * @return
	 */
	public boolean hasDefault(Context context);
	/**
	 * Used during synchronisation / comparisons
	 * @param context
	 * @param hasDefaultValue 
	 */
	public void setHasDefault(Context context, boolean hasDefaultValue);
	
	/**
	 * Gets the default value expressed in MKS unit (if applicable)
	 * Only Meaningful for deployed attributes
	 * Used during synchronisation / comparisons
	 * @param context
	 * @return the default value (empty String if no default value)
	 */
	public String getDefaultValueFromMKS(Context context);
	/**
	 * Gets the default value expressed in MKS unit (if applicable)
	 * @param value : the value to evaluate in MKS
	 * @return the value expressed in MKS unit (empty String if no default value)
	 */
	public String getMKSValue(Context context, String value);
	/**
	 * Gets the default value expressed in Visual unit (if applicable)
	 * Used during synchronisation / comparisons
	 * @param context
	 * @return the default value (empty String if no default value)
	 */
	public String getVisualDefaultValue(Context context);
	/**
	 * Gets the default value expressed for EMatrix, in case of date attribute
	 * Used during synchronisation / comparisons
	 * @param context
	 * @return the default value (empty String if no default value)
	 */
	public String getEMatrixInputDefaultValue(Context context);
	
	
	/**
	 * Gets the reset on cloning flag. Only meaningful for Attributes owned by VPMV3
	 * @param context
	 * @return  the Reset on cloning flag
	 */
	public boolean getResetOnCloning(Context context);
	
	/**
	 * Gets the reset on new version flag. Only meaningful for Attributes owned by V6
	 * @param context
	 * @return
	 */
	public boolean getResetOnNewVersion(Context context);
	
	/**
	 * Gets the access /  Only meaningful for Attributes owned by V6. Cf V6Constants for valid values
	 * @param context
	 * @return
	 */
	public String getUserAccess(Context context);
	
	///////////////// GET/SET Values
public boolean getMultiValuated(Context context);
	
	/**
	 * Returns the visual range (empty array if none)	
	 * @param context
	 * @return the visual range (empty array if none)
	 */
	public ArrayList<String> getRange(Context context);
	
	/**
	 * Methods to get the MKS range and translate it to EMatrix Range values 
	 * @param context
	 * @return MKSrange (empty array if none)
	 * @throws Exception
	 */
	public ArrayList<String> getEMatrixRangeValues(Context context) throws Exception;
	
	/**
	 * Gets the visual range in function of the attribute owner context
	 * should not be used for PLMAttributeUnit
	 * @param context
	 * @return
	 */
	public ArrayList<String> getVisualRange(Context context);	
	
	
	/////////////Flags
	
	/**
	 * Used during synchronisation / comparisons : this flag is provided by V6 only on PLM attributes
	 * @param context
	 * @return
	 */
	public boolean getV6Exportable(Context context);
	
	/**
	 * Used during synchronisation / comparisons this flag is provided by V6 only on PLM attributes
	 * @param context
	 * @return
	 */
	public boolean get3DXMLExposed(Context context);
	
	/**
	 * Determines whether or not the attribute is Volatile
	 * Only available from the moment the attribute is deployed
	 * Only meaningful for PLMattributes not owned  by VPMV3
	 * for any other attribute returns false
	 * @param context
	 * @return
	 */
	public boolean isVolatile(Context context);
	/**
	 * Used during attribute deploy and synchronisations with V6
	 * @param context
	 * @return
	 */
	public String get6WPredicate(Context context);
	
	/**
	 * Used during attribute deploy and synchronisations with V6
	 * @param context
	 * @return
	 */
	public boolean getIndexation(Context context);
	
	 /**
	 * Determines whether or not the attribute is Deprecated
	 * Only available from the moment the attribute is deployed S
	 * will return false if the attribute is not deployed
	 * @param context
	 * @return
	 */
	public boolean getDeprecated(Context context);
	
	 /**
	 * Sets the attribute Deprecation status from the attribute characteristic
	 * should not be used directly on the attribute but only from transaction objetcs
	 * to guarantee the coherency of all attributes of the same geometry  
	 * related to the same deployed attribute
	 * @param context
	 * @param bool			: set or relese deprecated
	 */
	public void setDeprecated(Context context, boolean bool);
	
	/**
	 * Sets the user access of the attribute characteristic
	 * @param context
	 * @param userAccess
	 */
	 public void setUserAccess(Context context, String userAccess);
		
	/**
	 * Retrieves the flag indicating whether an attribute is reset on fork.
	 * @param context
	 * @return - <code>boolean</code> value: True if set.
	 */

	public boolean getResetOnFork(Context context);
	
	public void setResetOnFork(Context context, boolean bResetOnFork);
	/**
	 * Gets the Multiline status from the attribute characteristic
	 * 
	 * @param context
	 * 
	 * @return the Multiligne status stored
	 */
	public boolean getMultiline(Context context);
	
	/**
	 * Sets the multilining characteristic
	 * 
	 * @param context
	 * @param status - be set or relesed multiligne
	 */
	public void setMultiline(Context context, boolean status);

}

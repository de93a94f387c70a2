package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.ontology_itfs.OntoImpossibleCreationException;

import java.util.ArrayList;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Dictionary extension interface.
 * Defines a set of commons methods to be used in Dictionary Author
 */

public interface IDAuExtension {

  /**
   * Returns the ID associated to this extension.
   * 
   * @param iContext
   *            The matrix context.
   * 
   * @return An ID (a non empty string).
   */

  public String getID(Context iContext);
  /**
   * Returns extension name
   * @param iContext
   * @return
   */
  public String getName(Context iContext);
  /**
   * Returns extension name
   * @return
   */
  public String getName();
  /**
   * Returns extension ontology information
   * @param iContext
   * @return
   * @throws OntoException
   */
  public int getNatureInfos(Context iContext) throws OntoException;
/**
 * Returns the number of attribute
 * @param iContext
 * @return
 * @throws OntoException
 */
  public int getNumberOfAttributes(Context iContext) throws OntoException;
/**
 * Returns the package to which extension is attached
 * @param iContext
 * @return
 * @throws OntoException
 */
  public IDAuPackage getPackage(Context iContext) throws OntoException;
/**
 * Sets the extension name
 * @param iContext
 * @param iName
 * @throws OntoException
 */
  public void setName(Context iContext, String iName) throws OntoException;
/**
 * Returns all the inheritors of the extension.
 * @param iContext
 * @param iRecursive
 * @param iPackage
 * @return
 * @throws OntoException
 */
  public ArrayList getChildren(Context iContext, boolean iRecursive, IDAuPackage iPackage) throws OntoException;

  /**
   * Returns the core type of the current extension.
   * 
   * @param iContext
   *            The current context.
   * 
   * @return The core type of the current extension.
   */

  public String getCoreType(Context iContext);
/**
 * Returns the father of the current extension.
 * @param iContext
 * @return father of the extension
 * @throws OntoException
 */
  public IDAuExtension getFather(Context iContext) throws OntoException;
/**
 * Returns the direct parent of the current extension.
 * @param iContext
 * @return
 * @throws OntoException
 */
  public IDAuExtension getDirectParent(Context iContext) throws OntoException;
/**
 * Indicates whether the current extension is the root of a tree of extensions.
 * @param iContext
 * @return <b>true</b> if the extension is a root, <b>false</b> otherwise.
 */
  public boolean isRoot(Context iContext);
  /**
   * Indicates whether the current extension extends EntityRelationship types
   * @param iContext
   * @return
   * @throws Exception
   */
  public boolean extendsEREntities(Context iContext) throws Exception;
/**
 * Indicates whether the current extension is Customizable
 * @param iContext
 * @return
 * @throws MatrixException
 */
  public boolean isPublic(Context iContext) throws MatrixException;
  /**
   * Returns the list of the scopes for the current extension.
   * 
   * @param iContext
   *            The current context.
   * @param iRecursive
   *            Indicates whether the inherited scopes have to be returned.
   * 
   * @return A list of scopes. An empty list could indicate that all the scopes
   *         are considered as valid.
   * 
   * @exception OntoException
   *                The related ontology is not specified or unknown type id
   */

  public ArrayList<IDAuType> getScopes(Context iContext, boolean iRecursive)
      throws OntoException;
  /**
   * Returns the list of the inherited scopes for the current extension.
   * 
   * @param iContext
   *            The current context.
   * 
   * @return A list of scopes. An empty list could indicate that all the scopes
   *         are considered as valid.
   * 
   * @exception OntoException 
   *                Bad traverse
   */
  public ArrayList<IDAuType> getInheritedScopes(Context iContext)
      throws OntoException;
  /**
   * Returns the list of attributes defined for this parent.
   * 
   * @param iContext
   *            The current context.
   * @throws OntoException 
   */
  public ArrayList getAttributes(Context iContext) throws OntoException ;
  /**
   * Returns the list of volatile attributes for this parent.
   * @param iContext
   * @throws OntoException
   */
  public ArrayList getVolatileAttributes(Context iContext) throws OntoException;
  /**
   * Returns the list of inherited attributes for this parent.
   * @param iContext
   * @return
   * @throws OntoException
   */
  public ArrayList<IDAuAttribute> getInheritedAttributes(Context iContext) throws OntoException;
  /**
   * Returns the list of all attributes for this parent.
   * @param iContext
   * @return the list of all attributes for this parent.
   * @throws OntoException
   */
  public ArrayList<IDAuAttribute> getAllAttributes(Context iContext) throws OntoException;

  /**
   * Returns the attribute of the parent, given its identifier.
   * 
   * @param iContext
   *            The current context.
   * 
   * @param iId
   *            The attribute identifier.
   * 
   * @return The DAuAttribute corresponding to the specified identifier.
   * @exception OntoException 
   */
  public IDAuAttribute getAttributeFromId(Context iContext, String iId) throws OntoException ;

  /**
   * Return the list of uniqueness keys of parent
   * @param iContext
   * @return
   */
  public ArrayList<IDAuUniquenessKey> getUniquenessKeys(Context iContext);

	 /**
   * Returns the UUID associated to this extension.
   * 
   * @param iContext
   *            The matrix context.
   * 
   * @return An UUID.
   * @throws Exception 
   */

  public String getUUID(Context iContext) throws Exception;

  /**
   * Same arguments and exception as IDAuType.hasSpecializationInSpecifiedPackage, so callers can
   * ask it of types and extensions alike.
   */
  public boolean hasSpecializationInSpecifiedPackage(Context iContext, IDAuPackage pack) throws OntoException ;
  /**
   * Creates and returns a non persistent instance of DAuAttrInfos.
   * 
   * @param iContext
   *            The current context.
   * @param iData
   *              Attribute data
   * @throws OntoException 
   */

  public IDAuAttrInfos createAttrInfos(Context iContext, DAuAttrInfosData iData) throws OntoException;

  /**
   * Creates a new DAuAttribute.
   * 
   * @param iContext
   *            The current context.
   * @param iAName
   *            The attribute name.
   * @param iAttrInfos
   *            The attribute description.
   * @throws OntoException 
   * @throws OntoImpossibleCreationException 
   */

  public IDAuAttribute addAttribute(Context iContext, String iAName, IDAuAttrInfos iAttrInfos) throws OntoImpossibleCreationException, OntoException;

  /**
   * Indicates whether the current extension can be deleted/modified
   * 
   * @param iContext
   *            The matrix context.
   * 
   * @return <b>true</b> if the extension can be deleted, <b>false</b>
   *         otherwise.
   */
  public boolean canBeModified(Context iContext) ;

  /**
   * Like canBeModified, declares no checked exception, so an implementation has to turn any
   * database or ontology error into a boolean itself.
   */
  public boolean canBeDerivedToAddScope(Context iContext);

  /**
   * Deletes the current extension.
   * 
   * @param iContext
   *            The matrix context.
   * @throws Exception 
   */

  public void delete(Context iContext) throws Exception;
/**
 * Physical deletion of extension.
 * @param iContext
 * @return
 * @throws Exception
 */
  public boolean deleteOnceDeployed(Context iContext) throws Exception;
/**
 * Sets scopes for extension
 * @param iContext
 * @param iScopes
 * @param iRecursive
 * @return
 * @throws OntoException
 */
  public boolean setScopes(Context iContext, ArrayList<IDAuType> iScopes, boolean iRecursive) throws OntoException;
/**
 * Removes scopes for extension
 * @param iContext
 * @throws OntoException
 */
  public void removeScopes(Context iContext) throws OntoException;
/**
 * Returns the publication status of extension
 * @param iContext
 * @return
 * @throws OntoException
 */
  public String getPublishStatus(Context iContext) throws OntoException;
  /**
   * Returns the description of extension.
   * 
   * @param iContext
   *            The matrix context.
   * @throws OntoException 
   */

  public String getDescription(Context iContext) throws OntoException ;
/**
 * Sets isKindInstanceMode state
 * @param iContext
 * @param isKindInstanceMode
 * @param iRecursive
 * @return
 * @throws OntoException
 */
  public boolean setStaticAssociation(Context iContext, boolean isKindInstanceMode, boolean iRecursive) throws OntoException;
/**
 * Checks if isKindInstance  mode is set to true
 * @param iContext
 * @return
 * @throws OntoException
 */
  public boolean isStaticAssociation(Context iContext) throws OntoException ;

  /**
   * Read side of setIconName below. Unlike the setter it takes no recursion flag and returns a
   * single name.
   */
  public String getIconName(Context iContext) throws OntoException;

  /**
   * The iRecursive flag matches the one on setScopes, setDeprecated, setAbstract and
   * setStaticAssociation. IDAuType.setIconName has the same signature.
   */
  public void setIconName(Context iContext, String iIconName, boolean iRecursive) throws OntoException;
/**
 * Sets description for extension
 * @param iContext
 * @param iDesc
 * @return
 * @throws OntoException
 */
  public boolean setDescription(Context iContext, String iDesc) throws OntoException;
  /**
   * Returns the description of extension from admin
   * @param iContext
   * @return
   * @throws MatrixException
   */
  public String getDescriptionFromAdmin (Context iContext)  throws MatrixException;
/**
 * Sets the description
 * @param description
 */
  public void setDescription(String description);
  /**
   * Checks if extension is deprecated
   * @param iContext
   * @return
   */
  public boolean isDeprecated(Context iContext);
/**
 * Call to set custom object deprecated property
 * @param iContext
 * @param isDeprecated
 * @param iRecursive
 * @return
 * @throws OntoException
 */
  public boolean setDeprecated(Context iContext, boolean isDeprecated, boolean iRecursive) throws OntoException;
  /**
   * Check if custom tobject is abstract
   * @param iContext
   * @throws MatrixException 
   */
  public boolean isAbstract(Context iContext) throws MatrixException;
  
  
  /**
	 * Set custom tobject abstract property
	 * 
	 * @param iContext
	 * @param isAbstract
	 * @param iRecursive
	 * @return
	 * @throws Exception 
	 */
  public boolean setAbstract(Context iContext, boolean isAbstract, boolean iRecursive) throws Exception;

	/**
	 * Declares MatrixException, as isPublic and isAbstract do, not OntoException. Callers that
	 * only catch OntoException need another handler.
	 */
	public boolean isCustomerInterface(Context context) throws MatrixException;
}

package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;

import java.util.ArrayList;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Interface which must be implemented by all the specific types.
 */

public interface IDAuType {

    /**
     * Returns the ID of the current object.
     * 
     * @param iContext
     *            The current application context.
     * 
     * @return The ID of the current object.
     */

    public String getID(Context iContext);
    /**
     * Returns the Type name
     * @param iContext
     * @return
     */
    public String getName(Context iContext);
/**
 * Returns the Type name
 * @return
 */
    public String getName();

    /**
     * Same signature and exception as IDAuExtension.getPackage.
     */
    public IDAuPackage getPackage(Context iContext) throws OntoException;

    /**
     * Returns the nature of the current object.
     * 
     * @param iContext
     *            The current application context.
     * 
     * @return The nature of the current object.
     * 
     * @exception OntoException 
     *                Error getting nature.
     */
    public int getNatureInfos(Context iContext) throws OntoException ;
/**
 * Returns the number of attributes contained in the current type
 * @param iContext
 * @return
 * @throws OntoException
 */
    public int getNumberOfAttributes(Context iContext) throws OntoException;
/**
 * Indicates whether the current type is an instance or not
 * @param iContext
 * @return
 * @throws MatrixException
 */
    public boolean isAnInstance(Context iContext) throws MatrixException;
/**
 * Indicates whether the current type is a relation or not
 * @param iContext
 * @return
 * @throws MatrixException
 */
    public boolean isARelation(Context iContext) throws MatrixException;

/**
 * Indicates whether the current type is a type or not
 * @param iContext
 * @return
 * @throws MatrixException
 */
    public boolean isAType(Context iContext) throws MatrixException;
/**
 * Sets name for current type
 * @param iContext
 * @param iName
 * @throws OntoException
 */
    public void setName(Context iContext, String iName) throws OntoException;
/**
 * returns the children of the current object
 * @param iContext
 * @param iRecursive
 * @param iLibrary
 * @return
 * @throws OntoException
 */
    public ArrayList getChildren(Context iContext, boolean iRecursive, IDAuPackage iLibrary) throws OntoException;
/**
 * Returns the UUID associated to this type.
 * @param iContext
 * @return
 * @throws Exception
 */
    public String getUUID(Context iContext) throws Exception;
/**
 * Returns the direct parent of the current handler.
 * @param iContext
 * @return
 * @throws OntoException
 */
    public IDAuType getDirectParent(Context iContext) throws OntoException;

    /**
     * Returns a raw ArrayList, so elements are not typed at compile time and callers must cast
     * them.
     */
    public ArrayList getExtendingExtensions(Context iContext) throws OntoException;
    /**
     * Indicates whether the current type can be extended or not.
     * 
     * @return <b>true</b> if the type can be extended, <b>false</b> otherwise.
     * @throws MatrixException 
     */
    public boolean isExtensible(Context iContext) throws MatrixException;
/**
 * Indicates whether the current type is customizable or not
 * @param iContext
 * @return
 * @throws MatrixException
 */
    public boolean isPublic(Context iContext) throws MatrixException;
/**
 * Indicates whether the current type is Abstract or not
 * @param iContext
 * @return
 * @throws MatrixException
 */
    public boolean isAbstract(Context iContext) throws MatrixException;

    /**
     * Declares no checked exception, unlike isAbstract and isPublic, so an implementation has to
     * handle MatrixException itself.
     */
    public boolean isRoot(Context iContext);


    /**
     * Raw ArrayList, while getInheritedAttributes and getAllAttributes return ArrayList of
     * IDAuAttribute. Elements here are only checked when cast.
     */
    public ArrayList getAttributes(Context iContext) throws OntoException;
/**
 * Returns the list of volatile attributes
 * @param iContext
 * @return
 * @throws OntoException
 */
    public ArrayList getVolatileAttributes(Context iContext) throws OntoException;

    /**
     * Typed ArrayList of IDAuAttribute, unlike getAttributes and getVolatileAttributes.
     */
    public ArrayList<IDAuAttribute> getInheritedAttributes(Context iContext) throws OntoException;
/**
 * Returns all attributes of the current handler.
 * @param iContext
 * @return
 * @throws OntoException
 */
    public ArrayList<IDAuAttribute> getAllAttributes(Context iContext) throws OntoException;
/**
 * get Attribute From ID
 * @param iContext
 * @param iId
 * @return
 * @throws OntoException
 */
    public IDAuAttribute getAttributeFromId(Context iContext, String iId) throws OntoException;
    /**
     * Same arguments and exception as IDAuExtension.hasSpecializationInSpecifiedPackage.
     */
    public boolean hasSpecializationInSpecifiedPackage(Context iContext, IDAuPackage pack) throws OntoException;

    /**
     * Its IDAuAttrInfos result is the argument that addAttribute takes.
     */
    public IDAuAttrInfos createAttrInfos(Context iContext, DAuAttrInfosData iData) throws OntoException;
/**
 * Creates the requested uniquenessKey on the current type.
 * @param iContext
 * @param iName
 * @param iLinkVersion
 * @param iAttributes
 * @param iDocPackage
 * @param isActive
 * @param isDefault
 * @return
 * @throws OntoException
 * @throws Exception
 */
    public IDAuUniquenessKey createUniquenessKey(Context iContext, String iName, IDAuExtension iLinkVersion, ArrayList<IDAuAttribute> iAttributes, IDAuPackage iDocPackage, boolean isActive, boolean isDefault) throws OntoException, Exception;
    /**
     * Returns all uniquenessKeys of the current object.
     * 
     * @param iContext
     *            The matrix context.
     * 
     * @return A list of DAuUniquenessKey.
     */
    public ArrayList<IDAuUniquenessKey> getUniquenessKeys(Context iContext);
    


    /**
     * Declares only OntoException, while IDAuExtension.addAttribute also lists
     * OntoImpossibleCreationException.
     */
    public IDAuAttribute addAttribute(Context iContext, String iAName, IDAuAttrInfos iAttrInfos) throws OntoException;

    /**
     * Declares no checked exception, so an implementation has to handle any error itself and
     * answer with a boolean.
     */
    public boolean canBeModified(Context iContext);

    /**
     * Declares Exception, so callers have to catch Exception. deleteOnceDeployed is a separate
     * call that also returns a boolean.
     */
    public void delete(Context iContext) throws Exception;
    /**
     * Physically delete the current handler.
     * @param iContext
     * @return
     * @throws Exception
     */
    public boolean deleteOnceDeployed(Context iContext) throws Exception;
    /**
     * Returns the publication status of the current type.
     * 
     * @param iContext
     *            The current application context.
     * 
     * @return The publication status of the current type.
     * 
     * @exception OntoException 
     *                Bad traverse to the ontology
     */
    public String getPublishStatus(Context iContext) throws OntoException;

    /**
     * Returns the description of the current object.
     * 
     * @param iContext
     *            The current application context.
     * 
     * @return The description corresponding to the current type. This can be an
     *         empty string.
     * 
     * @exception OntoException 
     *                Bad traverse to the ontology
     */
    public String getDescription(Context iContext) throws OntoException;

    /**
     * Returns the core type for the current instance.
     * 
     * @param iContext
     *            The current application context.
     * 
     * @return The core type for the current instance.
     * 
     * @exception OntoException 
     *                Bad traverse to the ontology
     */
    public String getCoreType(Context iContext) throws OntoException;
    /**
     * Returns the instance name of the current type.
     * 
     * @param iContext
     *            The current application context.
     * @param iRecursive
     *            The immediate returned instance names should be recursive
     * 
     * @return The instance name corresponding to the current type. This can be
     *         an empty string.
     * 
     * @exception OntoException  
     */
    public String getInstanceName(Context iContext, boolean iRecursive) throws OntoException;
/**
 * Returns the icon of the current type.
 * @param iContext
 * @return
 * @throws OntoException
 */
    public String getIconName(Context iContext) throws OntoException;
    /**
     * Returns the root instance name of this object.
     */
    public String getRootInstanceName(Context iContext) throws OntoException;
    /**
     * Returns the name of the top level object of the Specialization hierarchy.
     */
    public String getRootName(Context iContext) throws OntoException;
    /**
     * Sets the instance name for this type.
     */
    public void setInstanceName(Context iContext, String iInstanceName, boolean iRecursive) throws OntoException;

    /**
     * Sets the icon name of the current type.
     * 
     * @param iContext
     * @param iIconName
     * @param iRecursive
     * @throws OntoException 
     */
    public void setIconName(Context iContext, String iIconName, boolean iRecursive) throws OntoException;
    /**
     * Sets the description for the current object.
     * 
     * @param iContext
     *            The matrix context.
     * @param iDesc
     *            The new description of the current object.
     * 
     * @return <b>true</b> if the description has been modified, <b>false</b>
     *         otherwise.
     * @throws OntoException 
     */

    public boolean setDescription(Context iContext, String iDesc) throws OntoException;
    /**
     * Returns the description of the current object.
     * 
     * @param iContext
     *            The matrix context.
     * 
     * @return get description from admin
     * 
     */
    public String getDescriptionFromAdmin (Context iContext) throws Exception ;
    /**
     * Set description
     * @param iDescription
     */
    public void setDescription(String iDescription);

    /**
     * No checked exception here, while setDeprecated declares OntoException.
     */
    public boolean isDeprecated(Context iContext);
/** Call to set custom object deprecated property
   * @param iContext
   * @param iDeprecated
   * @param iRecursive
   * @return
   * @throws OntoException
   */
  public boolean setDeprecated (Context iContext, boolean iDeprecated, boolean iRecursive) throws OntoException;

  /**
   * Declares Exception, broader than setDeprecated's OntoException, so callers need a wider catch.
   */
  public boolean setAbstract(Context iContext, boolean iAbstract, boolean iRecursive) throws Exception;
	 
}

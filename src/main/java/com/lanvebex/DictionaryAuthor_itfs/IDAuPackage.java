package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.ontology_itfs.OntoImpossibleCreationException;

import java.util.ArrayList;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * Base interface of IDAuDSPackage. DS packages add the DS creation methods on top of it.
 */
public interface IDAuPackage {


	/**
	 * Indicates whether the current package can be deleted or not.
	 * 
	 * @param iContext
	 *            the current context
	 * 
	 * @return <b>true</b> if the current package can be removed from
	 *         DictionnaryAuthor, <b>false</b> if it cannot.
	 */

	public boolean canBeDeleted(Context iContext);

	/**
	 * Indicates whether the current package can be modified or not.
	 * 
	 * @param iContext
	 *            the current context
	 * 
	 * @return <b>true</b> if the current package can be modified,
	 *         <b>false</b> otherwise.
	 */

	public boolean canBeModified(Context iContext);

	/**
	 * Deletes a package
	 * 
	 * @param iContext
	 *            The current context.
	 * @throws Exception 
	 */

	public void delete(Context iContext) throws Exception;

	/**
	 * Deletes a package of the internal model.
	 * 
	 * @param iContext
	 *            The current context.
	 * @throws Exception 
	 */
	public void deleteInternal(Context iContext) throws Exception;

	/**
	 * Exports the package in a string.
	 * 
	 * @param iContext
	 *            the current context
	 * 
	 * @return a string containing the current package description.
	 * @throws Exception 
	 */

	public String export(Context iContext) throws Exception;

	/**
	 * Returns the id corresponding to the current package.
	 * 
	 * @return The identifier corresponding to the current package.
	 */

	public String getID(Context iContext);

	/**
	 * Returns the package name.
	 * 
	 * @return The name of the current package.
	 */

	public String getName(Context iContext);
/**
 * Returns package name
 * @return
 */
	public String getName();
	/**
	 * Sets the name of the current object.
	 * 
	 * @param iContext
	 *            The current application context.
	 * @param iNewname
	 *            The new name to be affected to the current object.
	 */

	public void setName(Context iContext, String iNewname) throws OntoException;

	/**
	 * Returns the description of the current package.
	 * 
	 * @return The description corresponding to the current package. This can be
	 *         an empty string.
	 */

	public String getDescription(Context iContext);

	/**
	 * Sets the description of the current package.
	 * 
	 * @param iContext
	 *            The current application context.
	 * @param iDesc
	 *            The new description string.
	 */

	public void setDescription(Context iContext, String iDesc) throws OntoException;

	/**
	 * Returns the Engine or IRPlast prefix of the current object.
	 * 
	 * @return The Engine or IRPlast prefix.
	 */
	public String getIRPCCusto(Context iContext);

	/**
	 * Indicates whether this package is an IRPlast customization or not.
	 */
	public boolean isIRPCCusto(Context iContext);

	/**
	 * Returns the last modification data of the current package.
	 */

	public String getLastModified(Context iContext);

	/**
	 * Returns the manager associated to this object. A manager allows to
	 * manage the collection objects (types, extensions...) within this
	 * application.
	 */

	public IDAuManager getManager(Context iContext);

	/**
	 * Indicates whether this package is a DS customizable package or not.
	 * 
	 * @exception MatrixException
	 */

	public boolean isPublic(Context iContext) throws MatrixException;

	/**
	 * Indicates whether this package is a DS Facility package or not.
	 * 
	 * @exception MatrixException
	 */

	public boolean isDSModeler(Context iContext) throws MatrixException;

	/**
	 * Indicates whether this package is an entity relationship package or not.
	 */
	public boolean isERPackage(Context iContext) throws Exception;

	/**
	 * Returns true if this package is the first one in a list of packages
	 * ordered by path.
	 * 
	 * @param iContext
	 *            The current application context.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public boolean isTopPackage(Context iContext) throws OntoException;

	/**
	 * Returns the prefix associated to the current package.
	 */
	public String getPrefix (Context iContext);

	/**
	 * Returns the nature of the current package.
	 */
	public String getNature (Context iContext);

	/**
	 * Returns the types or extensions contained in the package.
	 */

	public DAuData getAllTypesOrExtensions(Context iContext);

	/**
	 * Returns the type with the given name that belongs to this library.
	 * 
	 * @param iContext
	 *            The current application context.
	 * 
	 * @param iName
	 *            The name of the type to be retrieved.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */
	public IDAuType getType(Context iContext, String iName) throws OntoException;

	/**
	 * Returns the list of types corresponding to the current package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getTypes(Context iContext) throws OntoException;

	/**
	 * Returns the list of public types corresponding to the current package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getPublicTypes(Context iContext) throws OntoException;

	/**
	 * Returns the list of public instances corresponding to the current package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getPublicInstances(Context iContext) throws OntoException;

	/**
	 * Returns the list of extensible instances belonging to the current package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getExtensibleInstances(Context iContext) throws OntoException;

	/**
	 * Returns the <i>extensible</i> types of the current package.
	 * 
	 * @param iContext
	 *            The current application context.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getExtensibleTypes(Context iContext) throws OntoException;

	/**
	 * Returns the extension with the given name that belongs to this library.
	 * 
	 * @param iContext
	 *            The current application context.
	 * 
	 * @param iName
	 *            The name of the extension to be retrieved.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public IDAuExtension getExtension(Context iContext, String iName) throws OntoException;

	/**
	 * Returns the list of extensions corresponding to the current package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getExtensions(Context iContext) throws OntoException;

	/**
	 * Returns a list containing the specializable types of this package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */
	public ArrayList getSpecializableTypes(Context iContext) throws OntoException;
	/**
	 * Same exception contract as getSpecializableTypes. The raw ArrayList gives no compile-time
	 * element type.
	 */
	public ArrayList getSpecializableInstances(Context iContext) throws OntoException;

	/**
	 * Returns the first level specializable types of this package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */
	public ArrayList getFirstLevelSpecializableTypes(Context iContext) throws OntoException;
	/**
	 * Same exception contract as getFirstLevelSpecializableTypes.
	 */
	public ArrayList getFirstLevelSpecializableInstances(Context iContext) throws OntoException;

	/**
	 * Returns a list containing the specializable extensions of this package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */
	public ArrayList getSpecializableExtensions(Context iContext) throws OntoException;

	/**
	 * Returns the first level specializable extensions of this package.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public ArrayList getFirstLevelSpecializableExtensions(Context iContext) throws OntoException;

	/**
	 * Returns the type or extension corresponding to a given id.
	 * 
	 * @exception OntoException
	 *                The related ontology is not specified.
	 */

	public DAuData getTypeOrExtensionFromId(Context iContext, String iPageId)
			throws OntoException;

	/**
	 * Returns a list with all higher libraries affected to the current library,
	 * except itself.
	 */

	public ArrayList getDirectParents(Context iContext) throws OntoException;

	/**
	 * Returns the list of all the library referenced by this library.
	 */

	public ArrayList getReferencedPackages(Context iContext) throws OntoException;

	/**
	 * Returns the list of all the library referencing this library.
	 */

	public ArrayList getReferencingPackages(Context iContext) throws OntoException;

	/**
	 * Returns the uuid identifying the package.
	 * 
	 * @return The uuid of the current package.
	 * @throws Exception 
	 */

	public String getUUID(Context iContext) throws Exception;

	/**
	 * Declares no checked exception, so an implementation must handle any ontology or database
	 * error itself rather than throw it.
	 */
	public ArrayList<IDAuUniquenessKey> getUniquenessKeys(Context iContext);

	/**
	 * Creates a new extension, among the specified package.
	 * 
	 * @param iContext
	 *            The current context
	 * @param iName
	 *            The extension name.
	 * @param iEngPrefix
	 *            The extension prefix
	 * @param iInheritanceVec
	 *            The list of DAuTypes where the current extension can be
	 *            inherited. An empty vector indicates that no scope is defined.
	 * @param iDesc
	 *            The extension description.
	 * 
	 * @return A new extension.
	 */

	// Methods to create specialization type/extension
	public IDAuExtension createSpecializationExtension(Context iContext,
			String iName, String iEngPrefix, ArrayList<IDAuType> iInheritanceVec,
			String iDesc) throws OntoException, OntoImpossibleCreationException;

	/**
	 * The prefix comes before the name here, the reverse of createSpecializationExtension. Both
	 * are Strings, so swapped arguments still compile.
	 */
	public IDAuType createSpecializationType(Context iContext, String iEngPrefix,
			String iName, String iDesc, boolean isAbstract)
			throws OntoException, OntoImpossibleCreationException;

	/**
	 * Same prefix-then-name order as createSpecializationType, with no isAbstract flag.
	 */
	public IDAuType createSpecializationInstance(Context iContext, String iEngPrefix,
			String iName, String iDesc) throws OntoException,
			OntoImpossibleCreationException;

	/**
	 * Returns IDAuType, the same return type as createSpecializationType.
	 */
	public IDAuType updateSpecializationTypeFromId(Context iContext, String iObjectId,
			String iEvolutionName) throws OntoException;

	/**
	 * Name comes before prefix, as in createSpecializationExtension. toCheckAPI is the only extra
	 * argument compared with it.
	 */
	public IDAuExtension createCustomerExtension(Context iContext, String iName,
			String iEngPrefix, ArrayList<IDAuType> iInheritanceVec, String iDesc,
			boolean toCheckAPI) throws OntoException, OntoImpossibleCreationException;

	/**
	 * Takes the same id and evolution name pair as updateSpecializationTypeFromId but returns an
	 * extension.
	 */
	public IDAuExtension updateCustomerExtensionFromId(Context iContext, String iId,
			String iEvolutionName) throws OntoException;

	/**
	 * Takes no prefix, unlike the specialization and customer extension creators, so its argument
	 * list does not line up with theirs.
	 */
	public IDAuExtension createDeploymentExtension(Context iContext, String iName,
			ArrayList<IDAuType> iInheritanceVec, boolean isKindInteraction, String iDesc)
			throws OntoException, OntoImpossibleCreationException;

	/**
	 * Unlike the other update-from-id methods, takes no evolution name.
	 */
	public IDAuExtension updateDeploymentExtensionFromId(Context iContext, String iId)
			throws OntoException;

	/**
	 * Returns the publication status of the current package.
	 * 
	 * @return The publication status of the current package.
	 */

	public String getPublishStatus(Context iContext) throws OntoException;

	/**
	 * Publish the current package, preventing modification of engineering
	 * objects content.
	 * 
	 * @param iContext
	 *            The current admin context.
	 */

	public void publish(Context iContext) throws OntoException;

	 /** Publish the current package, preventing modification of engineering
    * objects content.
    * @param iContext The current admin context.
    *  @param iMode publishing level.
    *  */
   public void publish(Context iContext, int iMode) throws OntoException;
   /**
    * Throws OntoException, like both publish overloads.
    */
   public void setModify(Context pContext, boolean pIsModifiable) throws OntoException;

	/**
	 * Force the validation of the Package.
	 * 
	 * @param iContext
	 *            The current admin context.
	 */

	public void validate(Context iContext) throws OntoException;

	/**
	 * Returns the list of the expected types/extensions for this instance
	 * library.
	 */

	public ArrayList getInstances(Context iContext) throws OntoException;

	/**
	 * Returns the expected type/extension for this instance library.
	 */

	public IDAuType getInstance(Context iContext, String iName) throws OntoException;

	/**
	 * Returns the list of instance names for the given type.
	 */

	public ArrayList getInstanceNamesForType(Context iContext, IDAuType iAType)
			throws OntoException;

	/**
	 * Returns the description of the current package from admin.
	 * 
	 * @param iContext
	 * @return
	 * @throws MatrixException 
	 */
	public String getDescriptionFromAdmin(Context iContext) throws MatrixException;

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description);

	/** Call to set custom object deprecated property recursively or not
	   * @param iContext
	   * @param iDeprecated
	   * @param iRecursive
	   * @return
	   * @throws OntoException
	   * @throws MatrixException 
	   */
	  public int setContentDeprecated (Context iContext, boolean iDeprecated, boolean iRecursive) throws OntoException, MatrixException ;

	/*
	 * These methods are used to change the way the package is constructed.
	 */
	public void setAddInheritedAttributes(boolean xmlgen);
	/**
	 * Starts with a capital S, unlike setAddInheritedAttributes. Both take a flag named xmlgen.
	 */
	public void SetInstancesITypesList(boolean xmlgen);

	/**
	 * The IDAuI18N argument can be obtained from IDAuManager.getI18N.
	 */
	public void setI18N(Context iContext, IDAuI18N property) throws MatrixException;

	/**
	 * Provides export from admin
	 * @param iContext: Matrix context
	 * @return the export result
	 */
	public String exportFromAdmin(Context iContext);

}

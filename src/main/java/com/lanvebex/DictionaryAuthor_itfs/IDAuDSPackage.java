package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.IOntoOntology;
import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.ontology_itfs.OntoImpossibleCreationException;

import matrix.db.Context;

/**
 * Interface which has to be implemented by all DS packages.
 */
public interface IDAuDSPackage extends IDAuPackage {

    /**
     * Creates a new DS public type, among the DS package corresponding to the
     * current object.
     * 
     * @param iContext The current context
     * @param iName The type name.
     * @param isAbstract States wheter this type is abstract or not.
     * @param isDeprecated States wheter this type is deprecated or not.
     * @param iDescription The type description.
     * 
     * @return A new DS type.
     * 
     * @throws OntoException Any error from a call to the Modeler API
     * @throws OntoImpossibleCreationException Thrown if the type cannot be
     *         created.
     */
    public IDAuType createDSType(Context iContext, String iName,
            boolean isAbstract, boolean isDeprecated, String iDescription)
            throws OntoException, OntoImpossibleCreationException;

    /**
     * Creates a new DS public extension, among the DS package corresponding to
     * the current object.
     * 
     * @param iContext The current context
     * @param iName The extension name.
     * @param isAbstract States wheter this extension is abstract or not.
     * @param isDeprecated States wheter this extension is deprecated or not.
     * @param iDescription The extension description.
     * 
     * @return A new DS extension.
     * 
     * @throws OntoException Any error from a call to the Modeler API
     * @throws OntoImpossibleCreationException Thrown if the extension cannot
     *         be created.
     */
    public IDAuExtension createDSExtension(Context iContext, String iName,
            boolean isAbstract, boolean isDeprecated, String iDescription)
            throws OntoException, OntoImpossibleCreationException;

    /**
     * Creates a new DS root extension among the DS package corresponding to
     * the current object.
     * 
     * This method allows to create the root of a tree of extension.
     * 
     * @param iContext The current context
     * @param iName name of the extension.
     * @param isAbstract States whether this extension is abstract or not.
     * @param isDeprecated States whether this extension is deprecated or not.
     * @param iDescription description of the extension.
     * 
     * @return A new DS root extension.
     * 
     * @throws OntoException Any error from a call to the Modeler API
     * @throws OntoImpossibleCreationException Thrown if the extension cannot
     *         be created.
     */
    public IDAuExtension createDSRootExtension(Context iContext, String iName,
            boolean isAbstract, boolean isDeprecated, String iDescription)
            throws OntoException, OntoImpossibleCreationException;

    /**
     * Creates a new DS deployment extension, among the DS package corresponding
     * to the current object.
     * 
     * @param iContext The current context
     * @param iName The extension name.
     * 
     * @return A new DS extension.
     * 
     * @throws OntoException Any error from a call to the Modeler API
     * @throws OntoImpossibleCreationException Thrown if the extension cannot
     *         be created.
     */
    public IDAuExtension createDSDeploymentExtension(Context iContext,
            String iName) throws OntoException,
            OntoImpossibleCreationException;

    /**
     * Returns the ontology associated with the current package (if any).
     * 
     * @param iContext The current context
     * 
     * @return An ontology, or <code>null</code> if no ontology is present.
     */
    public IOntoOntology getAssociatedOntology(Context iContext);

}

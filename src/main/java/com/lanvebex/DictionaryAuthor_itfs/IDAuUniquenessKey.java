/*
 * Declares a uniqueness key that is also an ontology individual, tying a set of attributes to the
 * type or extension it constrains and exposing its package, ontology, UUID, size and status
 * strings.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.IOntoIndividual;
import com.lanvebex.ontology_itfs.IOntoOntology;
import com.lanvebex.ontology_itfs.OntoException;

import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuUniquenessKey extends IOntoIndividual {

  public String getActivationStatus(Context iContext) throws OntoException;

  public IOntoOntology getOntology(Context iContext);

  public IDAuPackage getPackage(Context iContext) throws OntoException;

  public String getPublishStatus(Context iContext) throws OntoException;

  public int getSize(Context iContext) throws OntoException;

  public String getUniquenessKeyID(Context iContext) throws Exception;

  public String getUniquenessKeyName(Context iContext);

  public void setUniquenessKeyName(Context iContext, String iName) throws Exception;

  public void setDescription(Context iContext, String iDescription);

  public String getDescription(Context iContext);

  /**
   * Takes the same list type as setConstrainedAttributes; getConstrainableAttributes and
   * getConstrainedAttributes return lists of that same element type for reading.
   */
  public void addConstrainedAttributes(Context iContext, ArrayList<IDAuAttribute> iLinkAttributes) throws Exception;

  public ArrayList<IDAuAttribute> getConstrainableAttributes(Context iContext) throws Exception;

  public ArrayList<IDAuAttribute> getConstrainedAttributes(Context iContext);

  public IDAuExtension getConstrainedExtension(Context iContext);

  public IDAuType getConstrainedType(Context iContext);

  public void setConstrainedAttributes(Context iContext, ArrayList<IDAuAttribute> iLinkAttributes) throws Exception;

  public void deleteUniquenessKey(Context iContext) throws Exception;

  /**
   * Unlike deleteUniquenessKey this returns a boolean; both declare a general Exception.
   */
  public boolean deleteOnceDeployed(Context iContext) throws Exception;

  public void setUUID(Context iContext, String iUUID) throws Exception;

  public String getUUID(Context iContext) throws Exception;

  public String getName(Context iContext) throws Exception;
 
  public boolean checkUniqueKeyIsEnabled(Context iContext) throws Exception ;

 
  /**
   * Overload with no Context and no declared exception, unlike getName(Context) above, which
   * throws Exception.
   */
  public String getName(); 

}

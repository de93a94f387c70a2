/*
 * Declares how dictionary tooling finds packages, attributes, uniqueness keys and types or
 * extensions by name or ID, creates deployment and specialization packages, and imports, zips and
 * refreshes packages from admin data. setNoUUIDcheck, setReindexing and setDeleteAbsent take no
 * argument and return nothing, so they can only change state the implementing object keeps for
 * later calls.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

import org.slf4j.Logger;

public interface IDAuManager {

  public StringList getSpecializationPackagePrefixes(Context iContext) throws Exception;
  
  public StringList getDeploymentPackagePrefixes(Context iContext) throws Exception;
  
  /**
   * This overload declares MatrixException while the isIndependent overload below declares
   * OntoException, so callers must catch different checked exceptions depending on the overload.
   */
  public ArrayList getDSPublicPackages(Context iContext) throws MatrixException;

  public ArrayList getDSPublicPackages(Context iContext, boolean isIndependent) throws OntoException;

  public ArrayList getSpecializablePackages(Context iContext) throws OntoException;

  public ArrayList<String> getSpecializablePackagesNames(Context iContext) throws OntoException;
  /**
   * The exception pattern is reversed here: the one-argument form declares OntoException and this
   * isIndependent form declares MatrixException.
   */
  public ArrayList getSpecializablePackages(Context iContext, boolean isIndependent) throws MatrixException;

  public ArrayList getSpecializationPackages(Context iContext, String iNature) throws MatrixException;

  public ArrayList getDeploymentPackages(Context iContext, boolean isIndependent) throws MatrixException;

  public ArrayList getDeploymentPackages(Context iContext) throws MatrixException;

  public ArrayList<String> getDeploymentPackagesNames(Context iContext)  throws MatrixException ;

  public ArrayList<String> getMagnitudes(Context iContext);

  public ArrayList<String> getMagnitudeUnits(Context iContext, String iMagnitude);

  public IDAuPackage getPackageFromName(Context iContext, String iPackageName) throws OntoException;

  public IDAuPackage getPackageFromId(Context iContext, String iPackageId) throws OntoException;

  public IDAuPackage createDeploymentPackage(Context iContext, String iPackageName, String iPrefix, String iDescription) throws MatrixException ;

  /**
   * Same arguments as createDeploymentPackage plus an iNature string, the same parameter name
   * getSpecializationPackages takes.
   */
  public IDAuPackage createSpecializationPackage(Context iContext, String iPackageName, String iPrefix, String iDescription, String iNature) throws MatrixException ;

  public IDAuAttribute getAttributeFromId(Context iContext, String iAttributeId) throws OntoException;

  public long getTotalTimeToImport();

  public long getTotalTimeToInit();

  public long getTotalTimeToPushPropertiesToPage();

  /**
   * Returns the DAuData holder rather than IDAuType or IDAuExtension, so one ID lookup can yield
   * either kind.
   */
  public DAuData getTypeOrExtensionFromId(Context iContext, String iDictionaryId) throws OntoException;

  public IDAuPackage updateCustoPackageFromId(Context iContext, String iPackageId, String iName, String iDescription) throws OntoException;

  public IDAuUniquenessKey getUniquenessKeyFromId(Context iContext, String iUniquenessKeyId) throws OntoException;

  public IDAuComparator createDAuComparator(Context iContext);

  public String getExportFolder();

  public void deleteFolder(String iFolderPath) throws Exception;

  public boolean forcePackagesToPublic(Context iContext, Logger iLogger);

  /**
   * Three overloads: this one returns the archive as bytes, while the other two take a target zip
   * name and return nothing, one of them with an upload flag.
   */
  public byte[] createZip(ArrayList<String> lFileIDs) throws Exception;

  public byte[] createZipForNLS(Context iContext, String iProgram) throws Exception;

  public void createZip(ArrayList<String> iIdsList, String iZipName) throws Exception ;

  public void createZip(String iFilesList, String iZipName, boolean doUpload) throws Exception ;

  /**
   * Takes the archive as an InputStream plus a file name, prefix, integer mode and update flag,
   * and returns a String; the list overload below returns a Map from String to Integer instead.
   */
  public String importFiles(Context iContext, String iFileName, String iCustomPrefix, InputStream iZipFileStream, int iMode,
      boolean isUpdating) throws Exception ;

  public Map<String, Integer> importFiles(Context iContext, ArrayList<String> iFilesList) throws Exception;

  public void checkAccessCustoProduct(Context iContext, String iCustoType) throws MatrixException;

  /**
   * This and the three methods below each return an int; they differ by flags, a project name, an
   * update mode, an explicit package list with a Logger, or a data-migration variant that takes
   * only the Context and declares no exception.
   */
  public int updatePackagesFromAdmin(Context iContext, boolean isEffective, String iProject) throws OntoException;

  public int updatePackagesFromAdmin(Context iContext, boolean completeUpdate, String iProject, int iUpdateMode) throws Exception;

  public int updatePackagesFromAdmin(Context iContext, ArrayList<IDAuPackage> iListOfPackages, boolean isFullUpdate, Logger iLogger) throws Exception;

  public int updatePackagesFromAdminUsingDataMigration(Context iContext);

  public Map<String, String> UpdateIndexForPackages(Context iContext, String iCustoPref) throws OntoException;

  public void addImportedPackage(String iPackage);

  public ArrayList<String> getImportedPackages();
  
  public int migrateBasics(Context iContext) throws OntoException;
  
  public void setNoUUIDcheck();
  
  public void setReindexing();

  public void setDeleteAbsent();

  public boolean deleteAbsent();

  public IDAuI18N getI18N(List<String> iLanguages);

  public IDAuPackage getSpePackFromName(Context iContext, String iPrefix) throws Exception;

  /**
   * Declares a general Exception; the three getters below return separate String lists for keys to
   * activate, disabled keys and activated keys.
   */
  public void activateUniquekeyOfImport(Context iContext) throws Exception;

  public List<String> getUniquekeyToActivate();

  public List<String> getDisabledUniquekey();

  public List<String> getActivatedUniquekey();

  public boolean isQualifiedPackageName(String iName);

}

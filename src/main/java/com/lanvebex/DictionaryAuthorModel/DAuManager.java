/*
 * Keeps a dictionary in memory, fed by importFiles. Each .metadata file is parsed as XML into a
 * package record, a Uuid plus entity names mapped to attribute-name sets. Each .i18n file is only
 * checked line by line. Parsing a package queues its UniqueKey elements and marks it for indexing.
 * activateUniquekeyOfImport then sorts the queued keys into activated or disabled against the held
 * entities, and UpdateIndexForPackages drains the indexing set. The flags set by setNoUUIDcheck,
 * setDeleteAbsent and setReindexing only affect calls made after them. Timings add up across
 * calls, and most of the remaining interface methods throw UnsupportedOperationException.
 */
package com.lanvebex.DictionaryAuthorModel;

import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuComparator;
import com.lanvebex.DictionaryAuthor_itfs.IDAuI18N;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.lanvebex.ontology_itfs.OntoException;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import matrix.db.Context;
import matrix.util.StringList;

import org.slf4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The dictionary manager that DAuManagerAccess creates by name. It holds the dictionary it imports
 * in memory: packages by name, each with its Uuid, its entities (types and extensions, each with its
 * attribute names); the uniqueness keys of an import wait, with their package, for activation.
 * Nothing is loaded at construction.
 */
public class DAuManager implements IDAuManager {

	/** A package held by the manager. */
	private static class HeldPackage {
		/**
		 * Uuid of the file that created this record; later files merged into it must match it
		 * unless the UUID check is off, in which case it may be empty.
		 */
		String _uuid;
		/**
		 * Entity name (type or extension) to its attribute names; the linked collections keep file
		 * order, which is the order UpdateIndexForPackages joins names in, and repeated names
		 * collapse.
		 */
		Map<String, Set<String>> _entities = new LinkedHashMap<String, Set<String>>();

		HeldPackage(String iUuid) {
			_uuid = iUuid;
		}
	}

	/** A uniqueness key: the package and entity it constrains, and the attribute names it names. */
	private static class UniqueKey {
		/**
		 * Name of the package whose file declared the key, used at activation to find the held
		 * record.
		 */
		String _package;
		String _name;
		/**
		 * Entity the key applies to, read from the Type attribute; it is looked up among both
		 * types and extensions.
		 */
		String _type;
		List<String> _attributes;

		UniqueKey(String iPackage, String iName, String iType, String iAttributes) {
			_package = iPackage;
			_name = iName;
			_type = iType;
			// Splits on runs of whitespace after trimming, so "Gloss  Size" gives [Gloss, Size];
			// an empty or missing value gives a one-element list holding the empty string.
			_attributes = Arrays.asList(iAttributes.trim().split("\\s+"));
		}
	}

	/**
	 * Held packages by name in first-import order; replacing an entry keeps its original position.
	 */
	private Map<String, HeldPackage> _packages = new LinkedHashMap<String, HeldPackage>();
	/**
	 * Packages imported since the last UpdateIndexForPackages call; a set, so a package imported
	 * twice is listed once.
	 */
	private Set<String> _packagesToIndex = new LinkedHashSet<String>();
	/**
	 * Every successful import appends here, so two files of one package give its name twice.
	 */
	private ArrayList<String> _importedPackages = new ArrayList<String>();
	/**
	 * Keys queued by imports and emptied by activateUniquekeyOfImport.
	 */
	private List<UniqueKey> _uniquekeyToActivate = new ArrayList<UniqueKey>();
	/**
	 * The activated and disabled names are only ever appended to, so they add up over every
	 * activation of this manager.
	 */
	private List<String> _activatedUniquekey = new ArrayList<String>();
	private List<String> _disabledUniquekey = new ArrayList<String>();

	/**
	 * The three flags start false and only have setters that turn them on, so once set they stay
	 * set for this manager.
	 */
	private boolean _noUUIDcheck = false;
	private boolean _reindexing = false;
	private boolean _deleteAbsent = false;

	// The stand-in server holds no dictionary to load, so the held one starts empty and takes no
	// time to initialize.
	private long _totalTimeToInit = 0;
	/**
	 * Import time excludes the time spent checking property files, which goes to the push total
	 * instead.
	 */
	private long _totalTimeToImport = 0;
	private long _totalTimeToPushPropertiesToPage = 0;

	public long getTotalTimeToImport() {
		return _totalTimeToImport;
	}

	public long getTotalTimeToInit() {
		return _totalTimeToInit;
	}

	public long getTotalTimeToPushPropertiesToPage() {
		return _totalTimeToPushPropertiesToPage;
	}

	public void setNoUUIDcheck() {
		_noUUIDcheck = true;
	}

	public void setReindexing() {
		_reindexing = true;
	}

	public void setDeleteAbsent() {
		_deleteAbsent = true;
	}

	public boolean deleteAbsent() {
		return _deleteAbsent;
	}

	public void addImportedPackage(String iPackage) {
		_importedPackages.add(iPackage);
	}

	/**
	 * The live list is returned, so a caller's changes show up in it.
	 */
	public ArrayList<String> getImportedPackages() {
		return _importedPackages;
	}

	/**
	 * Imports .metadata packages and .i18n property files; .log and .txt files are skipped.
	 * Returns the number of packages under "metadata" and of property files under "i18n".
	 */
	public Map<String, Integer> importFiles(Context iContext, ArrayList<String> iFilesList) throws Exception {
		long begin = System.currentTimeMillis();
		long timeToPush = 0;
		int nbPackages = 0;
		int nbProperties = 0;
		// Files are handled in list order; any extension other than the two below is skipped
		// without being counted.
		for (String file : iFilesList) {
			if (file.endsWith(".metadata")) {
				importPackage(file);
				nbPackages++;
			} else if (file.endsWith(".i18n")) {
				long beginPush = System.currentTimeMillis();
				checkProperties(iContext, file);
				// Only the property check is timed here, so it can be taken out of the import
				// total below.
				timeToPush += System.currentTimeMillis() - beginPush;
				nbProperties++;
			}
		}
		_totalTimeToPushPropertiesToPage += timeToPush;
		// Example: a 500 ms call with 120 ms of property checks adds 380 to the import total and
		// 120 to the push total.
		_totalTimeToImport += System.currentTimeMillis() - begin - timeToPush;
		// Both keys are always present, with 0 when no file of that kind was given.
		Map<String, Integer> resume = new HashMap<String, Integer>();
		resume.put("metadata", nbPackages);
		resume.put("i18n", nbProperties);
		return resume;
	}

	private void importPackage(String iFile) throws Exception {
		// Malformed XML fails here with the parser's own exception rather than OntoException.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(iFile)).getDocumentElement();
		// A file whose root is, for example, Type is refused.
		if (!root.getTagName().equals("Package"))
			throw new OntoException(iFile + " holds no Package.");
		String name = root.getAttribute("Name");
		// The name is vetted and the Uuid checked before any state changes, so a refused file
		// leaves the manager untouched; files earlier in the same importFiles call stay imported.
		DAuUtilities.checkName(name);
		String uuid = root.getAttribute("Uuid");
		HeldPackage held = _packages.get(name);
		// getAttribute gives an empty string for a missing Uuid, so missing and empty are refused
		// alike; with the check off both are accepted.
		if (!_noUUIDcheck) {
			if (uuid.isEmpty())
				throw new OntoException("Package " + name + " has no Uuid.");
			// A mismatch can only be seen against a record already held: with Pkg held under u-1,
			// a new Pkg file with u-2 is refused.
			if (held != null && !held._uuid.equals(uuid))
				throw new OntoException("Package " + name + " is held with Uuid " + held._uuid + ", not " + uuid + ".");
		}
		// After setDeleteAbsent the file's content replaces the package, else it is merged into it.
		if (held == null || _deleteAbsent) {
			// Example: with setDeleteAbsent, importing a file with Part and then a file with
			// Finish leaves only Finish, so a queued key on Part later finds no entity.
			held = new HeldPackage(uuid);
			_packages.put(name, held);
		}
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// Text and comment nodes between elements are skipped.
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) children.item(i);
			String childName = child.getAttribute("Name");
			// Child elements other than Type, Extension and UniqueKey are ignored.
			if (child.getTagName().equals("Type") || child.getTagName().equals("Extension")) {
				// An entity that appears again, in the same file or in a merged one, gains
				// attributes instead of being replaced.
				Set<String> attributes = held._entities.get(childName);
				if (attributes == null) {
					attributes = new LinkedHashSet<String>();
					held._entities.put(childName, attributes);
				}
				// getElementsByTagName searches every descendant, so Attribute elements nested
				// deeper than direct children are collected too.
				NodeList attributeNodes = child.getElementsByTagName("Attribute");
				for (int j = 0; j < attributeNodes.getLength(); j++)
					attributes.add(((Element) attributeNodes.item(j)).getAttribute("Name"));
			} else if (child.getTagName().equals("UniqueKey")) {
				// Keys are only queued here; whether their entity and attributes exist is checked
				// at activation.
				_uniquekeyToActivate.add(new UniqueKey(name, childName, child.getAttribute("Type"), child.getAttribute("Attributes")));
			}
		}
		// The name is recorded only after the whole file was read without error.
		addImportedPackage(name);
		_packagesToIndex.add(name);
	}

	private void checkProperties(Context iContext, String iFile) throws Exception {
		// ISO-8859-1 maps every byte to a character, so reading never fails on encoding.
		for (String line : Files.readAllLines(Paths.get(iFile), StandardCharsets.ISO_8859_1)) {
			line = line.trim();
			// Blank lines and lines starting with # after trimming are not checked.
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			// An empty id means the line is valid; the first bad line stops the check, with the
			// localized message for the id followed by the line.
			String errorId = DAuUtilities.checkSyntaxError(line);
			if (!errorId.isEmpty())
				throw new OntoException(DAuUtilities.getSpecializationStringResource(iContext, errorId) + " " + line);
		}
	}

	public List<String> getUniquekeyToActivate() {
		// Only the names are returned, in queue order, as a new list.
		List<String> names = new ArrayList<String>();
		for (UniqueKey key : _uniquekeyToActivate)
			names.add(key._name);
		return names;
	}

	public List<String> getActivatedUniquekey() {
		return _activatedUniquekey;
	}

	public List<String> getDisabledUniquekey() {
		return _disabledUniquekey;
	}

	/**
	 * A key is activated when its entity is held in its package and carries every attribute it
	 * names, else it is disabled.
	 */
	public void activateUniquekeyOfImport(Context iContext) throws Exception {
		// Example: PartKey on Part with Color activates when Part holds Color, while FinishKey
		// naming Gloss and Size is disabled because Finish holds only Gloss.
		for (UniqueKey key : _uniquekeyToActivate) {
			HeldPackage held = _packages.get(key._package);
			// A key whose package or entity is not held is disabled rather than raising an error.
			Set<String> attributes = (held == null) ? null : held._entities.get(key._type);
			if (attributes != null && attributes.containsAll(key._attributes))
				_activatedUniquekey.add(key._name);
			else
				_disabledUniquekey.add(key._name);
		}
		// Because the queue is cleared, a second call with no import in between adds nothing.
		_uniquekeyToActivate.clear();
	}

	/**
	 * Returns the packages whose index needs updating, each with its entity names, space-separated:
	 * those imported since the last call, or every package held after setReindexing.
	 */
	public Map<String, String> UpdateIndexForPackages(Context iContext, String iCustoPref) throws OntoException {
		Map<String, String> toIndex = new LinkedHashMap<String, String>();
		// With reindexing every held package is returned in held order; the pending set is cleared
		// in either case.
		for (String name : _reindexing ? _packages.keySet() : _packagesToIndex)
			toIndex.put(name, String.join(" ", _packages.get(name)._entities.keySet()));
		_packagesToIndex.clear();
		return toIndex;
	}

	// The updates from admin read the server's admin schema, which the stand-in server does not
	// have: each one returns 1, nothing to change, and commits nothing.
	public int updatePackagesFromAdmin(Context iContext, boolean isEffective, String iProject) throws OntoException {
		return 1;
	}

	public int updatePackagesFromAdmin(Context iContext, boolean completeUpdate, String iProject, int iUpdateMode) throws Exception {
		return 1;
	}

	public int updatePackagesFromAdminUsingDataMigration(Context iContext) {
		return 1;
	}

	// Nothing in this component calls the members below.
	public StringList getSpecializationPackagePrefixes(Context iContext) {
		throw new UnsupportedOperationException("getSpecializationPackagePrefixes");
	}

	public StringList getDeploymentPackagePrefixes(Context iContext) {
		throw new UnsupportedOperationException("getDeploymentPackagePrefixes");
	}

	public ArrayList getDSPublicPackages(Context iContext) {
		throw new UnsupportedOperationException("getDSPublicPackages");
	}

	public ArrayList getDSPublicPackages(Context iContext, boolean isIndependent) {
		throw new UnsupportedOperationException("getDSPublicPackages");
	}

	public ArrayList getSpecializablePackages(Context iContext) {
		throw new UnsupportedOperationException("getSpecializablePackages");
	}

	public ArrayList<String> getSpecializablePackagesNames(Context iContext) {
		throw new UnsupportedOperationException("getSpecializablePackagesNames");
	}

	public ArrayList getSpecializablePackages(Context iContext, boolean isIndependent) {
		throw new UnsupportedOperationException("getSpecializablePackages");
	}

	public ArrayList getSpecializationPackages(Context iContext, String iNature) {
		throw new UnsupportedOperationException("getSpecializationPackages");
	}

	public ArrayList getDeploymentPackages(Context iContext, boolean isIndependent) {
		throw new UnsupportedOperationException("getDeploymentPackages");
	}

	public ArrayList getDeploymentPackages(Context iContext) {
		throw new UnsupportedOperationException("getDeploymentPackages");
	}

	public ArrayList<String> getDeploymentPackagesNames(Context iContext) {
		throw new UnsupportedOperationException("getDeploymentPackagesNames");
	}

	public ArrayList<String> getMagnitudes(Context iContext) {
		throw new UnsupportedOperationException("getMagnitudes");
	}

	public ArrayList<String> getMagnitudeUnits(Context iContext, String iMagnitude) {
		throw new UnsupportedOperationException("getMagnitudeUnits");
	}

	public IDAuPackage getPackageFromName(Context iContext, String iPackageName) {
		throw new UnsupportedOperationException("getPackageFromName");
	}

	public IDAuPackage getPackageFromId(Context iContext, String iPackageId) {
		throw new UnsupportedOperationException("getPackageFromId");
	}

	public IDAuPackage createDeploymentPackage(Context iContext, String iPackageName, String iPrefix, String iDescription) {
		throw new UnsupportedOperationException("createDeploymentPackage");
	}

	public IDAuPackage createSpecializationPackage(Context iContext, String iPackageName, String iPrefix, String iDescription, String iNature) {
		throw new UnsupportedOperationException("createSpecializationPackage");
	}

	public IDAuAttribute getAttributeFromId(Context iContext, String iAttributeId) {
		throw new UnsupportedOperationException("getAttributeFromId");
	}

	public DAuData getTypeOrExtensionFromId(Context iContext, String iDictionaryId) {
		throw new UnsupportedOperationException("getTypeOrExtensionFromId");
	}

	public IDAuPackage updateCustoPackageFromId(Context iContext, String iPackageId, String iName, String iDescription) {
		throw new UnsupportedOperationException("updateCustoPackageFromId");
	}

	public IDAuUniquenessKey getUniquenessKeyFromId(Context iContext, String iUniquenessKeyId) {
		throw new UnsupportedOperationException("getUniquenessKeyFromId");
	}

	public IDAuComparator createDAuComparator(Context iContext) {
		throw new UnsupportedOperationException("createDAuComparator");
	}

	public String getExportFolder() {
		throw new UnsupportedOperationException("getExportFolder");
	}

	public void deleteFolder(String iFolderPath) {
		throw new UnsupportedOperationException("deleteFolder");
	}

	public boolean forcePackagesToPublic(Context iContext, Logger iLogger) {
		throw new UnsupportedOperationException("forcePackagesToPublic");
	}

	public byte[] createZip(ArrayList<String> lFileIDs) {
		throw new UnsupportedOperationException("createZip");
	}

	public byte[] createZipForNLS(Context iContext, String iProgram) {
		throw new UnsupportedOperationException("createZipForNLS");
	}

	public void createZip(ArrayList<String> iIdsList, String iZipName) {
		throw new UnsupportedOperationException("createZip");
	}

	public void createZip(String iFilesList, String iZipName, boolean doUpload) {
		throw new UnsupportedOperationException("createZip");
	}

	public String importFiles(Context iContext, String iFileName, String iCustomPrefix, InputStream iZipFileStream, int iMode, boolean isUpdating) {
		throw new UnsupportedOperationException("importFiles");
	}

	public void checkAccessCustoProduct(Context iContext, String iCustoType) {
		throw new UnsupportedOperationException("checkAccessCustoProduct");
	}

	public int updatePackagesFromAdmin(Context iContext, ArrayList<IDAuPackage> iListOfPackages, boolean isFullUpdate, Logger iLogger) {
		throw new UnsupportedOperationException("updatePackagesFromAdmin");
	}

	public int migrateBasics(Context iContext) {
		throw new UnsupportedOperationException("migrateBasics");
	}

	public IDAuI18N getI18N(List<String> iLanguages) {
		throw new UnsupportedOperationException("getI18N");
	}

	public IDAuPackage getSpePackFromName(Context iContext, String iPrefix) {
		throw new UnsupportedOperationException("getSpePackFromName");
	}

	public boolean isQualifiedPackageName(String iName) {
		throw new UnsupportedOperationException("isQualifiedPackageName");
	}
}

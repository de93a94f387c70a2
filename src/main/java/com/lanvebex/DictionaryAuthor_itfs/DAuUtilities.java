/*
 * Groups the helpers of the dictionary authoring code: zip building and reading, multipart upload
 * import, temporary file and folder handling, localized string resources, name and range-value
 * checks, date and elapsed-time formatting, role tests and NLS range-key parsing. Zip work goes
 * through the DAuZipManager held by each instance. That manager also supplies the temporary
 * directory on which the NLS zip and the import path build. setContextApplication and
 * resetContextApplication share a two-element list and are meant to be called as a pair around
 * work done under the VPLM application. Apart from the two shared elapsed-time formatters, the
 * static methods keep no state.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.IOntoNamedConcept;
import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.eMatrixDateFormat;
import com.matrixone.apps.domain.util.i18nNow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import matrix.db.Context;
import matrix.util.DateFormatUtil;
import matrix.util.MatrixException;

public class DAuUtilities 
{
	/**
	 * Prefix put in front of every message thrown by the check methods; read through
	 * getErrorLabel.
	 */
	private static final String mError = "<<ERROR>>: ";
	/**
	 * Zero-padding patterns for ellapsedTime: at least two digits for days, hours, minutes and
	 * seconds, and three for milliseconds. A value wider than its pattern is printed in full.
	 */
	protected static DecimalFormat mEllapsedFormatterDD = new DecimalFormat("00");
	protected static DecimalFormat mEllapsedFormatterDDD = new DecimalFormat("000");
	/**
	 * Each instance owns its own zip manager; the createZip, readZip and getCustoTmpDir methods
	 * only forward to it.
	 */
	DAuZipManager _zipMan = new DAuZipManager();
	
	public void createZip(String directory, String outputFile, boolean keepDirs) throws Exception{
		_zipMan.createZip(directory, outputFile, keepDirs);
	}
	public void createZip(ArrayList<String> listFiles, String outputFile) throws Exception{
		_zipMan.createZip(listFiles, outputFile);
	}
	public byte[] createZip(String directory) throws Exception{
		return _zipMan.createZip(directory);
	}
	/**
	 * Collects every file below directory recursively, then zips them with entry names relative to
	 * the session's CATNls folder, as built in createZipForNls.
	 */
	public byte[] createZipForNLS(Context context, String directory) throws Exception{
		ArrayList<String> listFiles = new ArrayList<String>();
		listDir(new File(directory), listFiles);
		return createZipForNls(context, listFiles);
	}
	/**
	 * Depth-first walk that appends the absolute path of each regular file to listFiles;
	 * directories are descended into but never listed themselves.
	 */
	static void listDir( File root, ArrayList<String> listFiles) throws Exception{
        // get files and directories from the current location
        File[] files = root.listFiles();

        for (int i = 0; i < files.length; i++){
            if (files[i].isDirectory())
            	listDir(files[i], listFiles);
            else{
            	// The stream is opened only so that a file that cannot be opened throws here,
            	// before its path is added; nothing is read from it.
            	InputStream inputStream = new FileInputStream(files[i].getAbsolutePath());
                listFiles.add(files[i].getAbsolutePath());
                inputStream.close();
            }
        }
	}
	/**
	 * Empties tmpPath and then removes the folder. The first loop deletes plain files and hands
	 * subfolders to deleteFolder, and the results of both delete calls are ignored.
	 */
	public void deleteDirectory(String tmpPath) throws Exception{
		 File dir = new File(tmpPath);
		 File[] files= dir.listFiles();
		 for (int i=0; i<files.length; i++){
			 if(files[i].isDirectory())
				 deleteFolder(files[i]);
			 else
				 files[i].delete();
		 }
		 deleteFolder(dir);
	}	
	/**
	 * Recursive bottom-up delete: children go first because File.delete fails on a non-empty
	 * folder. The walk returns false at the first child that cannot be removed.
	 */
	public boolean deleteFolder(File dir) throws Exception {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFolder(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
	
	public byte[] createZip(ArrayList<String> exportedFiles) throws Exception{
		return _zipMan.createZip(exportedFiles);
	}
	/**
	 * Builds the zip in memory. Each entry is named by the file's path relative to this session's
	 * base folder, so the archive mirrors the folder tree under it.
	 */
	public byte[] createZipForNls(Context context, ArrayList<String> exportedFiles) throws Exception{
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		ZipOutputStream prepareZip = new ZipOutputStream(baOut);
		String entryName = null;
		String tmpPath = getCustoTmpDir();
		String fs = System.getProperty("file.separator");
	
		// The session id becomes a folder name: the part from the first ':(' on is dropped when it
		// is not at position 0, then colons become underscores, e.g. 'a1:b2:(xyz)' gives 'a1_b2'.
		String sessionId = context.getSession().getSessionId();
		int index = sessionId.indexOf(":(");
		if (index > 0){
			sessionId = sessionId.substring(0, index);
		}
		sessionId = sessionId.replace(":", "_");
		// Requires the temporary path to contain the DicoAuthorXChange folder, whose prefix
		// becomes the base: '/tmp/DicoAuthorXChange/' yields '/tmp/CATNls/a1_b2/'. Without that
		// folder indexOf gives -1 and substring throws.
		String subFolder = tmpPath.substring(0,(tmpPath.indexOf("DicoAuthorXChange" + fs)));
		subFolder = subFolder + "CATNls"+ fs + sessionId + fs;
		File refFile = new File(subFolder);
		
		for (String fFile : exportedFiles) {
	        // Position in URI format.
			File f = new File(fFile);
			
	        // URI.relativize returns the file URI unchanged when it is not under the base, so such
	        // a file keeps its absolute path as its entry name.
	        String relativePath = refFile.toURI().relativize(f.toURI()).getPath();
	        prepareZip.putNextEntry(new ZipEntry(relativePath));
	        byte[] data = _zipMan.fileToByteArray(fFile);
			prepareZip.write(data);
		}
		prepareZip.close();
		return baOut.toByteArray();
	}
	
	public ArrayList<String> readZip(String zipFile, boolean onlyTYPFiles, String gTmpZipPath) throws Exception{
		return _zipMan.readZip(zipFile, onlyTYPFiles, gTmpZipPath);
	}
	public ArrayList<String> readZip(byte[] zipFiles, int startOfFile, int lengthOfFile, String gTmpZipPath) throws Exception{
		return _zipMan.readZip(zipFiles, startOfFile, lengthOfFile, gTmpZipPath);
	}
	public static String getErrorLabel(){		
		return mError;
	}
	public String getCustoTmpDir(){
		return _zipMan.getCustoTmpDir();
	}
	/**
	 * Parses a raw multipart/form-data body holding one uploaded file. For a zip upload it returns
	 * the paths produced by readZip; for a metadata upload it returns the single temporary copy. A
	 * missing content type, stream or length, or an empty file name, gives an empty list.
	 */
	public ArrayList<String> importFiles(String charSet, String contentType,  InputStream inputStream, int contentLength, boolean bXML) throws Exception{
	
		String readFile = "";	
		boolean writeFile = bXML;
		ArrayList<String> importedFiles = new ArrayList<String>();
		
		if (contentType != null && contentType.indexOf("multipart/form-data") >= 0 && inputStream != null && contentLength > 0){
			
			// The whole body is loaded into one buffer sized by the declared length. The loop
			// reads until the buffer is full or read returns -1, so a short stream leaves the tail
			// zeroed.
			byte[] data = new byte[contentLength];
			int byteRead =0, totalByteRead = 0;
			while(totalByteRead < data.length && byteRead > -1){
			    byteRead = inputStream.read(data,totalByteRead, contentLength - totalByteRead);
				if (byteRead>0)
			      totalByteRead += byteRead;
			}
			// The decoded text is used only to find markers; the bytes written out are taken from
			// data.
			readFile = new String(data, charSet);
	
			String token = "filename=\"";
			// Takes the header text after filename=" up to the line end, then strips any Windows
			// or Unix folder prefix and the closing quote, e.g. C:\dir\pkg.zip" becomes pkg.zip.
			String remainingFileName = readFile.substring(readFile.indexOf(token)+token.length());
			String fileName = remainingFileName.substring(0,remainingFileName.indexOf("\n"));
			fileName = fileName.substring(fileName.lastIndexOf("\\")+1,fileName.indexOf("\""));	
			fileName = fileName.substring(fileName.lastIndexOf("/")+1);

			int startOfFile, endOfFile;
			if (!fileName.isEmpty()){
				
				// The boundary is whatever follows the last '=' of the content type header.
				String attachment_separator = contentType.substring(contentType.lastIndexOf("=")+1,contentType.length());
				
				// the file content starts after the third line break following the file name
			    int endLineIs = readFile.indexOf("\n", readFile.indexOf("\n", readFile.indexOf("\n", readFile.indexOf(token))+1)+1);
			    startOfFile = endLineIs+1;
				// Steps back over the line break and the two dashes that the multipart format puts
				// before each boundary, leaving only the file bytes.
				endOfFile = readFile.indexOf(attachment_separator, startOfFile)-4; 
				String strStartOfFile = readFile.substring(0, startOfFile);
				// Offsets found in the decoded string count characters, but data is indexed in
				// bytes. Re-encoding each prefix with charSet turns them into byte offsets, which
				// differ as soon as a multi-byte character comes before the marker.
				startOfFile = strStartOfFile.getBytes(charSet).length;
				String strEndOfFile = readFile.substring(0, endOfFile);
				endOfFile = strEndOfFile.getBytes(charSet).length;
				// Caps the end at the buffer length so that the later write and readZip stay
				// inside data.
				if(endOfFile >= contentLength) endOfFile = contentLength;
				// The current date text, with spaces and colons turned into underscores, gives
				// repeated imports of the same file name distinct temporary names.
				String suffix = "_" + new Date().toString().replaceAll("[ :]", "_"); 

				int extPos = fileName.lastIndexOf(".");
				String ext = "";
				if (extPos >= 0)
					ext = fileName.substring(extPos+1).toLowerCase();
				else throw new Exception("Invalid file name for import.");

				boolean isMetadata = false;
				if (ext.equals("zip")){
					// For a zip, the slice of data holding the file goes to readZip with the
					// suffix as its last argument, and its result becomes the returned list.
					importedFiles = _zipMan.readZip(data, startOfFile, endOfFile - startOfFile, suffix);
				}
				else if (ext.equals("metadata")){
					writeFile = true;
					isMetadata = true;
				}
				else {
					throw new Exception("Invalid file extension for import.");
				}

				// A zip is also saved as a raw temporary file when bXML is true, but only the
				// metadata copy is added to the result.
				if (writeFile){

					String fullFileName = getCustoTmpDir() + fileName + suffix;

					System.out.println("DEV1 - Imported file = " + fullFileName);

					FileOutputStream out = new FileOutputStream (fullFileName);
					try{
						out.write(data, startOfFile, endOfFile - startOfFile);
					}
					catch (Exception e){
						out.flush();
						out.close();
						throw new Exception("Cannot write temporary file to disk: " + e);
					}
					out.flush();
					out.close();
					// only a metadata file is returned as imported, zip contents come from readZip
					if (isMetadata){
						importedFiles.add(fullFileName);
					}
				}
			}
		}
		return importedFiles;
	}
	
	/**
	 * Get the string resource into the DataSpecialization.StringResource
	 * @param context
	 * @param ResourceName
	 * @return String
	 */
	public static String getSpecializationStringResource(Context context,String ResourceName){
		
	return EnoviaResourceBundle.getProperty(context,"emxDataSpecializationStringResource",context.getLocale(),ResourceName);
	 	
	}	
	 /**
		 * Get the string resource into the DataSpecialization.StringResource
		 * @param context
		 * @param ResourceName
		 * @param newval
		 * @return String
		 */
	public static String getSpecializationStringResource(Context context,String ResourceName, String newval){
		
		String strRes;
		strRes = EnoviaResourceBundle.getProperty(context,"emxDataSpecializationStringResource",context.getLocale(),ResourceName);
		// replaceFirst treats %val% as a regex and newval as a replacement string, so a '$' or
		// backslash in newval is interpreted rather than copied. A null or empty resource is
		// returned unchanged.
		if(strRes != null && !strRes.isEmpty())
			strRes = strRes.replaceFirst("%val%", newval);
	return strRes;
	 	
	}
	/**
	 * Fills the %val% placeholders left to right, one value each: 'Found %val% in %val%' with
	 * ['x','y'] gives 'Found x in y'. Extra values do nothing, and placeholders with no value
	 * stay.
	 */
	public static String getSpecializationStringResource(Context context,String ResourceName, ArrayList<String> newVals){
		
		String strRes;
		strRes = getSpecializationStringResource(context,ResourceName);
		if(strRes != null && !strRes.isEmpty()){
			for (String newval : newVals) {
				strRes = strRes.replaceFirst("%val%", newval);
			}
		}
	return strRes;
	 	
	}
	/**
	 * Element 0 holds the flag 'true' or 'false' and element 1 the application name. The current
	 * application is read and stored back in element 1. When it is already VPLM the flag becomes
	 * 'false', so nothing is switched; otherwise a 'true' flag switches the context to VPLM. The
	 * returned list is what resetContextApplication needs afterwards.
	 */
	public static ArrayList<String> setContextApplication(Context context, ArrayList<String> arrayBool) {
	    String application = arrayBool.get(1);
		String oldapp = arrayBool.get(0);
		
	    try {
	    	application = context.getApplication();
	    	if ( application != null && "VPLM".equals(application)) {
				oldapp = "false";
			}
	    	else if (application == null)
	    		application = "";
	    	if (oldapp.equals("true"))
	    		context.setApplication("VPLM");
	    } catch (MatrixException e) {
	    	e.printStackTrace();
	    }
	    arrayBool.set(0, oldapp);
	    arrayBool.set(1, application);
		return arrayBool;
	}
	
	/**
	 * Restores the application saved by setContextApplication, and only when that call left the
	 * flag at 'true', meaning it switched the context to VPLM.
	 */
	public static void resetContextApplication(Context context, ArrayList<String> arrayBool) {
		if ( arrayBool.get(0).equals("true") ) {
			try {
				context.setApplication(arrayBool.get(1));
			} catch (MatrixException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Compares the lists as sets, ignoring order and repeats, so ['a','a','b'] and ['b','a'] are
	 * equal.
	 */
	public static boolean isEqual(List<String> list1, List<String> list2)
	{
		HashSet<String> set1 = new HashSet<String>(list1);        
       	
		for(String item:list2)
        	if(!set1.contains(item))
        		return false;
		
		HashSet<String> set2 = new HashSet<String>(list2);  
		for(String item:list1)
        	if(!set2.contains(item))
        		return false;	
	
		return true;
	}
	public static void checkName(String sPartialName) throws OntoException {
		
	// Characters Allowed are: from 'A' to 'Z', from 'a' to 'z', from '0' to '9', space,'_','-', ':' and '/'
	// First character must be one of: from 'A' to 'Z', from 'a' to 'z', from '0' to '9' or '_'
	// two characters at least
			final String CHAR_ALLOWED = "[A-Za-z0-9_][A-Za-z0-9_\\ :/-]+";

			// matches needs the whole name to fit: one leading letter, digit or '_' and at least
			// one more allowed character, so 'A' fails while '_x/y' passes. Length is checked only
			// after the pattern.
			Pattern p =  Pattern.compile(CHAR_ALLOWED);
		    Matcher m = p.matcher(sPartialName);
		    if(!m.matches())
		    {
		    	String additionalInfo =    "Allowed Characters (two at least): from 'A' to 'Z', from 'a' to 'z', from '0' to '9', space,'_', ':', ':', '/' and '-'"
		    			                 + "\n First character must be one of: from 'A' to 'Z', from 'a' to 'z', from '0' to '9' or '_'";
		    	throw new OntoException (getErrorLabel()
									   + "Name contains forbidden characters : '"
									   + sPartialName
									   + "'.  "
									   + additionalInfo);
		    } 
		    // 128 is an inclusive maximum: a name of exactly 128 characters is accepted.
		    if (sPartialName.length()>128){
		    	throw new OntoException (getErrorLabel()
				   + "Name length exceeds 128 characters");
		    }
		}
	public static void checkRestrictedCharacters(String sPartialName) throws OntoException {
//		restricted character, 
//		Min caracter 2 
//		Max caracter 128
		// Characters Allowed are: from 'A' to 'Z', from 'a' to 'z', from '0' to '9', '_'
		//  two characters at least
		final String CHAR_ALLOWED = "[A-Za-z0-9_][A-Za-z0-9_]+";
		// Same two-character minimum as checkName, but limited to letters, digits and '_', so
		// 'ab_1' passes and 'a-b' fails.
		Pattern p =  Pattern.compile(CHAR_ALLOWED);
		Matcher m = p.matcher(sPartialName);
		if(!m.matches())
		{

			throw new OntoException(getErrorLabel()
					+ "Name contains forbidden characters : '"
					+ sPartialName
					+ "'. "
					+ "Allowed Characters (two at least): from 'A' to 'Z', from 'a' to 'z', from '0' to '9', '_'");
		} 
		if (sPartialName.length()>128){
			throw new OntoException (getErrorLabel()
					+ "Name length exceeds 128 characters");
		}
	}
public static void checkRestrictedCharactersWithDot(String sPartialName) throws Exception {
		
	// Characters Allowed are: from 'A' to 'Z', from 'a' to 'z', from '0' to '9', '_' and '.'
	// First character must not be '.'
	// two characters at least
			final String CHAR_ALLOWED = "[A-Za-z0-9_][A-Za-z0-9_.]+";
		    // Dots are allowed only after the first character: 'a.b' passes, while '.ab' and 'a'
		    // fail. Failures are thrown as OntoException although the method declares Exception.
		    Pattern p =  Pattern.compile(CHAR_ALLOWED);
		    Matcher m = p.matcher(sPartialName);
		    if(!m.matches())
		    {
		    	String additionalInfo =    "Allowed Characters (two at least): from 'A' to 'Z', from 'a' to 'z', from '0' to '9', space,'_', ':', ':', '/', '-' and '.'"
		    			                 + "\n First character must not be '.'";
		    	throw  new OntoException (getErrorLabel()
									   + "Name contains forbidden characters : '"
									   + sPartialName
									   + "'. "
									   + additionalInfo);
		    } 
		    if (sPartialName.length()>128){
		    	throw new OntoException (getErrorLabel()
				   + "Name length exceeds 128 characters");
		    }
}
public static void checkRangeValueCharacters(String sPartialName) throws OntoException {
//	Control of RangeValue 
//	restricted character, 
//	Min caracter 1 
	// Characters Allowed are: from 'A' to 'Z', from 'a' to 'z', from '0' to '9', space,'_','-', ':', '.' and '/'
	// The value must not start with "-"
	//
			final String CHAR_ALLOWED = "[A-Za-z0-9_][A-Za-z0-9_\\ :./-]*";
			// The '*' lets a single character pass, and there is no length limit. '1.5 mm' is
			// accepted, while '-5' is rejected because a value cannot start with '-', ':', '.',
			// '/' or a space.
			Pattern p =  Pattern.compile(CHAR_ALLOWED);
		    Matcher m = p.matcher(sPartialName);
		    if(!m.matches())
		    {
		    	throw new OntoException (getErrorLabel()
									   + "Value contains forbidden characters : " 
									   + " value='"
									   + sPartialName
									   + "'. "
									   + "Allowed Characters: from 'A' to 'Z', from 'a' to 'z', from '0' to '9', space,'_','-'. The value must not start with: '-'");
				
		    } 
		
}

	/**
	 * The shortener method handles exponential form of string numbers
	 * @param original_value
	 * @return an exponential free shortenned value with 6 decimal digits
	 */
	public static String shortenRealValues(String original_value) throws Exception {

		// Null, empty or unparsable input is returned unchanged, and the parse error is only
		// printed. A number is rendered with six decimals in the default locale, e.g. '1.5E3'
		// gives '1500.000000' with a '.' separator.
		String result = original_value;
		try {
			if (original_value != null && !original_value.isEmpty()) {
				Double d = Double.valueOf(original_value);
				result = String.format("%.6f", d);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return result;
	}

	/**
	 * Tries the generic date format first and falls back on eMatrixDateFormat with the context
	 * locale when that parse fails. Either way the result is the epoch time in milliseconds as
	 * text.
	 */
	public static String convertToMillisecondes(Context context, String dateStr) throws ParseException{
		i18nNow.getLocale(context.getSession().getLanguage());
		DateFormat df = DateFormatUtil.getGenericDateFormat();
		String strDate = "";
		try{			
			Date date = df.parse(dateStr);
			strDate = String.valueOf(date.getTime());
			System.out.println("DEV2 - DAuUtilities - convertToMillisecondes date: " + date +" - millis  : " + strDate);
		}
		catch(Exception e){
			Date date = eMatrixDateFormat.getJavaDate(dateStr, context.getLocale());
			strDate = String.valueOf(date.getTime());
			System.out.println("DEV2 - DAuUtilities - convertToMillisecondes date: " + dateStr +" - millis  : " + strDate);
		}
		return strDate;
	}
	/**
	 * Returns whole seconds since the epoch, dropping the millisecond remainder. When parseGeneric
	 * gives null, the input string comes back unchanged.
	 */
	public static String convertM1DateToSeconds(Context context, String dateStr) throws MatrixException{

		Date  date = DateFormatUtil.parseGeneric(dateStr);
		if(date != null){
			long ld = date.getTime()/1000;
			dateStr = Long.toString(ld);		
		}
		else
			System.out.println("Cannot convert "+dateStr+" to seconds");
		return dateStr;
	}
		
	/**
	 * Prints one name per element, with the element interface chosen by unit: 1 packages, 2 types,
	 * 3 extensions, 4 named concepts. Any other unit prints only the title line. The raw list is
	 * copied into a typed list, so an element of another kind fails with ClassCastException when
	 * read.
	 */
	public static void printListNames(Context context, String titre, ArrayList liste, int unit)
	{
	if (liste == null) {
		return ;
	}
		String sNames= null;
		System.out.println(".... Printing : " + titre);
	
		switch (unit)
		{
		case 1:
			ArrayList<IDAuPackage> listePackages = new ArrayList<IDAuPackage>();
			listePackages.addAll(liste);
			IDAuPackage aPackage ;
			for (int count = 0; count < listePackages.size(); count++)
			{
				String sName = null;
				aPackage  = listePackages.get(count);
				sName = aPackage.getName(context);			     
				System.out.println(sName);
			}
			return;
		case 2:
			ArrayList<IDAuType> listePTypes = new ArrayList<IDAuType>();
			listePTypes.addAll(liste);
			IDAuType aType;
			for (int Count = 0; Count < listePTypes.size(); Count++)
			{
				String sName = null;
				aType = listePTypes.get(Count);
				sName = aType.getName(context);			     
				System.out.println(sName);
			}
			return;
		case 3:
			ArrayList<IDAuExtension> listeExtensions = new ArrayList<IDAuExtension>();
			listeExtensions.addAll(liste);
			IDAuExtension aExten;
			for (int Count = 0; Count < listeExtensions.size(); Count++)
			{
				String sName = null;
				aExten = listeExtensions.get(Count);
				sName = aExten.getName(context);			     
				System.out.println(sName);
			}
			return;
		// Unit 4 leaves the switch and runs the loop below, which reads names through
		// getConceptName.
		case 4:
			break;
		default:
			return;
		}
		ArrayList<IOntoNamedConcept> listeDAuNamed = new ArrayList<IOntoNamedConcept>();
		listeDAuNamed.addAll(liste);
		IOntoNamedConcept aNamed ;
		for (int Count = 0; Count < listeDAuNamed.size(); Count++)
		{
			String sName = null;
			aNamed  = listeDAuNamed.get(Count);
			sName = aNamed.getConceptName(context);			     
			System.out.println(sName);
		}
	}

	/**
	 * Adds a separator between tmpDir and fileName only when tmpDir does not already end with one,
	 * e.g. '/tmp' and 'a.txt' give '/tmp/a.txt'. Writes with FileWriter's default character set
	 * and returns the path, or an empty string after any failure.
	 */
	public static String writeToFile(Context context, String fileName, String tmpDir, StringBuffer sb) {
 
		String filePath = "";
		
		 String fs = System.getProperty("file.separator");
		 
		try{
			
			if (tmpDir.endsWith(fs)){
				filePath = tmpDir + fileName;
			}
			else{
				filePath = tmpDir + fs + fileName;
			}
			 

			FileWriter fstream = new FileWriter(filePath);
			try {
				fstream.write(sb.toString());
			} finally {
				fstream.close();
			}
			}catch (Exception e){
			e.printStackTrace();
			// The write failed: no path is returned.
			filePath = "";
			}



		return filePath;
		
	
	}


	/**
	 * Only these four characters are rewritten; every other character is copied as is.
	 */
	protected static final Map<Character,String> EscapeCharactersMap;
    static {
        EscapeCharactersMap = new HashMap<Character,String>();
        EscapeCharactersMap.put(' ',"&#160;");
        EscapeCharactersMap.put('&',"&amp;");
        EscapeCharactersMap.put('"',"&quot;");
        EscapeCharactersMap.put('\'',"&#180;");
    }
	/**
	 * Walks the string one char at a time and replaces mapped characters with their entities, e.g.
	 * 'a b&c' becomes 'a&#160;b&amp;c'. Null and empty input are returned as given.
	 */
	public static String escapeToHTML(String pString) {
        if (pString == null || pString.isEmpty()){
        	return pString;
        }
        final StringBuilder escaped = new StringBuilder();
        final StringCharacterIterator iterator = new StringCharacterIterator(pString);
        char character =  iterator.current();
        while (character != CharacterIterator.DONE ){
            String escapedChar = EscapeCharactersMap.get(character);
        	if (escapedChar != null)
        		escaped.append(escapedChar);
        	else
        		escaped.append(character);
 
          //next character
          character = iterator.next();
        }
       return escaped.toString();
    }
	
	/**
	 * Get the string resource into the emxPackagesManagement.StringResource
	 * @param context
	 * @param ResourceName
	 * @return String
	 */
	public static String getPackagesMngtStringResource(Context context, String ResourceName){
		
	return EnoviaResourceBundle.getProperty(context,"emxPackagesManagementStringResource",context.getLocale(),ResourceName);
	 	
	}
	
	 /**
	 * Get the string resource into the emxPackagesManagement.StringResource
		 * @param context
	 * @param ResourceName
		 * @param newval
		 * @return String
		 */
	public static String getPackagesMngtStringResource(Context context, String ResourceName, String newval){
		
		String strRes;
		strRes = EnoviaResourceBundle.getProperty(context,"emxPackagesManagementStringResource",context.getLocale(),ResourceName);
		if(strRes != null && !strRes.isEmpty())
			strRes = strRes.replaceFirst("%val%", newval);
	return strRes;
	 	
	}
	public static String getPackagesMngtStringResource(Context context, String ResourceName, ArrayList<String> newVals){
		
		String strRes;
		strRes = getPackagesMngtStringResource(context, ResourceName);
		if(strRes != null && !strRes.isEmpty()){
			for (String newval : newVals) {
				strRes = strRes.replaceFirst("%val%", newval);
			}
		}
	return strRes;
	 	
	}
	
	 /**
	  * Measures from d1 to d2; a d2 earlier than d1 gives a negative span.
	  */
	 public static String ellapsedTime(Date d1, Date d2) 
	 {
	      return ellapsedTime(d2.getTime()-d1.getTime());

	 }
	 /**
	  * Splits a millisecond count into days:hours:minutes:seconds.millis, e.g. 90061001 gives
	  * '01:01:01:01.001'. Days are not wrapped, so 100 days print as '100'.
	  */
	 public static String ellapsedTime(long l_time) 
     {
	     long l_ms = l_time % 1000;
	     long l_s = (l_time / 1000) % 60;
	     long l_mn = (l_time / (60 * 1000)) % 60;
	     long l_h  = (l_time / (60 * 60 * 1000)) % 24;
	     long l_d  = (l_time / (24 * 60 * 60 * 1000));
	     return mEllapsedFormatterDD.format(l_d)+":"+mEllapsedFormatterDD.format(l_h)+":"+mEllapsedFormatterDD.format(l_mn)+":"+mEllapsedFormatterDD.format(l_s)+"."+mEllapsedFormatterDDD.format(l_ms);

     }
	 
	
	 /**
	  * Only a role string starting with 'ctx::VPLMAdmin.' counts; a null role gives false.
	  */
	 public static boolean isAdminRole(Context context) {
		    
		    boolean isAdmin = false;
		    String role = context.getRole();
		    
		    if (role!=null)
		    	isAdmin = role.startsWith("ctx::VPLMAdmin.");
		    
		    return isAdmin;
		  }
	 /**
	  * Same prefix test as isAdminRole, with the Domain Expert prefix.
	  */
	 public static boolean isDomainExpertRole(Context context) {
		    
		    boolean isDomainExpert = false;
		    String role = context.getRole();
		    
		    if (role!=null)
		    	isDomainExpert = role.startsWith("ctx::Domain Expert.");
		    
		    return isDomainExpert;
		  }
	 /**
	  * Splits an NLS key on dots and accepts 2, 4, 6 or 8 pieces as they are. Otherwise, when the
	  * part before '.Range.' has an accepted count and the key has more than 8 pieces, element 7
	  * is replaced by everything after the first '.Range.' and the rest is trimmed:
	  * 'a.b.c.d.e.f.Range.x.y' gives [a,b,c,d,e,f,Range,x.y]. Any other key yields null.
	  */
	 public static String[] getKeyTabFromNlsKey(String rangekey_str){
		 List<String> tab = new ArrayList<String>(Arrays.asList(rangekey_str.split("\\.")));
		 if(!Arrays.asList(2, 4, 6, 8).contains(tab.size())){
			 if(checkPointNumber(rangekey_str) && tab.size() > 8){
				String[] dotsplit = rangekey_str.split("\\.Range\\.");
				tab.set(7, dotsplit[1]);
				while(tab.size() > 8){
					tab.remove(tab.size() - 1);
				}
			 }
			 else{
				 tab = null;
			 }
		 }
		 
		 return tab == null ? null : tab.toArray(new String[0]);
		 
	 }
	 /**
	  * Counts the dot-separated pieces before the first '.Range.', or in the whole key when it is
	  * absent, and accepts 2, 4, 6 or 8. For 'a.b.c.d.Range.v' it checks 'a.b.c.d', which has 4.
	  */
	 public static boolean checkPointNumber(String rangekey_str){
		 String[] dotsplit = rangekey_str.split("\\.Range\\.");
		 String part = dotsplit[0];
		 return Arrays.asList(2, 4, 6, 8).contains(part.split("\\.").length);
	 }
	 /**
	  * Returns the resource key of the first syntax problem found in a 'key=value' line, or an
	  * empty string when there is none.
	  */
	 public static String checkSyntaxError(String rangeKeyValue){
			
			String errorID = "";
			
			if(!rangeKeyValue.contains("="))
			{
				errorID = "emxDataSpecialization.ErrMsg.NoEgal";	
			}
			else
			{
				// String.split drops trailing empty pieces, so only an '=' followed by more text
				// raises the count above two, e.g. 'k=v=w'. Only the part before the first '=' is
				// checked for its dot count.
				String[] rangeValSplit = rangeKeyValue.split("=");
				if(rangeValSplit.length > 2){
					errorID = "emxDataSpecialization.ErrMsg.MultipleEgal";	
				}
				//Check the number of point
				else if(!DAuUtilities.checkPointNumber(rangeValSplit[0])){
					errorID = "emxDataSpecialization.ErrMsg.TooManyPoint";	
				}
			}
		 
		return errorID;
		 
	 }
}

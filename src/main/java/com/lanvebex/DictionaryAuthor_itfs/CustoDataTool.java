/*
 * Runs a batch import of dictionary metadata into a database session, either from the command line
 * or for a caller that already holds a session. main parses the options into a name-to-value map,
 * opens a session from the user, password and host entries, passes both to runImport and shuts the
 * session down at the end. runImport turns the file or folder entry into a list of paths and
 * configures the manager returned by DAuManagerAccess from the flag entries. It then imports
 * inside one transaction, commits or rolls back, and prints timings. The map keys written by
 * parseArguments are the ones connect and runImport read, so those methods must change together.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.ContextUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

/*=================================================
 * Dictionary Author Import Tool for the Customer
 * this class provides main entry points to execute batch import for
 * dictionary author. It can be called from a main as well as through runImport.
 * Define parameters for user, password and host. This tool needs a metadata file (extension = .metadata)
 * OR a zip archive (extension = .zip), OR a folder containing .metadata files.
 */
public class CustoDataTool {

	// ------------------------------------------------------------------------
	/** Main method */
	// ------------------------------------------------------------------------
	public static void main(String[] args) throws Throwable {

		// With zero or one argument only the usage text is printed, and no connection is
		// attempted.
		if (args.length <= 1) {
			showUsage();
			return;
		} // Usage

		// Declared outside the try so the finally block can shut down whatever session connect
		// opened, even when the import fails.
		Context ctx = null;
		try {
			// Get Parameters to connect
			HashMap< String, String > hmArgs; 
			hmArgs = parseArguments(args);     
			// Connect with the parameters
			ctx = connect(hmArgs);
			// Run import
			runImport(ctx, false, hmArgs);  
		} catch (Exception error) {
			// Any Exception is rethrown as a plain Exception carrying only its text after this
			// prefix; a Throwable that is not an Exception passes through unchanged.
			throw new Exception("NewTypingMigrator: " + error);
		} finally {
			if (ctx != null) {
				try {
					// A failure while shutting down is ignored, so it cannot replace the exception
					// already leaving the try block.
					ctx.shutdown();
				} catch (Exception ignore) {
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	// Returns the list of metadata files in the provided folder
	// ----------------------------------------------------------------------
	private static ArrayList < String > getFolderFiles ( String in_FolderPath ) throws Throwable {
		// Stays null when the path is empty or no file matches, so callers get null rather than an
		// empty list and must test for it.
		ArrayList < String > metadataFiles = null; 

		String folderPath = in_FolderPath;
		// Check the folder path
		if ( folderPath == null || folderPath.isEmpty() ) {
			return metadataFiles;
		} else {
			// The platform separator is appended once so each listed name can be joined directly,
			// e.g. "C:\in" becomes "C:\in\" and "a.metadata" becomes "C:\in\a.metadata".
			String separator = System.getProperty("file.separator");
			if (!folderPath.endsWith( separator )) {
				folderPath += separator ;
			} //endif - Check the folder path
		}

		File metadataFolder = new File(  folderPath );

		// A path that does not exist or names a plain file fails here with an OntoException
		// quoting the path as it was given.
		if (metadataFolder.isDirectory() == false) {
			throw new OntoException ( "\""+ in_FolderPath+"\" folder path does not exist.");

		} else
		{

			String[] metadataFileNameArray = metadataFolder.list(new FilenameFilter() {
				// The suffix test is case-sensitive, so a name ending in ".METADATA" is skipped;
				// subfolders are not searched.
				public boolean accept(File folderName, String metadataFileName)
				{  return metadataFileName.endsWith(".metadata");       
				}
			});
			// Get metadata files List
			if (metadataFileNameArray.length > 0 ) {
				metadataFiles = new ArrayList < String >();
				// Paths keep the order File.list returned, which is not sorted, so the import
				// order of a folder's files is not fixed.
				for (int i = 0; i < metadataFileNameArray.length; i++) {
					String metadataFile = folderPath + metadataFileNameArray[i] ;
					metadataFiles.add( metadataFile ) ;
				} // endfor - Get metadata files List
			}

		}
		return metadataFiles;
	}// getFolderFiles

	// --------------------------------------------------------------------------------------------
	// Parse arguments to determine the user, password and host
	// --------------------------------------------------------------------------------------------
	private static HashMap < String, String> parseArguments(String[] argsArray) throws Throwable {
		// Keep Parameteres in an Hash Map
		HashMap < String, String  >  hmArgs = new HashMap< String, String > (6);
		// Walks the arguments once; an option that takes a value consumes the next entry by
		// advancing i, and the first problem stops the loop and is thrown after it as an
		// OntoException, so entries parsed before it are never returned.
		int argsArrayLength =  argsArray.length; 
		int argsArrayLastIdx =  argsArrayLength -1; 

		String argName = "";  
		String argValue = "";
		// These markers catch conflicting pairs in either order, e.g. "-file a.zip -folder d"
		// fails when -folder is reached because fileSet is already 1.
		int importSet = 0;
		int exportSet = 0;
		int fileSet = 0;  
		int folderSet = 0;

		String errMsg = "";
		String archiveFile = "" ; 
		for (int i = 0 ; i < argsArrayLength ; i++  ) {    
			String argsArrayEntry = argsArray [i];
			// Only the last entry is cleaned of its first carriage return, so a trailing "\r" does
			// not stop an option such as "-NoCommit\r" from matching.
			if ( i == argsArrayLastIdx ) {
				argsArrayEntry =  argsArrayEntry.replaceFirst( "\r", "" );
			}
			// Option names match ignoring case, so "-USER" works too; the i >= length test
			// short-circuits before indexing, so a trailing "-user" with nothing after it is
			// reported as an error instead of failing with an array index exception.
			if ( argsArrayEntry.equalsIgnoreCase( "-user" ) ) {
				argName = "user";
				i++ ;  
				// A missing or empty value, or one starting with '-', is an error, so a value that
				// begins with a dash cannot be passed.
				if ((i >= argsArrayLength ) ||  ( (argsArray[i]).isEmpty() || (argsArray[i]).charAt(0) == '-' )){
					errMsg = "Must enter a valid value for user.";
					break ;
				} else {
					argValue = argsArray[i];
				} // endif (i >= argsArrayLength )  
			} else if ( argsArrayEntry.equalsIgnoreCase( "-password" ) ) {
				argName = "password";
				i++;                
				if ((i >= argsArrayLength )  ||  ( (argsArray[i]).isEmpty() || (argsArray[i]).charAt(0) == '-' ) ) {
					errMsg = "Must enter a valid value for password.";
					break ;
				} else {
					argValue = argsArray[i];
				} // endif (i >= argsArrayLength )
			} else if ( argsArrayEntry.equalsIgnoreCase("-host") ) {
				argName = "host";
				i++;       
				if ((i >= argsArrayLength) ||  ( (argsArray[i]).isEmpty() || (argsArray[i]).charAt(0) == '-' ) ) {
					errMsg = "Must enter a valid value for host.";
					break ;
				} else {
					argValue = argsArray[i];
				} // endif (i >= argsArrayLength )
			} else if ( argsArrayEntry.equalsIgnoreCase("-import") ) {
				if ( exportSet == 1 ) {
					errMsg = "Must enter -import or -export but not the two options.";
					break ;
				}
				argName = "importOrExport"; argValue = "import" ; importSet = 1;
			} else if ( argsArrayEntry.equalsIgnoreCase("-export") ) {
				if ( importSet == 1 ) {
					errMsg = "Must enter -import or -export but not the two options.";
					break ;
				}
				argName = "importOrExport"; argValue = "export" ; exportSet = 1;
				errMsg = "Export is not yet implemented.";
				break ;
			} else if ( argsArrayEntry.equalsIgnoreCase("-file") ) {
				if ( folderSet == 1 ) {
					errMsg = "Must enter -file or -folder but not the two options.";
					break ;
				}
				argName = "file";
				i++;
				if ((i >= argsArrayLength ) ||  ( (argsArray[i]).isEmpty() || (argsArray[i]).charAt(0) == '-' ) ) {
					errMsg = "Must enter valid value for file";
					break ;                
				} else {
					argValue = argsArray[i];
					// File extension
					if ( ( argValue.endsWith(".metadata") == false ) 
							&& ( argValue.endsWith(".zip") == false )  ) {
						errMsg = "Must enter a file with .metadata or .zip extension.";
						break ;  
					}// endif
				}
				fileSet = 1;            
			} else if ( argsArrayEntry.equalsIgnoreCase("-folder") ) {
				if ( fileSet == 1 ) {
					errMsg = "Must enter -file or -folder but not the two options.";
					break ;
				}
				argName = "folder";
				i++;
				if ((i >= argsArrayLength)  ||  ( (argsArray[i]).isEmpty() || (argsArray[i]).charAt(0) == '-' ) ) {
					errMsg = "Must enter valid value for folder";
					break ;                
				} else {
					argValue = argsArray[i];
				}
				folderSet = 1;            
			} else if ( argsArrayEntry.equalsIgnoreCase("-Reindexing") ) {
				// Flag options store their own key as the value so that runImport's non-null,
				// non-empty test sees them as set; "-deleteAbsent" is stored under "DeleteAbsent",
				// the spelling runImport reads.
				argName = "Reindexing"; argValue = argName;            
			} else if ( argsArrayEntry.equalsIgnoreCase("-NoUUIDcheck") ) {
				argName = "NoUUIDcheck"; argValue = argName;            
			} else if ( argsArrayEntry.equalsIgnoreCase("-NoCommit") ) {
				argName = "NoCommit"; argValue = argName;            
			} else if ( argsArrayEntry.equalsIgnoreCase("-deleteAbsent") ) {
				argName = "DeleteAbsent"; argValue = argName;            
			} else {
				errMsg = "Unknown argument option: " + argsArray[i];
				break;
			} // endif parsing args
			// The value gets the same cleanup because for "-host h\r" the value, not the option,
			// is the final entry, and the check at the top of the loop only cleaned the option.
			if ( i == argsArrayLastIdx ) {
				argValue =  argValue.replaceFirst( "\r", "" );
			}
			// The password value is not echoed.
			System.out.println("  Argument entry : " + (argName.equals("password") ? "********" : argValue));
			// A repeated option overwrites its earlier value, e.g. "-user a -user b" leaves user =
			// "b".
			hmArgs.put(argName, argValue) ;

		}    
		if ( !errMsg.isEmpty() ) {
			throw new OntoException (errMsg) ; 
		}
		return hmArgs ;
	} // end of parseArguments

	// -------------------------------------------------
	// Create a Matrix Connection with input credencials
	// -------------------------------------------------
	private static Context connect(HashMap< String, String> hmArgs) throws Throwable {

		Context ctx = null;
		try {
			// Options that were not given leave null here, since parseArguments does not require
			// user, password or host.
			String userName = hmArgs.get("user");
			String password = hmArgs.get("password");
			String host = hmArgs.get("host");

			ctx = new Context(host);
			ctx.setUser(userName);
			ctx.setPassword(password);
			// The session is pinned to the vault named by DAuCustoDictionary.VAULT_VPLM before
			// connect is called.
			ctx.setVault(DAuCustoDictionary.VAULT_VPLM);
			ctx.connect();
			System.out.println("CustoDataTool is connected to <"+host+"> = " + ctx.isConnected());

		} catch (Throwable error) {
			// Any failure, including an Error, is printed and rethrown as an OntoException, so
			// callers see one exception type from a failed login.
			error.printStackTrace();
			throw new OntoException ("CustoDataTool Connect failed:"+error);
		}
		System.out.println("Context : " + ctx.toString());
		return ctx;
	}

	// --------------------------------------------------------------------------------------------
	// Run Import
	// --------------------------------------------------------------------------------------------
	public static int runImport(Context ctx, boolean threadOption, HashMap< String, String> hmArgs) 
			throws Throwable {

		int returnValue = 0;
		boolean doCommit = true ;

		// Commit is on by default; setting the DAuCommitWithCheck environment variable to "no" in
		// any case, or passing -NoCommit, turns the run into an import that is rolled back at the
		// end.
		String shutsCommit = System.getenv("DAuCommitWithCheck");
		if ( (shutsCommit != null ) &&  ( shutsCommit.equalsIgnoreCase("NO") ) ) {
			doCommit = false; 
		}

		ArrayList<String> metadataFiles = null;	
		String file = hmArgs.get("file");
		String folderPath = hmArgs.get("folder");
		// A file entry takes precedence over a folder entry; parseArguments already rejects giving
		// both.
		if (file != null && file.isEmpty() == false ) {
			if (file.endsWith(".metadata")) {
				metadataFiles = new ArrayList<String>();
				metadataFiles.add ( file ) ;
			} else if (file.endsWith(".zip")) {
				DAuUtilities lUtilities = new DAuUtilities();  
				// The list readZip returns is checked entry by entry: each must end with
				// .metadata, .i18n, .log or .txt, or the run stops before any import, e.g. an
				// entry "readme.md" fails the whole zip; accepted entries are all passed to
				// importFiles.
				metadataFiles = lUtilities.readZip(file,  true, null);
				for (String metadataName : metadataFiles) {
					if (  (metadataName.endsWith(".metadata") == false) 
							&& (metadataName.endsWith(".i18n") == false)
							&& (metadataName.endsWith(".log") == false)
							&& (metadataName.endsWith(".txt") == false))  {
						throw new OntoException("Invalid file extension for " + metadataName); 				
					}
				}
			}else {
				throw new OntoException("Invalid file extension for " + file); 
			}
		}
		else  if (folderPath != null && folderPath.isEmpty() == false ) {
			// Returns null when the folder holds no .metadata file, which leads to the "No
			// metadata files" branch below.
			metadataFiles = getFolderFiles( folderPath) ;	
		}

		String noCommit = hmArgs.get("NoCommit");
		if (noCommit != null && noCommit.isEmpty() == false ) {
			doCommit = false;
		}

		// With no files the manager is never loaded and no transaction is opened; the method
		// prints a message and returns 0.
		if (metadataFiles != null && metadataFiles.size() > 0)
		{
			// Loaded by reflection on every call; null means the manager class could not be
			// created, and the run fails here before any transaction starts.
			IDAuManager dAuManager = DAuManagerAccess.getDAuManager();
			if( null == dAuManager )
			{  
				System.out.println( ">> MFL - !!! DAuManager is null" );
				throw new OntoException ("DAuManager must not be null.");
			} else {

				// The flag entries switch manager settings on before importFiles is called; absent
				// flags leave the manager's settings untouched.
				String reIndexing = hmArgs.get("Reindexing");
				if (reIndexing != null && reIndexing.isEmpty() == false ) {
					dAuManager.setReindexing();
				}
				String noUUIDcheck = hmArgs.get("NoUUIDcheck");
				if (noUUIDcheck != null && noUUIDcheck.isEmpty() == false ) {
					dAuManager.setNoUUIDcheck();
				}
				String deleteAbsent = hmArgs.get("DeleteAbsent");
				if (deleteAbsent != null && deleteAbsent.isEmpty() == false ) {
					dAuManager.setDeleteAbsent();
				}

				// With a null ctx nothing is imported and the method still returns 0.
				if( null != ctx )
				{
					Context aContext = ctx;

					// In thread mode the work runs on a frame context, and only that context is
					// shut down at the end of the commit or no-commit path.
					if( threadOption )
					{	
						aContext = ctx.getFrameContext("runImport");
					}

					try {
						// All of the import runs in one transaction, which is then either
						// committed through commitWithCheck or rolled back by abortTransaction or
						// abort.
						ContextUtil.startTransaction(aContext, true);
						// The returned map must hold "metadata" and "i18n" entries, since both
						// branches below call toString on them and a missing key fails with a
						// NullPointerException.
						Map<String,Integer> resumeImport = dAuManager.importFiles(aContext, metadataFiles );

						if( doCommit == true  ) {
							Date beginDate = new Date();      
							boolean isCommitted = aContext.commitWithCheck();        
							Date endDate = new Date();
							long elapsedTime =  endDate.getTime() - beginDate.getTime()  ;
							System.out.println(endDate.toString()+": >> Commit with Check : '"+isCommitted+"' in "+ DAuUtilities.ellapsedTime(elapsedTime)); 

							// The reported import time adds the manager's import and property-push
							// totals to the commit time, e.g. 6000 ms + 1500 ms + 500 ms = 8000
							// ms.
							long importTime = dAuManager.getTotalTimeToImport() + dAuManager.getTotalTimeToPushPropertiesToPage() + elapsedTime;
							String infoMessage = (new Date()).toString() + ": >>> " 
									+ resumeImport.get("metadata").toString()+" package(s) and "
									+ resumeImport.get("i18n").toString()+" Properties file(s) imported in "+ DAuUtilities.ellapsedTime(importTime); 

							System.out.println(infoMessage);
							// Unique-key activation runs only when TXO_ActivateUK is set, to any
							// value including empty, and only if the manager queued at least one
							// key.
							String uniKeysEnv = System.getenv("TXO_ActivateUK");
							if (uniKeysEnv != null){
								//Uniquekey activation
								List<String> uniquekeyToActivate = dAuManager.getUniquekeyToActivate();
								int sizeOfUKeyToActivate = uniquekeyToActivate.size();
								if (sizeOfUKeyToActivate > 0){
									Date beginDate2 = new Date();
									System.out.println(beginDate2.toString()+" : >> Step : **** Activation of Uniquekeys ****");
									System.out.println(beginDate2.toString()+" : >> We have "+Integer.toString(sizeOfUKeyToActivate)+" Uniquekey(s) to activate.");
									dAuManager.activateUniquekeyOfImport( ctx );
									List<String> listActivatedUniquekey = dAuManager.getActivatedUniquekey();
									List<String> listDisabledUniquekey = dAuManager.getDisabledUniquekey();			    		    

									Date endDate2 = new Date();
									long elapsedTime2 =  endDate2.getTime() - beginDate2.getTime()  ;

									System.out.println(endDate2.toString()+" : >> Time to activate uniquekey(s): "+ DAuUtilities.ellapsedTime(elapsedTime2));
									System.out.println(endDate2.toString()+" : >> Result of the activation : ");
									for (String uKey : listActivatedUniquekey){
										System.out.println(endDate2.toString()+": >>>> This uniquekey has been activated : "+uKey);
									}
									for (String uKey : listDisabledUniquekey){
										System.out.println(endDate2.toString()+" : >>>> Issue while activating this uniquekey : "+uKey);
									}
								}
							}

							// Reindexation
							String allReindexDisabled = System.getenv("TXO_Tst_DisableAllReindexing");
							// The index update runs after the commit unless
							// TXO_Tst_DisableAllReindexing is set, to any value.
							if (allReindexDisabled == null){
								System.out.println((new Date()).toString()+ ": >> Updating indexes ...");
								Date beginDate3 = new Date();
								dAuManager.UpdateIndexForPackages (aContext, "Batch");
								Date endDate3 = new Date();
								long elapsedTime3 =  endDate3.getTime() - beginDate3.getTime()  ;
								String informationMessage =endDate3.toString()+ ": >> Updating indexes ended";
								System.out.println(informationMessage);
								informationMessage =  endDate3.toString()+ ": >>> Time to update indexes: "+DAuUtilities.ellapsedTime(elapsedTime3);
								System.out.println(informationMessage);
								// The total adds the manager's init time, e.g. 2000 ms init + 8000
								// ms import + 3000 ms index update = 13000 ms.
								long totalTime = dAuManager.getTotalTimeToInit() + importTime + elapsedTime3;
								informationMessage = endDate3.toString()+ ": >>>> Total time to initialize, import all files and update indexes = "+ DAuUtilities.ellapsedTime(totalTime)  ;	
								System.out.println(informationMessage);
							}
							if( threadOption )
							{
								// Only the frame context is closed here; the caller's ctx stays
								// open and remains the caller's to close.
								aContext.shutdown();
							}
						}//endif
						else {
							System.out.println(new Date().toString()+ ": >> No Commit required." );	
							// Without a commit the reported time leaves out commit and index time,
							// since neither runs.
							long importTime = dAuManager.getTotalTimeToImport() + dAuManager.getTotalTimeToPushPropertiesToPage();
							String infoMessage = (new Date()).toString() + ": >>> " 
									+ resumeImport.get("metadata").toString()+" package(s) and "
									+ resumeImport.get("i18n").toString()+" Properties file(s) imported in "+ DAuUtilities.ellapsedTime(importTime); 

							System.out.println(infoMessage);
							// Discards every change made in the transaction, including all that
							// importFiles wrote.
							ContextUtil.abortTransaction(aContext);
							if( null != ctx && threadOption )
							{
								aContext.shutdown();            	
							}
						}

					}catch (Exception e) {
						System.out.println("CustoDataTool2 : Exception catched :");
						e.printStackTrace();
						try{
							// In non-thread mode aContext is the caller's ctx, so that session is
							// aborted and shut down here; main's finally then calls shutdown again
							// and ignores any failure.
							aContext.abort();
							aContext.shutdown();            	
						}
						catch (Exception e2)
						{  e2.printStackTrace(); }
						// The original exception survives only as text in this message.
						throw new OntoException ("CustoDataTool: Execution failed." + e );

					}catch (Throwable error) {
						System.out.println("CustoDataTool2 : ThrowableExecption catched :");
						error.printStackTrace();
						try{
							// For a Throwable that is not an Exception the session is aborted but
							// not shut down, and the original is rethrown unchanged.
							aContext.abort();
						}
						catch (Exception e2)
						{  e2.printStackTrace(); }
						throw error;

					}
				}
			}	        // if dAuManager

		}   // if metadataFiles
		else
		{
			System.out.println(">> MFL - !!! No metadata files to import");
		}
		return returnValue;
	}	
	// -------------------------------------------------------------------
	// Private helper methods
	// -------------------------------------------------------------------
	private static void showUsage() {
		// Usage text goes to standard output; parseArguments also accepts the flags -Reindexing,
		// -NoUUIDcheck, -NoCommit and -deleteAbsent.
		String error = "\nUsage: CustoDataTool -user userName -password pwd -host hostURL -[import,export] -file fullFileName \n"  
				+ "       or \n";
		error = error + "       CustoDataTool -user userName -password pwd -host hostURL -import -folder folderPath \n";
		error = error + "Where : \n";
		error = error + "        - userName     : User name for logging in \n";
		error = error + "        - pwd          : Password for userName \n";
		error = error + "        - hostURL      : Server URL \n";
		error = error + "        - import       : To specify Import operation \n";
		error = error + "        - fullFileName : The complete path of the file to import. it must have .metadata or .zip extension \n";
		error = error + "        - folderPath   : Folder where all .metadata files must be imported \n.";
		System.out.println(error);    
	}

}

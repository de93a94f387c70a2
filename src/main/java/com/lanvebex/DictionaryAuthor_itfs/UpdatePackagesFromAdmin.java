package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.ContextUtil;

import java.util.HashMap;

import matrix.db.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdatePackagesFromAdmin
{
  /**
   * main sets this once from the logger's trace level before parseArguments and connect read it.
   */
  static boolean _bTrace = false;
  static Logger _logger = null;
  
  /** Main method for Update Packages From Admin Batch.
   * Acquire the IDAuManager object.
   * Then run method updatePackagesFromAdmin.
   *
   * @param args - the -user, -password, -host and -role options.
   * @throws Throwable
   * 
   */
	public static void main(String[] args) throws Throwable
	{
	    // If trace level is activated, use standard trace way
	    // with slf4j Logger.
	    _logger = LoggerFactory.getLogger("IPLMDictionaryAuthorUpdater");
	    // to log only when needed
	    if( _logger != null && _logger.isTraceEnabled() )
	    {
	      _bTrace = true;
	    }
	    if( _bTrace ) { _logger.trace("Current arguments number : " + args.length); }
	    //Check arguments
		if (args.length <= 1)
		{
			String strHelpMessage = "\nUsage: UpdatePackagesFromAdmin -user userName -password pwd -host hostURL -role roleString \n Where : \n";
			strHelpMessage += "        -userName     : User name for logging in \n";
			strHelpMessage += "        -pwd          : Password for userName \n";
			strHelpMessage += "        -hostURL      : Server URL \n";
			strHelpMessage += "        -role         : Server Role \n";
			strHelpMessage += " Example : \n";
			strHelpMessage += "  sh UpdatePackagesFromAdmin.sh -user adminUser -password <password> -host http://dictionary-server.example:8090.ematrix -role \\\"Domain Expert.MyCompany.Default\\\"\n";
			strHelpMessage += "   or \n";
			strHelpMessage += "  UpdatePackagesFromAdmin.bat -user adminUser -password <password> -host http://dictionary-server.example:8090.ematrix -role \"Domain Expert.MyCompany.Default\"\n";
			System.out.println(strHelpMessage);
	        return;
		}
		//Parse arguments
		HashMap<String, String> argMap = parseArguments(args);
		//Get IDAuManager
		IDAuManager dAuManager = DAuManagerAccess.getDAuManager();
		if ( null != dAuManager ) {
			// Connect 
			Context context = connect(argMap);
			if (context != null) {
				try {
					// The transaction is opened before any update so the abort calls below have
					// one to end.
					ContextUtil.startTransaction(context, true);

					int retVal=1;
					// Execute Update Packages From Admin.
					int nThreshold = 1024;
					
					String strUseDataMigrationImpl=System.getenv("DAuUseDataMigrationImpl");
					// "YES" in any case selects the data-migration path. Its return value is
					// printed without remapping.
					if ( null != strUseDataMigrationImpl && strUseDataMigrationImpl.equalsIgnoreCase("YES") ) {
						retVal = dAuManager.updatePackagesFromAdminUsingDataMigration(context);

					} else if (nThreshold > 0) {
						boolean bforImport = true;
						// to avoid memory overload
						// will force the commit if needed
						retVal = dAuManager.updatePackagesFromAdmin(context, bforImport, "IPLMDictionaryAuthorUpdater",
								nThreshold);
						// Code 0 means changes were applied and 1 means nothing to change; both
						// are reported as 0. Code 2 throws, and any other value is printed
						// unchanged.
						if (retVal == 0) {
							// correct execution : changes have to be committed
							retVal = 0;
						} else if (retVal == 1) {
							// correct execution but no change to commit
							// an update required by user is perform (pre-loas) -> set return value to 0 because we catch
							// ok)
							retVal = 0;
						} else if (retVal == 2) {
							// incorrect execution, nothing is committed
							// update with threshold : changes have to be aborted to avoid partial commit
							// but abort lose cursor
							// this is an unexpected error (a normal error like "attribute range exist in
							// model" raise an exception)
							throw new OntoException("UpdatePackagesFromAdmin: Execution failed.");
						}
					} else {

						// For this batch the commit is done with code and not by environment
						boolean bforImport = true;
						retVal = dAuManager.updatePackagesFromAdmin(context, bforImport, "IPLMDictionaryAuthorUpdater");

						String strCommitWithCheck = System.getenv("DAuCommitWithCheck"); // By default, or if env
																							// variable is not
																							// "NO", commit with check
						boolean bToCommitAndRemoveTransactionTagExecution = true;
						// Commit happens only for return 0 with DAuCommitWithCheck not set to
						// "NO". Otherwise the transaction is aborted.
						if (retVal != 0 || (strCommitWithCheck != null && strCommitWithCheck.equalsIgnoreCase("NO"))) {
							bToCommitAndRemoveTransactionTagExecution = false;
							if (retVal == 1) {
								// correct execution but no change to commit
								// an update required by user is perform (pre-loas) -> set return value to 0 because we catch
								// ok)
								retVal = 0;
							} else if (retVal == 2) {
								// incorrect execution, nothing is committed
								ContextUtil.abortTransaction(context);
								throw new OntoException("UpdatePackagesFromAdmin: Execution failed.");
							}
						}
						if (bToCommitAndRemoveTransactionTagExecution) {
							boolean retCommit = context.commitWithCheck();
							System.out.println(">> Commit with Check : " + retCommit);
						} else {
							System.out.println(">> No Commit required.");
							ContextUtil.abortTransaction(context);
						}
					}
					String exitStatus = ">>  UpdatePackagesFromAdmin returned " + Integer.toString(retVal);
					System.out.println(exitStatus);
				} 
				catch (Exception ex) {
					// Every exception above, including the ones thrown for return code 2, lands
					// here. The context is shut down and the cause is folded into the new message.
					try {
						context.shutdown();
					} catch (Exception shutEx) {
						shutEx.printStackTrace();
					}
					throw new OntoException("UpdatePackagesFromAdmin: Execution failed." + ex);
			   }
			}
		}
		else {
			System.out.println(">> MFL - !!! DAuManager is null");
			throw new OntoException("DAuManager must not be null." );
		}
	}
 
	/**
	* Parsing arguments.
	*
	* @param arguments
	*/	
	private static HashMap<String, String> parseArguments( String[] arguments) throws Throwable 
	{	
		HashMap<String, String> map = new HashMap<String, String>(6);
		String errMsg = "";
		int argsDim = arguments.length;

		// on Windows "\r" is added for the last argument because of bat or sh 
		int iIndexOfLastArgument = argsDim-1;
		
		String key = "";
		String value = "";
		
		for ( int i = 0; i < argsDim; i++ ) 
		{
			String arg = arguments[i];
			// Only the last argument can carry a trailing "\r" from the bat or sh wrapper. The
			// option name is stripped here, the value further down.
			if ( iIndexOfLastArgument == i ) { arg = arg.replaceFirst("\r", ""); }
			if ( arg.equalsIgnoreCase("-user")) 
			{
				key = "user";
				// A missing value, or one starting with '-', stops parsing. A password beginning
				// with '-' is therefore rejected.
				if ( ++i >= argsDim ||  '-' == arguments[i].charAt(0) ) {
					errMsg = "Must enter a valid value for user.";
					break;
				}
				value = arguments[i];
			}
			else if ( arg.equalsIgnoreCase("-password") ) 
			{
				key = "password";
				if ( ++i >= argsDim ||  '-' == arguments[i].charAt(0) ) {
					errMsg = "Must enter a valid value for password.";
					break;
				}
				value = arguments[i];
			}
			else if ( arg.equalsIgnoreCase("-host") ) 
			{
				key = "host";
				if ( ++i >= argsDim ||  '-' == arguments[i].charAt(0) ) {
					errMsg = "Must enter a valid value for host.";
					break;
				}
				value = arguments[i];
			}
			else if ( arg.equalsIgnoreCase("-role") ) 
			{
				key = "role";
				if ( ++i >= argsDim ||  '-' == arguments[i].charAt(0) ) {
					errMsg = "Must enter a valid value for role.";
					break;
				}
				value = arguments[i];
			} 
			else 
			{
				// The first unknown option stops parsing. A repeated option keeps its last value,
				// because map.put overwrites.
				errMsg = "Unknown argument option: " + arguments[i];
				break;
			}
			if ( iIndexOfLastArgument == i ) { value = value.replaceFirst("\r", ""); }
			if ( _bTrace )
			{
				if ( key.equals("password")) {
					// The password value is never traced.
					_logger.trace("  Argument entry : " + key + " = ********** ");
				} else {
					_logger.trace("  Argument entry : " + key + " = " + value);
				}
			}
			map.put(key, value);
		}
		// Errors are raised only after the loop, so a partially filled map is never returned.
		if (!errMsg.isEmpty()) {
			throw new OntoException(errMsg);
		}
		return map;
	}
	 
	/**
	* Connection method for Update Packames from Admin . Acquires context and connects
	 * @param argMap
	*/
	private static Context connect(HashMap<String, String> argMap) throws Throwable 
	{
		Context context = null;
		try 
		{
			// Options not given come back as null. A missing role fails at startsWith and is
			// reported as a connect failure.
			String strUserName = argMap.get("user");
			String strPassword = argMap.get("password");
			String strHost = argMap.get("host");
			String strRole = argMap.get("role");
			// The "ctx::" prefix is added at most once, for example "Role.Org.Default" becomes
			// "ctx::Role.Org.Default".
			if (!strRole.startsWith("ctx::") ) { strRole = "ctx::" + strRole; }
			
			context = new Context(strHost);
			context.setUser(strUserName);
			context.setPassword(strPassword);
			context.setRole(strRole);
			context.setVault(DAuCustoDictionary.VAULT_VPLM);
			context.setApplication("VPLM");
			context.connect();
		    if ( _bTrace )
		    {
  				_logger.trace("UpdatePackagesFromAdmin is connected to <"+ strHost +">"+ " = "+ context.isConnected());
	    	} else {
				System.out.println("UpdatePackagesFromAdmin is connected to <"+ strHost +">"+ " = "+ context.isConnected());
		    }
		} 
		catch (Throwable t) 
		{
			t.printStackTrace();
			throw new OntoException("UpdatePackagesFromAdmin Connect failed:" + t);
		}
		if ( _bTrace ){
			_logger.trace("Context : "+context.toString());
		}
		else {
			System.out.println("Context : "+context.toString());
		}
		return context;
	}
}

/*
 * Adds the exchange temporary directory to the inherited zip handling: a DicoAuthorXChange folder
 * in the JVM temp directory, created when absent, or else that temp directory itself, always
 * ending with a separator.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.iPLMDictionaryUnification.IPLMDictionaryZipManager;

import java.io.File;

public class DAuZipManager extends IPLMDictionaryZipManager {

	public String getCustoTmpDir() { 
		String tmpDir = System.getProperty("java.io.tmpdir");
		 String fs = System.getProperty("file.separator");
		 if (!tmpDir.endsWith(fs))
			 tmpDir += fs; 
			 
			 String customDir = tmpDir + "DicoAuthorXChange";
		    File check = new File(customDir);
	  		 if (check.exists())
	  			 tmpDir = customDir + fs;
	  		 else if (check.mkdir())
	  			 tmpDir = customDir + fs;
			
			 return tmpDir;
	}

}

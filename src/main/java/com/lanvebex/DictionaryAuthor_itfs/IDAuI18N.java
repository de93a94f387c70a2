/*
 * Declares a contract to list languages and NLS properties, set a destination string, serialize,
 * and close the writer.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import java.io.IOException;
import java.util.List;

public interface IDAuI18N {

    public List<String> lLanguages = null ;

    public List<String> getLanguages();

    public void setDest(String iDest);

    public void serialize() throws IOException;

    public void closeWriter() throws IOException;

    public List<String> getNLSProperties();
}

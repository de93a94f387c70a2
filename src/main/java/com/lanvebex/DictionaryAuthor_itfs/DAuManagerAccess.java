/*
 * Creates a new manager by class name through reflection on each call, returning null after
 * printing the stack trace if that fails.
 */
package com.lanvebex.DictionaryAuthor_itfs;

public class DAuManagerAccess
{

  static public IDAuManager getDAuManager()
  {
    IDAuManager theReturn = null;
    try
    {
      theReturn = (IDAuManager)Class.forName("com.lanvebex.DictionaryAuthorModel.DAuManager").newInstance();

    }
    catch (Exception eAuthor)
    {
      eAuthor.printStackTrace();
      
    }
    
    return theReturn;
  }
}

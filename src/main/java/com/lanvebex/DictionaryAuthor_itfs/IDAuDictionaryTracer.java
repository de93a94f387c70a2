package com.lanvebex.DictionaryAuthor_itfs;

/**
 * Allow logging 
 */
public interface IDAuDictionaryTracer {

  /**
   * Logs message in debug mode
   * 
   * @param message
   */
  void trace(String message);

  /**
   * Logs message for the given trace mode
   * 
   * @param mode
   * @param message
   */
  void trace(int mode, String message);
  
  /**
   * Checks if trace mode is activated 
   * @param mode
   * @return 
   */
  boolean isTracing(int mode);
}

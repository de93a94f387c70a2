/*
 * Stand-in for the PLM server's Java client API: string resources from the class path.
 */
package com.matrixone.apps.domain.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import matrix.db.Context;

public class EnoviaResourceBundle
{
  /**
   * The key's value in the resource bundle of that name, empty when the bundle or the key is missing.
   */
  public static String getProperty(Context iContext, String iBundle, Locale iLocale, String iKey)
  {
    try
    {
      return ResourceBundle.getBundle(iBundle, iLocale).getString(iKey);
    }
    catch (MissingResourceException e)
    {
      return "";
    }
  }
}

/*
 * Stand-in for the PLM server's Java client API: the locale of a language.
 */
package com.matrixone.apps.domain.util;

import java.util.Locale;

public class i18nNow
{
  public static Locale getLocale(String iLanguage)
  {
    return new Locale(iLanguage);
  }
}

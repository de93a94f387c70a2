/*
 * Stand-in for the PLM server's Java client API: dates in a user's locale.
 */
package com.matrixone.apps.domain.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class eMatrixDateFormat
{
  public static Date getJavaDate(String iDate, Locale iLocale) throws ParseException
  {
    return DateFormat.getDateInstance(DateFormat.MEDIUM, iLocale).parse(iDate);
  }
}

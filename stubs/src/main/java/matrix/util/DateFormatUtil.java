/*
 * Stand-in for the PLM server's Java client API: the server's generic date format.
 */
package matrix.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil
{
  public static DateFormat getGenericDateFormat()
  {
    return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
  }

  /**
   * The date, or null when the string is not in the generic format.
   */
  public static Date parseGeneric(String iDate)
  {
    try
    {
      return getGenericDateFormat().parse(iDate);
    }
    catch (ParseException e)
    {
      return null;
    }
  }
}

/*
 * Stand-in for the PLM server's Java client API: its checked exception.
 */
package matrix.util;

public class MatrixException extends Exception
{
  public MatrixException(String iMessage)
  {
    super(iMessage);
  }
}

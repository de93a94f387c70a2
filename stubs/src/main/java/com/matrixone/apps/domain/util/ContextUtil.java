/*
 * Stand-in for the PLM server's Java client API: transactions on a Context.
 */
package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.util.MatrixException;

public class ContextUtil
{
  public static void startTransaction(Context iContext, boolean iUpdate) throws MatrixException
  {
    iContext.start(iUpdate);
  }

  public static void abortTransaction(Context iContext)
  {
    iContext.abort();
  }
}

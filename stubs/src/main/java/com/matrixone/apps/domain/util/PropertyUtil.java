/*
 * Stand-in for the PLM server's Java client API: symbolic schema names, with no server schema.
 */
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil
{
  /**
   * A symbolic name such as "policy_DataCustoPolicy" answers with the part after its first '_'.
   */
  public static String getSchemaProperty(Context iContext, String iSymbolicName)
  {
    return iSymbolicName.substring(iSymbolicName.indexOf('_') + 1);
  }
}

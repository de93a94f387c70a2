/*
 * Stand-in for the PLM server's Java client API: a list of strings.
 */
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<String>
{
}

// Stand-in for the PLM server's list of strings (matrix.util.StringList).
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {
}

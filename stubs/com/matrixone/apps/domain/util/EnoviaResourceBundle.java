// Stand-in for the PLM server's string resources (com.matrixone.apps.domain.util.EnoviaResourceBundle):
// reads the properties bundle from the class path.
package com.matrixone.apps.domain.util;

import java.util.Locale;
import java.util.ResourceBundle;

import matrix.db.Context;

public class EnoviaResourceBundle {

	/** The text of key in the bundle baseName for the locale; a missing key throws. */
	public static String getProperty(Context context, String baseName, Locale locale, String key) throws Exception {
		return ResourceBundle.getBundle(baseName, locale).getString(key);
	}
}

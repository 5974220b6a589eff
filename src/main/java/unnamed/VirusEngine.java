/*
 * Static pass-throughs to AVLEngine for the virus database version, the description lines of a
 * virus name, and scanning the file at a path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;

public class VirusEngine {
	public static String getVirusDatabaseVersion(Context context) {
		return AVLEngine.getVirusDatabaseVersion();
	}

	/**
	 * Puts the engine's description lines for a virus name into the entry's description.
	 */
	public static void fillVirusDescription(Context context, String virusName, AntiVirusEntry entry) {
		// The lines become one string with a newline between each, and it replaces any earlier
		// description.
		entry.description = TextUtils.join("\n", AVLEngine.getDescriptionByVirusName(context,
				virusName));

	}
	
	public static  String[] getVirusDescription(Context context,
			String virusName) {

		return AVLEngine.getDescriptionByVirusName(context,
				virusName);
	}

	public static AVLAppInfo scanFile(Context context, String sourceDir) {
		return AVLEngine.scan(context, sourceDir);
	}

}

package unnamed;

import android.content.Context;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;

/**
 * Thin static wrappers over AVLEngine.
 */
public class VirusEngine {
	public static String getVirusDatabaseVersion(Context context) {
		return AVLEngine.getVirusDatabaseVersion();
	}

	public static void fillVirusDescription(Context context, String packageName, AntiVirusEntry entry) {
		AVLEngine.getDescriptionByVirusName(context,
				packageName);

	}
	
	/**
	 * Returns the engine's description strings for a virus name.
	 */
	public static  String[] getVirusDescription(Context context,
			String virusName) {

		String riskDesc[] = AVLEngine.getDescriptionByVirusName(context,
				virusName);
		return riskDesc;
	}

	public static AVLAppInfo scanFile(Context context, String sourceDir) {
		return AVLEngine.scan(context, sourceDir);
	}

}

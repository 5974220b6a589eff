package unnamed;

import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists Android app processes by scanning the numeric directories under /proc.
 */
public class ProcessLister {

	/**
	 * With this false, both logging helpers do nothing.
	 */
	private static boolean DEBUG = false;

	public static List<AndroidAppProcess> listProcesses() {
		int pid;
		List<AndroidAppProcess> processList = new ArrayList<AndroidAppProcess>();
		File procDir = new File("/proc");
		File[] files = procDir.listFiles();

		// Entries whose names aren't numbers, such as "self", are not processes and are skipped.
		for (File file : files) {

			if (file.isDirectory()) {
				try {
					pid = Integer.parseInt(file.getName());
				} catch (NumberFormatException e) {
					continue;
				}

				try {
					// The constructor rejects non-app processes by throwing. Those entries are
					// dropped silently.
					AndroidAppProcess process = new AndroidAppProcess(pid);
					processList.add(process);

				} catch (AndroidAppProcess.NotAndroidAppProcessException e) {
					// Not an Android application process. Do nothing.

				} catch (IOException e) {
					// A process can exit between listing and reading, so read errors skip just
					// that pid instead of aborting the scan.
					logDebugException(e, "Error reading from /proc/%d.", pid);
				}
			}
		}
		return processList;
	}

	public static void logDebug(String message, Object... args) {
		if (DEBUG) {
			// Formats only when arguments are given. A message containing a literal % is then
			// logged as-is.
			if (args.length != 0) {
				message = String.format(message, args);
			}
			Log.d("AndroidProcesses", message);
		}
	}

	public static void logDebugException(Throwable e, String message,
			Object... args) {
		if (DEBUG) {
			if (args.length != 0) {
				message = String.format(message, args);
			}
			Log.d("AndroidProcesses", message, e);
		}
	}
}

/*
 * Asks the system to kill the background processes of each app RunningProcessLister returns,
 * skipping null entries, empty names and this app itself.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessKiller {

	
	public static void killBackgroundApps(final Context context) {

		List<RunningProcessInfo> processes = RunningProcessLister.getRunningProcesses(context);

		if (processes == null || processes.size() == 0)
			return;
		for (final RunningProcessInfo process : processes) {
			if (process == null)
				continue;
			String app = process.packageName;
			if (TextUtils.isEmpty(app)) {
				continue;
			}
			if (app.equals(context.getPackageName()))
				continue;

			killProcess(context, app);
		}

	}

	public static void killProcess(final Context context, final String process) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			String app = process;
			// Names like pkg:remote are cut at the first colon, since the call takes a package
			// name.
			if (app.contains(":")) {
				app = app.split(":")[0];
			}
			// Any exception, such as a missing permission, is swallowed so the loop goes on.
			am.killBackgroundProcesses(app);

		} catch (Exception e) {
			// ignored
		}

	}

}

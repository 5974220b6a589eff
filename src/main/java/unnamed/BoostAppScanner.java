/*
 * Builds a snapshot of running processes, each with an icon, a label and a memory size.
 * refreshAsync starts a thread that runs loadRunningApps, and that method publishes a finished
 * list through a volatile field. Processes whose name is not a package fall back to the parent
 * app's icon or to a default icon. A process with no memory reading is given an even share of
 * total memory.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists running processes with icon, label and memory; getRunningApps returns the list of the last
 * finished refresh, as refreshAsync builds each new list on another thread.
 */
public class BoostAppScanner {
	private static BoostAppScanner instance;
	/**
	 * volatile, so the list reference swapped in by the refresh thread is visible to threads that
	 * call getRunningApps. It starts empty.
	 */
	private volatile List<RunningAppInfo> runningApps = new ArrayList<>();
	private ActivityManager activityManager = null;
	private PackageManager packageManager = null;
	private Context context;

	public BoostAppScanner(Context context) {
		this.context = context.getApplicationContext();

		// If either lookup throws, the manager stays null.
		try {
			this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			this.packageManager = context.getApplicationContext().getPackageManager();
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the first installed app whose processName equals the given name. It compares process
	 * names rather than package names and returns null for a null name or when nothing matches.
	 */
	private ApplicationInfo findAppInfoByProcess(String processName) {
		if(processName == null) {
			return null;
		}
		for (ApplicationInfo appInfo : this.packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)) {
			if (processName.equals(appInfo.processName)) {
				return appInfo;
			}
		}
		return null;
	}

	public static BoostAppScanner getInstance(Context context) {
		if(instance == null) {
			instance = new BoostAppScanner(context);
		}

		return instance;
	}

	private void loadRunningApps() {
		// Built apart and swapped in when done, so readers never see a partly filled list.
		List<RunningAppInfo> apps = new ArrayList<>();
		List<RunningProcessInfo> processes = RunningProcessLister.getRunningProcesses(this.context);
		int totalMemory = MemoryUtils.getTotalMemory(this.context);
		if(processes != null && processes.size() != 0) {
			// Integer division. For example, a total of 3000 over 7 processes gives 428 each.
			int memoryPerProcess = totalMemory / processes.size();

			for (RunningProcessInfo process : processes) {
				RunningAppInfo info = new RunningAppInfo(process.processName, process.pid, process.uid);

				Drawable icon;
				String label;
				ApplicationInfo pkgInfo;
				try {
					// The process name is looked up as a package name. This matches only when the
					// process is named after its package.
					pkgInfo = this.packageManager.getApplicationInfo(process.processName, 0);
					icon = pkgInfo.loadIcon(this.packageManager);
					label = pkgInfo.loadLabel(this.packageManager).toString();
					info.icon = icon;
					info.appName = label;
				} catch (PackageManager.NameNotFoundException e) {
					// A sub-process ("app:name") takes the icon of its parent process's app
					if(process.processName.indexOf(":") != -1) {
						// For example, "com.example.app:remote" is cut to "com.example.app" before
						// the process-name search.
						String parentProcess = process.processName.split(":")[0];
						ApplicationInfo parentInfo = this.findAppInfoByProcess(parentProcess);
						if(parentInfo != null) {
							icon = parentInfo.loadIcon(this.packageManager);
						} else {
							icon = this.context.getResources().getDrawable(R.mipmap.ic_junk_ad_files);
						}
					} else {
						icon = this.context.getResources().getDrawable(R.mipmap.ic_junk_ad_files);
					}

					info.icon = icon;
					info.noAppInfo = true;
					info.appName = process.processName;
				}

				long processMemory = MemoryUtils.getProcessMemory(this.activityManager, process);
				// The 1000L makes the product long arithmetic, so 428 becomes 428,000,000 without
				// int overflow.
				if(processMemory == 0L) {
					// No reading: use an even share of the total memory
					processMemory = memoryPerProcess * 1000L * 1000;
				}

				info.memorySize = processMemory;
				apps.add(info);
			}

		}
		// A null or empty process list publishes an empty list.
		this.runningApps = apps;
	}

	/**
	 * Returns the list from the last finished refresh, or the initial empty list before any
	 * refresh finishes.
	 */
	public List<RunningAppInfo> getRunningApps() {
		return this.runningApps;
	}

	/**
	 * Each call starts its own thread. If refreshes overlap, the one that finishes last sets the
	 * list.
	 */
	public void refreshAsync() {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				BoostAppScanner.this.loadRunningApps();
			}
		})).start();
	}
}

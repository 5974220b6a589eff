/*
 * Finds leftover data from apps that are no longer installed. It reads residual records from the
 * local junk database, drops any whose package names or app name match an installed app, and
 * reports each remaining record with a positive size. It then reports the APP_RESIDUAL stage. The
 * work runs in doInBackground, using the installed-package list cached by JunkModel.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;
import com.quameza.security.manager.junk.type.ResidualJunk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ResidualJunkScanTask extends BaseScanTask {
	/**
	 * Keeps every record reported as junk during this run.
	 */
	private List<BaseJunkInfo> residualJunkList = new ArrayList<>();

	public ResidualJunkScanTask(JunkScanListener listener, Context context) {
		super(listener, context);
	}

	// True when one of the junk's packages or its app name still belongs to an installed app
	private static boolean isWhitelisted(Set<String> packageNames, Set<String> appLabels, List<String> junkPackages, String junkAppName) {
		for (String name : junkPackages) {
			if (packageNames.contains(name)) {
				return true;
			}
		}
		return appLabels.contains(junkAppName);
	}

	protected Void scanResiduals(Void... params) {
		this.reportStart();
		PackageManager packageManager = this.context.getPackageManager();
		List<PackageInfo> packages = JunkModel.getInstance(this.context).getInstalledPackages();
		Set<String> packageNames = new HashSet<>();
		Set<String> appLabels = new HashSet<>();

		for (PackageInfo pkg : packages) {
			try {
				// If reading the label fails, including when the cast to String fails, only the
				// label is skipped; the package name below is still added.
				appLabels.add((String) pkg.applicationInfo.loadLabel(packageManager));
			} catch (Exception e) {
				e.printStackTrace();
			}

			packageNames.add(pkg.packageName);
		}

		JunkDbHelper helper = new JunkDbHelper(context);
		List<ResidualJunk> residualJunk = helper.queryResidualJunks(0, 5000);

		if(residualJunk != null) {
			for (ResidualJunk rj : residualJunk) {
				// Cancellation is checked before each record. Breaking out still reaches the stage
				// report below.
				if(this.isCancelled()) {
					break;
				}

				// A record is kept only if none of its package names and not its app name belong
				// to an installed app, and its size is above zero.
				if(!isWhitelisted(packageNames, appLabels, rj.packageNames, rj.appName) && rj.getSize() > 0L) {
					this.residualJunkList.add(rj);
					this.reportJunk(rj);
				}
			}
			residualJunk.clear();
		}

		// Reported even when the query returned null or the scan was cancelled, so the model can
		// mark this category done.
		this.reportStage(JunkType.APP_RESIDUAL);
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Forwards to scanResiduals on the background thread.
		return this.scanResiduals((Void[])params);
	}
}

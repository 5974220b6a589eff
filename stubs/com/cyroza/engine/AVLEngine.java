// Stand-in for com.cyroza.engine.AVLEngine, the outside AV engine SDK (not served by any registry).
// It never touches the network. Its verdict comes only from the app's files/viruses.db (copied by
// MyApplication from the asset src/main/assets/viruses.db), a text file, one entry a line:
//     package.name|VirusName|level|description
// level 1 = virus, 2 = risk (default 1); '#' starts a comment. Every package not listed is level 0.
package com.cyroza.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AVLEngine {
    private static final String TAG = "AVLEngine";
    private static final String DB_NAME = "viruses.db";
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Accepted and ignored: this stand-in never uses the network. */
    public static void setNetworkEnabled(boolean enabled) {
        log("network " + enabled + " (ignored, offline stand-in)");
    }

    /** The first "# version: x" comment of files/viruses.db, or the file's date. */
    public static String getVirusDatabaseVersion() {
        if (appContext == null) {
            return "0";
        }
        File db = new File(appContext.getFilesDir(), DB_NAME);
        if (!db.exists()) {
            return "0";
        }
        try (BufferedReader reader = open(db)) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("# version:")) {
                    return line.substring("# version:".length()).trim();
                }
            }
        } catch (IOException e) {
            log("read failed: " + e);
        }
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(db.lastModified());
    }

    /** "label:value" entries for a listed virus name; never null (empty when unknown). */
    public static String[] getDescriptionByVirusName(Context context, String virusName) {
        if (virusName == null) {
            return new String[0];
        }
        for (String[] entry : readDb(context).values()) {
            if (virusName.equals(entry[1])) {
                return new String[]{"Name:" + entry[1], "Description:" + entry[3]};
            }
        }
        return new String[0];
    }

    /** Scans a package name or an .apk path; never null. */
    public static AVLAppInfo scan(Context context, String target) {
        PackageManager pm = context.getPackageManager();
        String packageName = target;
        String path = null;
        ApplicationInfo ai = null;
        if (target != null && new File(target).isFile()) {
            path = target;
            PackageInfo pi = pm.getPackageArchiveInfo(target, 0);
            packageName = pi == null ? null : pi.packageName;
            if (pi != null && pi.applicationInfo != null) {
                ai = pi.applicationInfo;
                ai.sourceDir = target;
                ai.publicSourceDir = target;
            }
        } else if (target != null) {
            try {
                ai = pm.getApplicationInfo(target, 0);
                path = ai.sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                ai = null;
            }
        }
        return verdict(pm, readDb(context), packageName, ai, path);
    }

    /** Scans every installed package on a worker thread and reports through the listener; flags are not used. */
    public static void scanAllEx(final Context context, final AVLScanListener listener, final int flags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = context.getPackageManager();
                Map<String, String[]> db = readDb(context);
                List<ApplicationInfo> apps = pm.getInstalledApplications(0);
                listener.scanStart();
                listener.scanCount(apps.size());
                for (ApplicationInfo ai : apps) {
                    AVLAppInfo info = verdict(pm, db, ai.packageName, ai, ai.sourceDir);
                    listener.scanSingleIng(info.getPackageName(), info.getAppName(), info.getPath());
                    listener.scanSingleEnd(info);
                }
                listener.scanFinished();
            }
        }, "AVLEngine-scan").start();
    }

    private static AVLAppInfo verdict(PackageManager pm, Map<String, String[]> db, String packageName,
                                      ApplicationInfo ai, String path) {
        String label = packageName;
        if (ai != null) {
            CharSequence l = pm.getApplicationLabel(ai);
            if (l != null) {
                label = l.toString();
            }
        }
        String[] entry = packageName == null ? null : db.get(packageName);
        if (entry == null) {
            return new AVLAppInfo(packageName, label, path, null, 0);
        }
        int level;
        try {
            level = Integer.parseInt(entry[2]);
        } catch (NumberFormatException e) {
            level = 1;
        }
        log("flagged " + packageName + " as " + entry[1] + " level " + level);
        return new AVLAppInfo(packageName, label, path, entry[1], level);
    }

    /** package → {package, virusName, level, description}. */
    private static Map<String, String[]> readDb(Context context) {
        Map<String, String[]> db = new HashMap<>();
        File file = new File(context.getFilesDir(), DB_NAME);
        if (!file.exists()) {
            return db;
        }
        try (BufferedReader reader = open(file)) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\|", 4);
                String[] entry = new String[]{parts[0].trim(), "Unknown", "1", ""};
                for (int i = 1; i < parts.length; i++) {
                    entry[i] = parts[i].trim();
                }
                db.put(entry[0], entry);
            }
        } catch (IOException e) {
            log("read failed: " + e);
        }
        return db;
    }

    private static BufferedReader open(File file) throws IOException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    }

    private static void log(String msg) {
        if (AVLDebug.logEnabled) {
            Log.d(TAG, msg);
        }
    }
}

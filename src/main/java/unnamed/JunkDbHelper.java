/*
 * Reads cleaning rules from a prebuilt SQLite file and turns them into residual-junk, ad-cache,
 * app-cache and APK-path results. Each query opens the file read-only at JunkDatabase.PATH and
 * runs while holding dbLock, so these queries never use the file at the same time, even across
 * instances. Each copies its rows into plain objects and closes the cursor and database before
 * returning. Package lists and cache paths are kept in the file as JSON arrays and expanded row by
 * row. The methods need no call order; three return null when the file cannot be opened or no row
 * matches, while queryAppCaches returns an empty map.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quameza.security.manager.junk.type.AppCache;
import com.quameza.security.manager.junk.type.ResidualJunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class JunkDbHelper {

    private static final Object lock = new Object();
    private static final Object dbLock = new Object();
    private static final String dbPath = JunkDatabase.PATH;

    /**
     * Passed to each ResidualJunk and AppCache built from the rows.
     */
    private Context context;

    public JunkDbHelper(Context context) {
        this.context = context;
    }

    /**
     * 从残留Junk中读取数据
     */
    public List<ResidualJunk> queryResidualJunks(int page, int pageSize) {
        SQLiteDatabase db;
        synchronized (dbLock) {
            try{
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                return null;
            }
            // SQLite reads "a,b" as offset a, then count b: page=20 with pageSize=10 skips 20 rows
            // and returns up to the next 10.
            String limit = String.valueOf(page) + "," + String.valueOf(pageSize);

            Cursor cursor = db.query("residual_junks", new String[]{"app_name", "pkg_names", "residual_junk_path"}, null, null, null, null, null, limit);
            // Stays null when no row is read, so callers get null rather than an empty list.
            List<ResidualJunk> junks = null;
            if(cursor != null && cursor.moveToFirst()) {
                junks = new ArrayList<>();
                do {
                    String pkgNames = cursor.getString(cursor.getColumnIndex("pkg_names"));
                    String appName = cursor.getString(cursor.getColumnIndex("app_name"));
                    String residualJunkPath = cursor.getString(cursor.getColumnIndex("residual_junk_path"));

                    List<String> pkgNameList = new ArrayList<>();
                    // A null or malformed pkg_names value is only printed, and the junk is still
                    // added with an empty package list.
                    try {
                        JSONArray jsonArray = new JSONArray(pkgNames);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            pkgNameList.add(jsonArray.optString(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    junks.add(new ResidualJunk(context, pkgNameList, appName, residualJunkPath));

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
            db.close();

            return junks;
        }

    }

    /**
     *  查询广告缓存
     */
    public Map<String, String> queryAdCaches() {
        Map<String, String> map = null;
        synchronized (dbLock) {
            SQLiteDatabase db;

            try {
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                return null;
            }
            Cursor cursor = db.query("ad_cache", new String[]{"ad_name", "ad_path"}, null, null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                map = new HashMap<>();
                do {
                    String adName = cursor.getString(cursor.getColumnIndex("ad_name"));
                    String adPath = cursor.getString(cursor.getColumnIndex("ad_path"));

                    // Keyed by path, so two rows with the same ad_path keep the name from the
                    // later row.
                    map.put(adPath, adName);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }
        return map;
    }

    /**
     * 读Junk库的APP缓存数据
     * @param packages 已安装的包信息
     */
    public Map<String, AppCache> queryAppCaches(List<PackageInfo> packages) {
        SQLiteDatabase db;
        synchronized (dbLock) {
            try {
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                // Unlike the other queries, a file that cannot be opened gives an empty map rather
                // than null.
                return new HashMap<>();
            }

            // 查询条件
            StringBuilder selection = new StringBuilder();
            // One "pkg_name = ?" term per package is joined with OR, and the names are bound in
            // the same order; three packages give "pkg_name = ? OR pkg_name = ? OR pkg_name = ?".
            String selectionArgs[] = new String[packages.size()];
            for (int i = 0; i < packages.size(); i++) {
                if (i != 0) {
                    selection.append(" OR ");
                }
                selection.append("pkg_name")
                        .append(" = ")
                        .append("?");

                String pkgName = packages.get(i).packageName;
                selectionArgs[i] = pkgName;

            }
            DebugLog.logDebug("JunkDbHelper", "readAppCaches selection:" + selection.toString());
            Cursor cursor = db.query("app_cache", new String[]{"app_name", "pkg_name", "has_reg", "app_cache_path"}, selection.toString(), selectionArgs, null, null, null, null);
            Map<String, AppCache> cacheMap = new HashMap<>();

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                    String appName = cursor.getString(cursor.getColumnIndex("app_name"));
                    String appCachePath = cursor.getString(cursor.getColumnIndex("app_cache_path"));

                    int hasReg = cursor.getInt(cursor.getColumnIndex("has_reg"));
                    // Only a stored 1 turns the tips on; any other value leaves them off.
                    boolean isShowRegTips = (hasReg == 1);

                    AppCache cache = new AppCache(context, pkgName, appName, 1, isShowRegTips);
                    // Paths come from a JSON array column; if it fails to parse, the cache is
                    // still stored, but without the paths from this row.
                    try {
                        JSONArray jsonArray = new JSONArray(appCachePath);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cache.cachePaths.add(jsonArray.optString(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keyed by pkg_name, so a package found in several rows keeps only the cache
                    // from the last one.
                    cacheMap.put(pkgName, cache);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            db.close();
            return cacheMap;
        }
    }

    public List<String> queryApkPaths() {
        List<String> paths = null;
        SQLiteDatabase db = null;
        synchronized (dbLock) {
            try {
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                return null;
            }

            Cursor cursor = db.query("apk", new String[]{"apk_path"}, null, null, null, null, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                // Created only when a row exists, so an empty table returns null.
                paths = new ArrayList<>();
                do {
                    String apkPath = cursor.getString(cursor.getColumnIndex("apk_path"));
                    paths.add(apkPath);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            return paths;
        }
    }



}

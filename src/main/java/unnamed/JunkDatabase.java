package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The junk database JunkDbHelper reads: which folders are app caches, ad caches, download folders
 * holding APKs, and folders left behind by uninstalled apps. Paths are relative to the external
 * storage root. Built with its sample rows on first use.
 */
public class JunkDatabase {
    private static final String[][] AD_CACHE = {
            {"Ad cache", "/.adcache"},
            {"Ad downloads", "/adDownload"},
    };
    /**
     * "/" is the storage root itself.
     */
    private static final String[] APK = {"/", "/Download", "/bluetooth"};
    /**
     * has_reg is numeric text, parsed to an int on insert. The last column is a JSON array of
     * cache paths.
     */
    private static final String[][] APP_CACHE = {
            {"WhatsApp", "com.whatsapp", "0", "[\"/WhatsApp/.Shared\",\"/WhatsApp/.trash\"]"},
            {"Telegram", "org.telegram.messenger", "0", "[\"/Telegram/cache\"]"},
    };
    /**
     * The package column holds a JSON array of package names.
     */
    private static final String[][] RESIDUAL = {
            {"WhatsApp", "[\"com.whatsapp\"]", "/WhatsApp"},
            {"Telegram", "[\"org.telegram.messenger\"]", "/Telegram"},
    };

    /**
     * Built in the static initializer when the class is first used, on that thread.
     * AppContext.get() must already return a context by then.
     */
    public static final String PATH = create(AppContext.get());

    private static String create(Context context) {
        File file = context.getDatabasePath("junk.db");
        // An existing file is returned untouched, so edits to the rows above reach only a freshly
        // created database.
        if (file.exists()) {
            return file.getPath();
        }
        // The databases folder may not exist before the first database is created.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // All four tables and their rows are committed together or not at all. A
        // NumberFormatException from a has_reg value also leaves the transaction uncommitted.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE residual_junks (app_name TEXT, pkg_names TEXT, residual_junk_path TEXT)");
            db.execSQL("CREATE TABLE ad_cache (ad_name TEXT, ad_path TEXT)");
            db.execSQL("CREATE TABLE app_cache (app_name TEXT, pkg_name TEXT, has_reg INTEGER, app_cache_path TEXT)");
            db.execSQL("CREATE TABLE apk (apk_path TEXT)");
            for (String[] row : RESIDUAL) {
                ContentValues values = new ContentValues();
                values.put("app_name", row[0]);
                values.put("pkg_names", row[1]);
                values.put("residual_junk_path", row[2]);
                db.insert("residual_junks", null, values);
            }
            for (String[] row : AD_CACHE) {
                ContentValues values = new ContentValues();
                values.put("ad_name", row[0]);
                values.put("ad_path", row[1]);
                db.insert("ad_cache", null, values);
            }
            for (String[] row : APP_CACHE) {
                ContentValues values = new ContentValues();
                values.put("app_name", row[0]);
                values.put("pkg_name", row[1]);
                values.put("has_reg", Integer.parseInt(row[2]));
                values.put("app_cache_path", row[3]);
                db.insert("app_cache", null, values);
            }
            for (String path : APK) {
                ContentValues values = new ContentValues();
                values.put("apk_path", path);
                db.insert("apk", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return file.getPath();
    }
}

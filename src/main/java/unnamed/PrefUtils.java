/*
 * Reads and writes typed values in one private SharedPreferences file named pref_utils. Each
 * setter opens the file, puts one key and calls commit(), which writes synchronously and returns
 * whether the write succeeded. Overloads without a Context take one from AppContext.getContext()
 * and delegate. Getters return the caller's default, or -1 for ints and null for strings and
 * string sets where none is passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefUtils {

	/**
	 * Returns null when the key is absent.
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	/**
	 * commit() blocks on disk I/O, so a call on the main thread holds it until the write finishes.
	 */
	public static boolean setInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean setLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static boolean setString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean setStringSet(Context context, String key,
			Set<String> value) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putStringSet(key, value);
		return editor.commit();
	}

	public static boolean setBoolean(Context context, String key,
			boolean value) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * Uses AppContext.getContext() as the Context, so callers need no context of their own.
	 */
	public static boolean setInt(String key, int value) {
		Context context = AppContext.getContext();
		return setInt(context, key, value);
	}

	public static boolean setLong(String key, long value) {
		Context context = AppContext.getContext();
		return setLong(context, key, value);
	}

	public static boolean setString(String key, String value) {
		Context context = AppContext.getContext();
		return setString(context, key, value);
	}

	public static boolean setBoolean(String key, boolean value) {
		Context context = AppContext.getContext();
		return setBoolean(context, key, value);
	}


	/**
	 * A missing key reads as -1, which can't be told apart from a stored -1.
	 */
	public static int getInt(Context context, String key) {
		return getInt(context, key, -1);
	}

	/**
	 * Reading a key that was stored with another type throws ClassCastException, as it does for
	 * the other typed getters.
	 */
	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}


	public static int getInt(String key, int defValue) {
		Context context = AppContext.getContext();
		return getInt(context, key, defValue);
	}

	/**
	 * HomeCardManager passes 0 for unset times, so its elapsed-time checks see them as long ago.
	 */
	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		return sp.getLong(key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	public static String getString(String key, String defValue) {
		Context context = AppContext.getContext();
		return getString(context, key, defValue);
	}

	/**
	 * HomeCardManager reads NEW_USER with default true, so a fresh install counts as a new user.
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);


		return sp.getBoolean(key, defValue);
	}

	/**
	 * Missing long keys read as -1, unlike getLong, which takes its default from the caller.
	 */
	public static long getLongOrDefault(Context context, String key) {
		return getLong(context, key, -1);
	}


	/**
	 * Returns null when the key is absent, not an empty set.
	 */
	public static Set<String> getStringSet(Context context,
			String key) {
		SharedPreferences sp = context.getSharedPreferences("pref_utils",
				Context.MODE_PRIVATE);


		return sp.getStringSet(key, null);
	}
}

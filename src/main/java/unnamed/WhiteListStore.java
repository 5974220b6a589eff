/*
 * Keeps lists of AntiVirusEntry as Gson JSON arrays in the SharedPreferences file SP_ANTIAN_List,
 * one list per caller-given key. Each change reads the whole list, edits it and writes it back
 * with commit(); entries are matched by packageName. An empty string stands for an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhiteListStore {
	/**
	 * A missing key or empty string yields an empty list. The result is a fresh list, so editing
	 * it doesn't change storage until saveWhiteList is called.
	 */
	public static List<AntiVirusEntry> getWhiteList(String key) {
		List<AntiVirusEntry> list = new ArrayList<AntiVirusEntry>();
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("SP_ANTIAN_List",
				Context.MODE_PRIVATE);

		String jsonStr = sp.getString(key, "");

		if (!TextUtils.isEmpty(jsonStr)) {
			Gson gson = new Gson();
			list.addAll(gson.fromJson(jsonStr, new TypeToken<List<AntiVirusEntry>>() {
			}.getType()));
		}

		return list;
	}

	public static void removeFromWhiteList(String key, String packageName) {
		List<AntiVirusEntry> list = new ArrayList<AntiVirusEntry>();

		Gson gson = new Gson();
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("SP_ANTIAN_List",
				Context.MODE_PRIVATE);

		String jsonStr = sp.getString(key, "");
		if (!TextUtils.isEmpty(jsonStr)) {
			List<AntiVirusEntry> data = gson.fromJson(jsonStr, new TypeToken<List<AntiVirusEntry>>() {
			}.getType());
			// A stored empty array returns without writing; a missing key skips this block and
			// writes "[]".
			if (data == null || data.size() == 0) {
				return;
			}
			for (Iterator<AntiVirusEntry> iterator = data.iterator(); iterator.hasNext();) {
				AntiVirusEntry antiVirusEntry = iterator.next();
				if (antiVirusEntry == null) {
					break;
				} else {
					if (!TextUtils.isEmpty(antiVirusEntry.packageName)) {
						if (antiVirusEntry.packageName.equals(packageName)) {
							// Every entry with that package name is removed, so duplicates go too;
							// entries with empty names never match.
							iterator.remove();
						}
					}
				}
			}
			list.addAll(data);

		}

		String all = gson.toJson(list);

		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, all);
		editor.commit();
	}

	/**
	 * Replaces the whole stored list for the key; a null list is ignored.
	 */
	public static void saveWhiteList(List<AntiVirusEntry> data, String key) {
		if (data == null)
			return;
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("SP_ANTIAN_List",
				Context.MODE_PRIVATE);

		Gson gson = new Gson();
		String all = gson.toJson(data);

		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, all);
		editor.commit();
	}

	public static void addToWhiteList(AntiVirusEntry entity, String key) {
		if (entity == null)
			return;
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("SP_ANTIAN_List",
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		List<AntiVirusEntry> list = new ArrayList<AntiVirusEntry>();
		String jsonStr = sp.getString(key, "");
		if (!TextUtils.isEmpty(jsonStr)) {
			// An entry with the same package name is treated as already present.
			list.addAll(gson.fromJson(jsonStr, new TypeToken<List<AntiVirusEntry>>() {
			}.getType()));
			for (AntiVirusEntry antiVirusEntry : list) {
				// TextUtils.equals treats two nulls as equal, so an entity without a package name
				// is refused if a stored entry also lacks one.
				if (antiVirusEntry != null && TextUtils.equals(antiVirusEntry.packageName, entity.packageName)) {
					return;
				}
			}
		}

		// New entries go at the end of the list.
		list.add(entity);
		String all = gson.toJson(list);

		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, all);
		editor.commit();
	}

	public static void clearWhiteList(String key) {

		SharedPreferences sp = AppContext.getContext().getSharedPreferences("SP_ANTIAN_List",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// An empty string is written rather than removing the key, and readers treat it as an
		// empty list.
		editor.putString(key, "");
		editor.commit();

	}
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes string sets in the private "BUBBLE_SP" preferences file.
 */
public class BubbleSpUtils {
    public static Set<String> loadStringSet(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("BUBBLE_SP", context.MODE_PRIVATE);
        // Returns an empty set when the key is missing, so callers never get null. A copy, since
        // callers change it in place before saving it.
        return new HashSet<>(sp.getStringSet(key, new HashSet<String>()));
    }

    public static void saveStringSet(Context context, String key, Set<String> data) {
        SharedPreferences sp = context.getSharedPreferences("BUBBLE_SP", context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putStringSet(key, data);
        // commit writes synchronously on the calling thread.
        edit.commit();
    }
}

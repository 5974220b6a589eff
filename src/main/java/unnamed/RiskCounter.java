package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Counts the non-empty items of the primary clip (the clipboard's privacy risk).
 */
public class RiskCounter {
    public static int countRisks(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        int count = 0;
        // No clipboard service or no primary clip gives 0; items whose text form is empty are not
        // counted.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (!TextUtils.isEmpty(clip.getItemAt(i).coerceToText(context))) {
                count++;
            }
        }
        return count;
    }
}

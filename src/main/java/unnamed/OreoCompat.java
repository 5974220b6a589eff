/*
 * Declares one static API 26 hook, applyOreoFix, whose body is empty, so calling it has no effect.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class OreoCompat {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void applyOreoFix(Context context) {
    }
}

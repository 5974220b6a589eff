package unnamed;

import android.content.Context;

/**
 * Stand-in for the start call of a third-party SDK bundled with the app (not available here);
 * it starts nothing.
 */
public class SdkInitializer {
    public static void init(Context context, int mode, Object options) {
    }
}

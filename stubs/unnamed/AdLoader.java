package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's loader calls (SDK not available). Loads nothing and never calls the
 * listener, so ad containers stay as laid out.
 */
public class AdLoader {
    public static void preload(Context context, String slotId, int layout) {
    }

    public static void load(Context context, AdLoadListener listener) {
    }

    public static void load(Context context, String slotId, int layout, long scene) {
    }

    public static void loadAd(Context context, String slotId, int layout, long scene) {
        load(context, slotId, layout, scene);
    }

    public static void load(Context context, String slotId, Object options, int layout, AdLoadListener listener) {
    }

    public static void load(Context context, long scene, String slotId, Object options, int layout, AdLoadListener listener) {
    }

    public static void loadNativeAd(Context context, String slotId, Object options, int layout, AdLoadListener listener) {
    }

    public static void loadSizedNativeAd(Context context, String slotId, int width, int height, Object options,
                                         int layout, AdLoadListener listener) {
    }
}

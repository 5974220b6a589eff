package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's manager (the SDK behind the unnamed.Ad* classes is not available).
 * It loads nothing: no ad is ever ready, so every screen takes its no-ad path.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public void init(Context context, String appId, String testDevice, boolean debug, String channel,
                     String subChannel, AdEventListener listener) {
    }

    public void loadAd(Context context, AdRequest request, AdLoadListener listener) {
    }

    /** Preload of a full-screen ad for a slot; the three names are one call. */
    public void preload(String slotId, long scene) {
    }

    public void preloadAd(String slotId, long scene) {
        preload(slotId, scene);
    }

    public void loadAd(String slotId, long scene) {
        preload(slotId, scene);
    }

    public boolean isReady() {
        return false;
    }

    public boolean isAdReady() {
        return isReady();
    }

    /** The ready full-screen ad, taken out of the cache; the three names are one call. */
    public AdInfo getFullAd() {
        return null;
    }

    public AdInfo takeFullAd() {
        return getFullAd();
    }

    public AdInfo getReadyAd() {
        return getFullAd();
    }
}

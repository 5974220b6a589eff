/*
 * Keeps at most one loaded ad per ad unit id in one process-wide instance, so a screen can start a
 * load early and collect the ad later. preloadAd builds a muted request and hands it to AdManager.
 * Only the asynchronous success callback fills adCache; the info and failure callbacks leave it
 * untouched. takeAd hands the cached ad out once and clears its slot, while hasCachedAd only
 * checks for it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdPreloader {
    private static AdPreloader instance;

    /**
     * The application context is taken in the constructor, so the shared instance does not hold on
     * to an Activity passed to getInstance.
     */
    private Context appContext;
    private Map<String, LoadedAd> adCache = new HashMap<>();

    AdPreloader(Context context) {
        appContext = context.getApplicationContext();
    }

    public static AdPreloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls return this instance
                    // and ignore their argument.
                    instance = new AdPreloader(context);
                }
            }
        }
        return instance;
    }

    private void loadAd(final String adUnitId, int width, int height, int count) {
        AdRequest request = new AdRequest.AdRequestBuilder(appContext, adUnitId)
                .setSkipCache(false)
                .setMuted(true)
                .setWidth(width)
                .setHeight(height)
                .setCount(count)
                .build();
        AdManager.getInstance().loadAd(appContext, request, new AdLoadListener() {
            @Override
            public void onAdInfo(AdInfo adInfo) {}

            @Override
            public void onAdLoaded(LoadedAd loadedAd) {
                if (loadedAd != null && loadedAd.getError() == null) {
                    // A later successful load for the same id replaces the earlier ad.
                    adCache.put(adUnitId, loadedAd);
                }
            }

            @Override
            public void onAdLoadFailed(AdError error) {}
        });
    }

    public LoadedAd takeAd(String adUnitId) {
        LoadedAd loadedAd = adCache.get(adUnitId);
        if (loadedAd != null) {
            // Removing on read means an ad is handed out once; a second takeAd returns null until
            // another load succeeds.
            adCache.remove(adUnitId);
            return loadedAd;
        }
        return null;
    }

    public void preloadAd(String adUnitId, int width, int height, int count) {
        loadAd(adUnitId, width, height, count);
    }

    public boolean hasCachedAd(String adUnitId) {
        return adCache.get(adUnitId) != null;
    }
}

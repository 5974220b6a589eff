package com.applovin.nativeAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin's native ad service (AppLovin SDK 7.x is not served). A request is
 * answered at once with one plain native ad; precaching has nothing to fetch and reports the
 * images as cached, or as failed with precacheErrorCode when a test sets it.
 */
public class AppLovinNativeAdService {
    public static int precacheErrorCode;

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        List<AppLovinNativeAd> ads = new ArrayList<>();
        ads.add(new AppLovinNativeAd() {
            @Override
            public String getTitle() {
                return "AppLovin native ad";
            }
        });
        listener.onNativeAdsLoaded(ads);
    }

    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        if (precacheErrorCode != 0) {
            listener.onNativeAdImagePrecachingFailed(ad, precacheErrorCode);
            return;
        }
        listener.onNativeAdImagesPrecached(ad);
    }
}

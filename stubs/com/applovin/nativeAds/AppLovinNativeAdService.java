package com.applovin.nativeAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppLovin's native ad service (AppLovin SDK 7.x is not served). A request is
 * answered at once with one plain native ad; precaching has nothing to fetch and reports the
 * images as cached.
 */
public class AppLovinNativeAdService {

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
        listener.onNativeAdImagesPrecached(ad);
    }
}

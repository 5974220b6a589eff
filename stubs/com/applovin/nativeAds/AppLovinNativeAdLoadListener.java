package com.applovin.nativeAds;

import java.util.List;

/**
 * Stand-in for AppLovin's native ad load callback (AppLovin SDK 7.x is not served).
 */
public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List list);

    void onNativeAdsFailedToLoad(int errorCode);
}

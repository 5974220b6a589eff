package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

/**
 * Stand-in for the AppLovin SDK entry point (AppLovin SDK 7.x is not served).
 */
public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }
}

package com.applovin.nativeAds;

/**
 * Stand-in for AppLovin's native ad (AppLovin SDK 7.x is not served): title only.
 */
public interface AppLovinNativeAd {
    String getTitle();
}

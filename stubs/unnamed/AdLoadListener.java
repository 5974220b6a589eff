package unnamed;

/**
 * Stand-in for the ad SDK's load callback (SDK not available). Every callback is a no-op by
 * default, since each caller overrides its own few.
 */
public interface AdLoadListener {
    default void onAdLoaded(LoadedAd loadedAd) {}

    default void onLoaded(LoadedAd loadedAd) {}

    default void onAdLoaded(NativeAd nativeAd) {}

    default void onAdError(AdError error) {}

    default void onAdLoadFailed(AdError error) {}

    default void onLoadError(AdError error) {}

    default void onLoadFailed(AdLoadError error) {}

    default void onAdInfo(AdInfo adInfo) {}

    default void onAdReady(AdInfo adInfo) {}

    default void onLoadInfo(AdInfo adInfo) {}

    default void onAdShowError(AdInfo adInfo) {}

    default void onShowFailed(AdShowError error) {}
}

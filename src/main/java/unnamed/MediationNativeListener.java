/*
 * Callbacks that a native mediation adapter uses to report its lifecycle, including failures with
 * an integer error code. A loaded ad can be delivered in several forms: plain, with a deprecated
 * NativeAdMapper, with a UnifiedAdMapper, or as a CustomNativeAd.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public interface MediationNativeListener {
    void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

    void onAdClosed(MediationNativeAdapter mediationNativeAdapter);

    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int errorCode);

    void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter);

    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter);

    @Deprecated
    void onAdLoadedLegacy(MediationNativeAdapter mediationNativeAdapter, NativeAdMapper nativeAdMapper);

    void onAdLoadedWithMapper(MediationNativeAdapter mediationNativeAdapter, UnifiedAdMapper adMapper);

    void onAdMapperLoaded(MediationNativeAdapter mediationNativeAdapter, CustomNativeAd customAd);

    /**
     * Same as the two-argument form, plus an asset name string.
     */
    void onAdMapperLoaded(MediationNativeAdapter mediationNativeAdapter, CustomNativeAd customAd, String assetName);

    void onAdOpened(MediationNativeAdapter mediationNativeAdapter);
}

/*
 * Callbacks that a banner mediation adapter uses to report its lifecycle: load success, load
 * failure with an integer error code, open, click, close, leaving the app, and named app events
 * carrying string data.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface MediationBannerListener {
    void onAdClicked(MediationBannerAdapter mediationBannerAdapter);

    void onAdClosed(MediationBannerAdapter mediationBannerAdapter);

    void onAdFailedToLoad(MediationBannerAdapter mediationBannerAdapter, int errorCode);

    void onAdLeftApplication(MediationBannerAdapter mediationBannerAdapter);

    void onAdLoaded(MediationBannerAdapter mediationBannerAdapter);

    void onAdOpened(MediationBannerAdapter mediationBannerAdapter);

    void onAppEvent(MediationBannerAdapter mediationBannerAdapter, String name, String data);
}

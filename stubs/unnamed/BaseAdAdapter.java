package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's base of per-network adapters (SDK not available). The SDK sets
 * mAdLoadListener before it calls loadAd.
 */
public abstract class BaseAdAdapter {
    protected Listener mAdLoadListener;

    /** Stand-in for the SDK's adapter load callback. */
    public interface Listener {
        void onAdLoaded(BaseAdAdapter adapter);

        void onAdLoadFailed(AdLoadError error);
    }

    public BaseAdAdapter(Context context) {
    }

    public abstract void loadAd(int nAdsOpps, AdInfo adInfo);

    public abstract View getAdView();

    public abstract BaseNativeAd getNativeAd();

    public abstract void destroy();

    public abstract String getAdDescription();

    public abstract void setOnAdClickListener(AdClickListener adClickListener);

    public abstract void bindRootLayout(ViewGroup rootLayout);

    public abstract void setOnAdTouchListener(View.OnTouchListener onTouchListener);

    public abstract void setOnPrivacyIconClickListener(View.OnClickListener clickListener);

    public abstract void setOnCancelAdListener(CancelAdListener listener);

    public abstract AdInfo getAdInfo();

    public abstract int getPlatformType();
}

package unnamed;

import android.view.View;

/**
 * Stand-in for the ad SDK's native ad (SDK not available).
 */
public class NativeAd {
    private View adView;
    private AdClickListener clickListener;

    public View getAdView() {
        return adView;
    }

    public void setOnAdClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }
}

package unnamed;

import android.view.View;

/**
 * Stand-in for the ad SDK's loaded banner/native ad (SDK not available).
 */
public class LoadedAd {
    private View view;
    private AdError error;

    public View getView() {
        return view;
    }

    public AdError getError() {
        return error;
    }
}

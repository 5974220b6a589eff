package unnamed;

/**
 * Stand-in for the ad SDK's base of wrapped native ads (SDK not available).
 */
public class BaseNativeAd {
    public AdClickListener mOnAdClickListener;
    public CancelAdListener mOnCancelAdListener;

    public void destroy() {
    }
}

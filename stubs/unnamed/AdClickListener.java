package unnamed;

/**
 * Stand-in for the ad SDK's click callback (SDK not available).
 */
public interface AdClickListener {
    void onAdClick();
}

package unnamed;

/**
 * Stand-in for the ad SDK's "user closed the ad" callback (SDK not available).
 */
public interface CancelAdListener {
}

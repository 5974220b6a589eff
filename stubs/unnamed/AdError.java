package unnamed;

/**
 * Stand-in for the ad SDK's load error (SDK not available).
 */
public class AdError {
}

package unnamed;

/**
 * Stand-in for the ad SDK's show error (SDK not available).
 */
public class AdShowError {
}

package unnamed;

/**
 * Stand-in for the ad SDK's ad description / full-screen ad (SDK not available).
 */
public class AdInfo {
    public String adType;

    public void show() {
    }
}

package unnamed;

/**
 * Stand-in for AdMob's NativeAd and its Image asset (play-services-ads is not served): types only.
 */
public class NativeAdAssets {
    public static class Image {
    }
}

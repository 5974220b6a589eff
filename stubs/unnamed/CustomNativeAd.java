package unnamed;

/**
 * Stand-in for AdMob's NativeCustomTemplateAd (play-services-ads is not served): type only.
 */
public interface CustomNativeAd {
}

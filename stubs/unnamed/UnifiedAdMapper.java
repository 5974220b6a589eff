package unnamed;

/**
 * Stand-in for AdMob's UnifiedNativeAdMapper (play-services-ads is not served): type only.
 */
public class UnifiedAdMapper {
}

package unnamed;

/**
 * Stand-in for AdMob's MediaContent (play-services-ads is not served): type only.
 */
public interface MediaContent {
}

package unnamed;

/**
 * Stand-in for AdMob's internal-API marker annotation (play-services-ads is not served).
 */
public @interface InternalApi {
}

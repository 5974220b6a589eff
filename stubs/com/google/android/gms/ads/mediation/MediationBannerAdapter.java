package com.google.android.gms.ads.mediation;

/**
 * Stand-in for AdMob's MediationBannerAdapter (play-services-ads is not served): type only.
 */
public interface MediationBannerAdapter {
}

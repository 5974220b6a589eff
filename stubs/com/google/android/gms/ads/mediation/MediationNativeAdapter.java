package com.google.android.gms.ads.mediation;

/**
 * Stand-in for AdMob's MediationNativeAdapter (play-services-ads is not served): type only.
 */
public interface MediationNativeAdapter {
}

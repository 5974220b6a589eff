package com.google.android.gms.ads.mediation;

/**
 * Stand-in for AdMob's MediationInterstitialAdapter (play-services-ads is not served): type only.
 */
public interface MediationInterstitialAdapter {
}

package unnamed;

import cn.ads.demo.myadlibrary.internal.ad.bean.AdNode;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * Stand-in for the ad SDK's wrapper of one AppLovin native ad (SDK not available); it keeps what
 * it is given.
 */
public class ApplovinAdWrapper extends BaseNativeAd {
    public final AdInfo adInfo;
    public final AppLovinNativeAd ad;
    public final AdNode adNode;
    public final String sessionId;
    public final long expireTime;
    public final int nAdsOpps;

    public ApplovinAdWrapper(AdInfo adInfo, AppLovinNativeAd ad, AdNode adNode, String sessionId, int platformType,
                             long expireTime, int nAdsOpps) {
        this.adInfo = adInfo;
        this.ad = ad;
        this.adNode = adNode;
        this.sessionId = sessionId;
        this.expireTime = expireTime;
        this.nAdsOpps = nAdsOpps;
    }
}

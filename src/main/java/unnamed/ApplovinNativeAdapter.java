/*
 * Loads one AppLovin native ad for an AdNode slot and exposes it through the BaseAdAdapter
 * contract. loadAd accepts only the "native" ad type, tags the request with a new session id and
 * asks the AppLovin native ad service for one ad. On fill, it wraps the ad in an
 * ApplovinAdWrapper, precaches its images on the main thread, and then reports success or failure
 * to mAdLoadListener. Request, fill and failure events are written to the log and sent to
 * NotifySdk with the slot name and session id. The listener setters, getNativeAd and destroy act
 * on the wrapper, so they only take effect once the fill callback has run.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.ads.demo.myadlibrary.internal.ad.bean.AdNode;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each instance serves one AdNode slot and keeps its most recently filled ad in nativeAd.
 */
public class ApplovinNativeAdapter extends BaseAdAdapter {

    public static final String TAG = "ba";
    /**
     * Application context taken from the constructor argument; it is used for the AppLovin SDK
     * instance, NotifySdk and AdConfig.
     */
    private Context appContext;
    private AdNode adNode;
    /**
     * Replaced with a new random UUID on every loadAd call; the load and precache callbacks read
     * this field when they run.
     */
    private String sessionId;
    private AppLovinNativeAd appLovinNativeAd;
    /**
     * Null until the fill callback runs. It is assigned before images are precached, so it is
     * non-null even if precaching then fails.
     */
    private ApplovinAdWrapper nativeAd;
    private AdInfo adInfo;


    public ApplovinNativeAdapter(Context context, AdNode adNode) {
        super(context);
        this.adNode = adNode;
        this.appContext = context.getApplicationContext();
    }


    @Override
    public void loadAd(int nAdsOpps, AdInfo adInfo) {

        LogUtil.log(LogUtil.TAG, "ApplovinAdapter start  request ad");
        // Any other type returns here without a listener callback and leaves the previous adInfo
        // in place.
        if (!adInfo.adType.equals("native")) {
            LogUtil.log(LogUtil.TAG, "Applovin cannot request this ad:" + adInfo.adType);
            return;
        }
        this.adInfo = adInfo;
        final AppLovinSdk sdk = AppLovinSdk.getInstance(appContext.getApplicationContext());

        sessionId = UUID.randomUUID().toString();
        LogUtil.log(LogUtil.EVENT_TAG, adNode.slot_name + "_APPLOVIN_NATIVE_REQUEST    " + "Ad id:" + adNode.slot_id + "Ad title:  " + "SesseionId:" + sessionId);
        NotifySdk.getInstance(appContext).trackEvent(adNode.slot_name + "_APPLOVIN_NATIVE_REQUEST", "    " + "Ad id:" + adNode.slot_id + "Ad title:  " + "SesseionId:" + sessionId);
        // Requests a single ad, so the success callback uses only the first list element.
        sdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {

            @Override
            public void onNativeAdsFailedToLoad(int i) {
                LogUtil.log(LogUtil.TAG, "ApplovinAd request faile");
                // The numeric AppLovin error code becomes the message of the AdLoadError and the
                // value in the tracking options map.
                mAdLoadListener.onAdLoadFailed(new AdLoadError(adNode.slot_id, String.valueOf(i)));
                Map<String, String> options = new HashMap<>();
                options.put("APPLOVIN_NATIVE_FAIL", String.valueOf(i));
                NotifySdk.getInstance(appContext).trackEvent(adNode.slot_name + "_APPLOVIN_NATIVE_FAIL", "", "  Ad id:" + adNode.slot_id + "error:" + i + "sessionId" + sessionId, null, options);
                LogUtil.log(LogUtil.EVENT_TAG, adNode.slot_name + "_APPLOVIN_NATIVE_FAIL" + "  Ad id:" + adNode.slot_id + "error:" + i + "sessionId" + sessionId);
            }

            @Override
            public void onNativeAdsLoaded(List list) {
                LogUtil.log(LogUtil.TAG, "ApplovinAd request success");
                appLovinNativeAd = (AppLovinNativeAd) list.get(0);
                LogUtil.log(LogUtil.EVENT_TAG, adNode.slot_name + "_APPLOVIN_NATIVE_FILLED    " + "Ad id:" + adNode.slot_id + "Ad title:" + appLovinNativeAd.getTitle() + "  " + "SesseionId:" + sessionId);
                NotifySdk.getInstance(appContext).trackEvent(adNode.slot_name + "_APPLOVIN_NATIVE_FILLED", "    " + "Ad id:" + adNode.slot_id + "Ad title:" + appLovinNativeAd.getTitle() + "  " + "SesseionId:" + sessionId);
                long expireTime = AdConfig.getInstance(appContext).getCacheExpireTime();
                // fall back to 30 minutes when no expiry is configured
                if (expireTime == 0) {
                    expireTime = 1800000;
                }
                // The wrapper gets the same platform constant 10 that getPlatformType returns, the
                // resolved expiry in milliseconds and this load's session id.
                nativeAd = new ApplovinAdWrapper(adInfo, appLovinNativeAd, adNode, sessionId, 10,expireTime,nAdsOpps);
                // Posting to the main looper makes precacheResources run on the main thread,
                // whatever thread delivered the load callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sdk.getNativeAdService().precacheResources(appLovinNativeAd, new AppLovinNativeAdPrecacheListener() {
                            @Override
                            public void onNativeAdImagePrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                                mAdLoadListener.onAdLoadFailed(new AdLoadError(adNode.slot_id, String.valueOf(i)));
                            }

                            @Override
                            public void onNativeAdImagesPrecached(AppLovinNativeAd appLovinNativeAd) {
                                // Success is reported only once images are precached; if image
                                // precaching fails, the listener gets a load failure instead.
                                mAdLoadListener.onAdLoaded(ApplovinNativeAdapter.this);
                            }

                            @Override
                            public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {

                            }

                            @Override
                            public void onNativeAdVideoPreceached(AppLovinNativeAd appLovinNativeAd) {

                            }
                        });
                    }
                });

            }


        });


    }

    @Override
    public View getAdView() {
        LogUtil.logWarning(LogUtil.TAG, "platform applovin adapter  back data is null");
        return null;
    }

    @Override
    public BaseNativeAd getNativeAd() {
        if (nativeAd != null) {
            return nativeAd;
        }
        return null;
    }

    @Override
    public void destroy() {
        if(getNativeAd()!=null){
            getNativeAd().destroy();
        }
    }

    @Override
    public String getAdDescription() {

        return null;
    }

    @Override
    public void setOnAdClickListener(AdClickListener adClickListener) {
        if (nativeAd != null) {
            LogUtil.log(LogUtil.TAG, "applovin adpter mNativeAd setmOnAdClickListener");
            nativeAd.mOnAdClickListener = adClickListener;
        }

    }

    @Override
    public void bindRootLayout(ViewGroup mRootlayout) {

    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener onTouchListener) {
        LogUtil.log(LogUtil.TAG, "applovin adpter not set ontouchlistener yet ");
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener clickListener) {
        LogUtil.log(LogUtil.TAG, "applovin adpter not set pricacyIconListener yet ");
    }


    @Override
    public void setOnCancelAdListener(CancelAdListener listener) {

        LogUtil.log(LogUtil.TAG, "setmOnCancelAdListener  applovin");
        if (nativeAd != null) {
            nativeAd.mOnCancelAdListener = listener;
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public int getPlatformType() {
        return 10;
    }
}

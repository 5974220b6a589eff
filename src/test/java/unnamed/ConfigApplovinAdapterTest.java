package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.ads.demo.myadlibrary.internal.ad.bean.AdNode;

import com.applovin.nativeAds.AppLovinNativeAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's part, played once: it creates the AppLovin adapter for a slot, sets its load
 * listener and asks for an ad; the AppLovin stand-in answers with one native ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigApplovinAdapterTest {
    /**
     * JUnit makes a new test instance per method, so every test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    private ApplovinNativeAdapter adapterFor(String adType) {
        AdNode node = new AdNode();
        node.slot_id = "30002";
        node.slot_name = "tools";
        ApplovinNativeAdapter adapter = new ApplovinNativeAdapter(RuntimeEnvironment.getApplication(), node);
        adapter.mAdLoadListener = new BaseAdAdapter.Listener() {
            public void onAdLoaded(BaseAdAdapter loaded) {
                results.add(loaded);
            }

            public void onAdLoadFailed(AdLoadError error) {
                results.add(error);
            }
        };
        AdInfo info = new AdInfo();
        info.adType = adType;
        adapter.loadAd(1, info);
        // Runs anything posted to the main thread, so the listener has been called before
        // adapterFor returns.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void nativeRequestGetsTheWrappedAdThroughTheListener() {
        ApplovinNativeAdapter adapter = adapterFor("native");

        assertEquals(1, results.size());
        // Compares identity: the listener must receive the adapter itself, not a copy.
        assertTrue(results.get(0) == adapter);
        ApplovinAdWrapper ad = (ApplovinAdWrapper) adapter.getNativeAd();
        assertNotNull(ad.ad);
        // 1800000 ms is 30 minutes.
        assertEquals(1800000L, ad.expireTime);
        assertEquals("native", adapter.getAdInfo().adType);
    }

    @Test
    public void requestOfAnotherTypeGetsNoCallback() {
        ApplovinNativeAdapter adapter = adapterFor("interstitial");

        assertTrue(results.isEmpty());
        assertNull(adapter.getNativeAd());
    }

    @Test
    public void failedImagePrecachingReachesTheListenerAsALoadFailure() {
        // A static field, so it is put back to 0 in finally; otherwise later tests would also fail
        // precaching. Any nonzero code gives a failure.
        AppLovinNativeAdService.precacheErrorCode = -103;
        try {
            adapterFor("native");
        } finally {
            AppLovinNativeAdService.precacheErrorCode = 0;
        }

        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof AdLoadError);
    }
}

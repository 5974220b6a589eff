/*
 * Shows a result page after a task finishes. A Lottie animation plays and fades out, then either a
 * ready full-screen ad is shown or the head text, ad group and result card are revealed. Two
 * worker threads pace these steps with sleeps and post numbered messages to uiHandler, which does
 * all the view work on the main thread. onResume starts animThread on the first resume. It starts
 * adThread on the resume that follows a shown full-screen ad, tracked by firstResume and
 * fullAdPending. In onCreate a banner ad for slot "30004" is placed in mAdRoot, taken from the
 * preloader cache when one is held.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomResultCardView;

import unnamed.AdError;
import unnamed.AdInfo;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdPreloader;
import unnamed.AnalyticsReporter;
import unnamed.ExitHelper;
import unnamed.ExitManager;
import unnamed.LoadedAd;
import unnamed.ViewAnimations;

public class VarusSaveAdActivity extends BaseActivity {

    @BindView(R.id.varus_result_ad_view)
    RelativeLayout mAdRoot;

    @BindView(R.id.varus_result_head_view)
    LinearLayout mHeadRoot;

    @BindView(R.id.varus_result_anim_root_view)
    LinearLayout mAnimRoot;

    @BindView(R.id.ad_group)
    RelativeLayout mAdGroup;

    @BindView(R.id.varus_result_anim_view)
    LottieAnimationView mAnimView;

    @BindView(R.id.varus_result_head_text)
    TextView mHeadText;

    @BindView(R.id.varus_result_anim_text)
    TextView mAnimText;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.result_card_root_view)
    CustomResultCardView mCardView;

    /**
     * Used as the page tag in the analytics event sent from onCreate.
     */
    private String simpleName = getClass().getSimpleName();

    private String title;
    private String content;
    /**
     * True from onCreate until the first onResume, so animThread is started only on that first
     * resume.
     */
    private boolean firstResume;
    /**
     * Set when a full-screen ad is shown; the next onResume clears it and starts adThread.
     */
    private boolean fullAdPending;

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    /**
     * Puts only the "content" extra, so the "title" read in onCreate is null for this entry point.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void start(Context context, String content, String title) {
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Both back navigation and the toolbar arrow leave through here: the exit helpers run first,
     * then the activity finishes.
     */
    private void exitPage() {
        ExitHelper.exitApp(this);
        ExitManager.getInstance(VarusSaveAdActivity.this).exit();
        finish();
    }

    /**
     * Paces the intro. Message 0 is sent at once and 2 after 3000 ms. After 700 more ms it sends
     * either 4 (a full-screen ad is ready) or 3 and then, 500 ms later, 5. Without an ad this is
     * about 4.2 s in all.
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            uiHandler.sendEmptyMessage(0);
            SystemClock.sleep(3000);
            uiHandler.sendEmptyMessage(2);
            SystemClock.sleep(700);
            // SystemClock.sleep does not end early on an interrupt, so the flag set in onDestroy
            // is read here.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Only the readiness check runs on this worker; message 4 makes showFullAd fetch and
            // show the ad on the main thread.
            if (AdManager.getInstance(VarusSaveAdActivity.this).isReady()) {
                uiHandler.sendEmptyMessage(4);
            } else {
                uiHandler.sendEmptyMessage(3);
                SystemClock.sleep(500);
                uiHandler.sendEmptyMessage(5);
            }
        }
    });

    /**
     * Runs after returning from the full-screen ad, or at once when no ad came. It repeats the
     * tail of animThread (3, then 5 after 500 ms) so the result views appear once the ad is gone.
     */
    Thread adThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(700);
            uiHandler.sendEmptyMessage(3);
            SystemClock.sleep(500);
            uiHandler.sendEmptyMessage(5);
        }
    });

    /**
     * Created in a field initializer on the main thread, so it uses the main looper and every case
     * below may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mAnimView.playAnimation();
                    break;
                case 2:
                    // Only fades the animation block; case 3 later makes it invisible so the head
                    // block takes its place.
                    ViewAnimations.animateOut(mAnimRoot);
                    break;
                case 3:
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdGroup.setVisibility(View.VISIBLE);
                    ViewAnimations.animateIn(mHeadRoot);
                    break;
                // Sent 500 ms after case 3, so the result card appears after the head text.
                case 5:
                    mCardView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    showFullAd();
                    break;
            }
        }
    };

    /**
     * If no ad is ready by now, nothing is shown and fullAdPending stays false, so adThread starts
     * now to reveal the result views.
     */
    private void showFullAd() {
        AdInfo adInfo = AdManager.getInstance(VarusSaveAdActivity.this).getReadyAd();
        if (adInfo != null) {
            adInfo.show();
            // Read in onResume when the activity comes back after the ad closes.
            fullAdPending = true;
            AnalyticsReporter.getInstance().reportEventWithValue("", "result_full_ad_show", "", 2L);
        } else {
            adThread.start();
        }
    }

    /**
     * Keeps at most one banner: the container is cleared before the new view is added, and nothing
     * is added when the view or mAdRoot is null.
     */
    private void loadBannerAd() {
        View adView = null;

        // A cached ad is taken from the preloader when present and no load is started; otherwise
        // AdLoader loads one and only onAdLoaded acts on it.
        if (AdPreloader.getInstance(this).hasCachedAd("30004")) {
            LoadedAd loadedAd = AdPreloader.getInstance(this).takeAd("30004");
            adView = loadedAd.getView();
            if (adView != null && mAdRoot != null) {
                mAdRoot.setVisibility(View.VISIBLE);
                mAdRoot.removeAllViews();
                mAdRoot.addView(adView);
                // The event name tells a cached banner ("preload") from a freshly loaded one
                // ("real").
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_banner_ad_preload_show", "", 2L);
            }
        } else {
            AdLoader.load(this,
                    2L, "30004", null, R.layout.mega_result_page_ad_layout,
                    new AdLoadListener() {
                        @Override
                        public void onAdReady(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdError(AdError error) {

                        }

                        @Override
                        public void onAdLoaded(LoadedAd loadedAd) {
                            View adView = loadedAd.getView();
                            if (adView != null && mAdRoot != null) {
                                mAdRoot.setVisibility(View.VISIBLE);
                                mAdRoot.removeAllViews();
                                mAdRoot.addView(adView);
                                AnalyticsReporter.getInstance().reportEventWithValue("", "result_banner_ad_real_show", "", 2L);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; exitPage then also runs the exit
        // helpers.
        super.onBackPressed();
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varus_save_ad);
        ButterKnife.bind(this);
        // Must be set here, because the first onResume follows onCreate and starts animThread only
        // when this is true.
        firstResume = true;
        setupToolbar();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");

        // When content is null or empty, both text views keep their layout text.
        if (!TextUtils.isEmpty(content)) {
            mHeadText.setText(content);
            mAnimText.setText(content);
        }

        loadBannerAd();

        AnalyticsReporter.getInstance().reportEventWithValue(simpleName, "page_features_result", "", 2L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ad step of a thread that is still running.
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Detaches the banner view from its container as the page is destroyed.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Thread.start throws IllegalThreadStateException for a thread that was already started;
        // the catch swallows any such exception so the card update below still runs.
        try {
            if (firstResume) {
                firstResume = false;
                animThread.start();
            } else {
                if (fullAdPending) {
                    fullAdPending = false;
                    adThread.start();
                }
            }
        } catch (Exception e) {
        }
        // Runs on every resume, including the one after a full-screen ad.
        mCardView.updateVisibility();
    }

}

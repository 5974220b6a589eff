/*
 * Shows the result of a junk clean. launch passes a byte count and a title; when the count is
 * non-zero, a counter rises to the total in ten steps, then fades out, and the header and ad group
 * appear. A worker thread started on the first onResume paces the steps by posting numbered
 * messages to animHandler, which runs each step on the main thread. If AdManager reports a
 * full-screen ad ready, message 4 shows it and sets pendingResultAnim, and the next onResume
 * starts resultAnimThread to finish the sequence; otherwise mainAnimThread posts the last steps
 * itself. A banner from the preload cache or from a fresh load fills mAdRoot, and onDestroy
 * interrupts both threads.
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
import unnamed.FileUtils;
import unnamed.LoadedAd;
import unnamed.ViewAnimations;

public class JunkAdActivity extends BaseActivity {
    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView (R.id.ad_group)
    RelativeLayout mAdGroup;
    @BindView (R.id.junk_result_ad_view)
    RelativeLayout mAdRoot;
    @BindView (R.id.junk_result_anim_title_symbol)
    TextView mAnimContentSymbol;
    @BindView (R.id.junk_result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView (R.id.junk_result_anim_content)
    TextView mAnimText;
    @BindView (R.id.junk_result_anim_view)
    LottieAnimationView mAnimView;
    @BindView (R.id.result_card_root_view)
    CustomResultCardView mCardView;
    @BindView (R.id.junk_result_anim_content_root)
    RelativeLayout mContentRoot;
    @BindView (R.id.junk_result_head_view)
    LinearLayout mHeadRoot;
    @BindView (R.id.junk_result_head_text)
    TextView mHeadText;
    @BindView (R.id.junk_result_anim_title)
    TextView mTitleText;
    @BindView (R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Timeline: message 0 right away, ten message 1s 200 ms apart, then a 1 s pause and message 2.
     * After another 700 ms it posts either message 4 and stops, or message 3 and, 500 ms later,
     * message 5.
     */
    Thread mainAnimThread = new Thread (new Runnable () {
        public void run () {
            animHandler.sendEmptyMessage (0);
            // Checking the interrupt flag in the loop stops the count-up early once onDestroy has
            // run.
            for (int i = 0; i < 10 && !Thread.currentThread ().isInterrupted (); i++) {
                SystemClock.sleep (200);
                animHandler.sendEmptyMessage (1);
            }
            SystemClock.sleep (1000);
            // SystemClock.sleep does not end early on an interrupt, so the flag set in onDestroy
            // is read after each pause.
            if (Thread.currentThread ().isInterrupted ()) {
                return;
            }
            animHandler.sendEmptyMessage (2);
            SystemClock.sleep (700);
            if (Thread.currentThread ().isInterrupted ()) {
                return;
            }
            // Checked on the worker thread at the moment the counter has faded. A ready ad hands
            // the rest of the sequence to showFullAd.
            if (AdManager.getInstance (JunkAdActivity.this).isAdReady ()) {
                animHandler.sendEmptyMessage (4);
                return;
            }
            animHandler.sendEmptyMessage (3);
            SystemClock.sleep (500);
            if (!Thread.currentThread ().isInterrupted ()) {
                animHandler.sendEmptyMessage (5);
            }
        }
    });
    /**
     * The tail of the main sequence, run after returning from the full-screen ad, or at once when
     * no ad came.
     */
    Thread resultAnimThread = new Thread (new Runnable () {
        public void run () {
            SystemClock.sleep (700);
            if (Thread.currentThread ().isInterrupted ()) {
                return;
            }
            animHandler.sendEmptyMessage (3);
            SystemClock.sleep (500);
            if (!Thread.currentThread ().isInterrupted ()) {
                animHandler.sendEmptyMessage (5);
            }
        }
    });
    /**
     * Running total shown by the counter. Each message 1 adds stepSize to it.
     */
    private long animatedSize;
    private long junkSize;
    /**
     * Set once a full-screen ad is shown; the next onResume clears it and starts resultAnimThread.
     */
    private boolean pendingResultAnim;
    private String pageName = getClass ().getSimpleName ();
    /**
     * True only until the first onResume, so mainAnimThread is started once.
     */
    private boolean playMainAnim;
    private String resultTitle;
    /**
     * Integer division of junkSize by 10. For example, 1000005 bytes gives 100000 per step, so
     * after ten steps the counter shows 1000000 while the header shows the full size. A zero size
     * leaves this at 0.
     */
    private long stepSize;
    @SuppressLint ({"HandlerLeak"})
    private Handler animHandler = new Handler () {
        public void handleMessage (Message msg) {
            super.handleMessage (msg);
            switch (msg.what) {
                case 0:
                    mAnimView.playAnimation ();
                    return;
                case 1:
                    animatedSize += stepSize;
                    String[] parts = FileUtils.formatSizeParts (animatedSize);
                    // Index 0 of the returned parts goes to the counter text and index 1 to the
                    // symbol beside it.
                    mAnimText.setText (parts[0]);
                    mAnimContentSymbol.setText (parts[1]);
                    return;
                case 2:
                    ViewAnimations.animateOut (mAnimRoot);
                    return;
                case 3:
                    // Hides the counter, shows the header and the ad group, then animates the
                    // header in.
                    mAnimRoot.setVisibility (View.INVISIBLE);
                    mHeadRoot.setVisibility (View.VISIBLE);
                    mAdGroup.setVisibility (View.VISIBLE);
                    ViewAnimations.animateIn (mHeadRoot);
                    return;
                case 4:
                    showFullAd ();
                    return;
                case 5:
                    mCardView.setVisibility (View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Extras are written under "content" for the byte count and "title" for the text; initExtras
     * reads them back under the same keys.
     */
    public static void launch (Context context, long size, String text) {
        Intent intent = new Intent (context, JunkAdActivity.class);
        intent.putExtra ("title", text);
        intent.putExtra ("content", size);
        context.startActivity (intent);
    }

    private void initExtras () {
        Intent intent = getIntent ();
        junkSize = intent.getLongExtra ("content", 0);
        resultTitle = intent.getStringExtra ("title");
        // A zero size, which is also the default when the extra is absent, hides the counter and
        // shows only the title. The header text and stepSize are set only for a non-zero size.
        if (junkSize == 0) {
            mContentRoot.setVisibility (View.GONE);
            mTitleText.setText (resultTitle);
        } else {
            String contentText = FileUtils.formatSize (junkSize);
            mHeadText.setText (contentText + " " + resultTitle);
            stepSize = this.junkSize / 10;
        }
        // The banner loads in both branches.
        loadBannerAd ();
    }

    private void initToolbar () {
        this.mToolbar.setNavigationIcon (R.drawable.icon_back);
        this.mToolbar.setTitle (getString (R.string.main_junk));
        setSupportActionBar (this.mToolbar);
        this.mToolbar.setNavigationOnClickListener (new View.OnClickListener () {
            public void onClick (View view) {
                exitPage ();
            }
        });
    }

    public void onBackPressed () {
        super.onBackPressed ();
        exitPage ();
    }

    /**
     * Both Back and the toolbar arrow end here; this screen finishes after the two exit calls.
     */
    private void exitPage () {
        ExitHelper.exitApp (this);
        ExitManager.getInstance (this).exit ();
        finish ();
    }

    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_junk_ad);
        ButterKnife.bind (this);
        playMainAnim = true;
        initToolbar ();
        initExtras ();
        AnalyticsReporter.getInstance ().reportEventWithValue (pageName, "page_features_result", "", 0);
    }

    /**
     * Interrupting sets the flags that the threads check after each pause. Messages already queued
     * on animHandler are not removed.
     */
    public void onDestroy () {
        super.onDestroy ();
        if (!mainAnimThread.isInterrupted ()) {
            mainAnimThread.interrupt ();
        }
        if (!resultAnimThread.isInterrupted ()) {
            resultAnimThread.interrupt ();
        }
        mAdRoot.removeAllViews ();
    }

    private void showFullAd () {
        AdInfo info = AdManager.getInstance (this).takeFullAd ();
        // When no full-screen ad can be taken, the tail of the sequence starts right away from
        // here.
        if (info != null) {
            info.show ();
            // The ad covers this screen; when it closes, onResume sees this flag and finishes the
            // result sequence.
            pendingResultAnim = true;
            AnalyticsReporter.getInstance ().reportEventWithValue ("", "result_full_ad_show", "", 0);
        } else {
            resultAnimThread.start ();
        }
    }

    private void loadBannerAd () {
        // The same placement string is used for the cache check, for taking the cached ad and for
        // the fresh load.
        if (AdPreloader.getInstance (this).hasCachedAd ("30004")) {
            View adView = AdPreloader.getInstance (this).takeAd ("30004").getView ();
            // A null view or root is skipped without error, leaving mAdRoot untouched.
            if (!(adView == null || mAdRoot == null)) {
                mAdRoot.setVisibility (View.VISIBLE);
                mAdRoot.removeAllViews ();
                mAdRoot.addView (adView);
                AnalyticsReporter.getInstance ().reportEventWithValue ("", "result_banner_ad_preload_show", "", 0);
            }
            return;
        }
        // Load errors and info callbacks are ignored; mAdRoot is made visible only when a loaded
        // view arrives.
        AdLoader.load (this, 0, "30004", null, R.layout.mega_result_page_ad_layout, new AdLoadListener () {
            @Override
            public void onLoaded (LoadedAd loadedAd) {
                View adView = loadedAd.getView ();
                if (!(adView == null || mAdRoot == null)) {
                    mAdRoot.setVisibility (View.VISIBLE);
                    mAdRoot.removeAllViews ();
                    mAdRoot.addView (adView);
                    AnalyticsReporter.getInstance ().reportEventWithValue ("", "result_banner_ad_real_show", "", 0);
                }
            }

            @Override
            public void onLoadError (AdError adError) {
            }

            @Override
            public void onLoadInfo (AdInfo adInfo) {
            }
        });
    }

    /**
     * Runs after onCreate and again after returning from the full-screen ad; the two flags decide
     * which thread starts. Starting a Thread object a second time throws
     * IllegalThreadStateException, which this catch swallows.
     */
    public void onResume () {
        super.onResume ();
        try {
            if (playMainAnim) {
                playMainAnim = false;
                mainAnimThread.start ();
            } else if (pendingResultAnim) {
                pendingResultAnim = false;
                resultAnimThread.start ();
            }
        } catch (Exception e) {
        }
        // Runs on every resume, whichever thread was started.
        mCardView.updateVisibility ();
    }
}

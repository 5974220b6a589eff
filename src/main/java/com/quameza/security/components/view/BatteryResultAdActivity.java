/*
 * Runs the battery result screen as a timed sequence. A background thread sleeps between steps and
 * posts numbered messages to a main-thread Handler, which changes the views. With a nonzero value
 * it plays the animation, counts minutes up in ten steps, fades the animation out, then shows a
 * full-screen ad when AdManager reports one ready, or reveals the header and result card. With
 * value 0 it skips straight to the header and card. onCreate sets animPending so the first
 * onResume starts animThread, and a later onResume after an ad starts cardThread; the banner ad is
 * requested from readIntent.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import unnamed.DurationCalculator;
import unnamed.ExitHelper;
import unnamed.ExitManager;
import unnamed.LoadedAd;
import unnamed.ProcessKiller;
import unnamed.ViewAnimations;

public class BatteryResultAdActivity extends AppCompatActivity {

    @BindView(R.id.result_head_view)
    LinearLayout mHeadRoot;
    @BindView(R.id.result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView(R.id.result_ad_view)
    RelativeLayout mAdRoot;
    @BindView(R.id.result_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.result_head_content)
    TextView mHeadText;
    @BindView(R.id.result_head_image)
    ImageView mHeadImage;
    @BindView(R.id.result_anim_content)
    TextView mAnimText;
    @BindView(R.id.result_anim_title)
    TextView mTitleText;
    @BindView(R.id.result_anim_content_root)
    RelativeLayout mContentRoot;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.result_card_root_view)
    CustomResultCardView mCardView;
    @BindView(R.id.ad_group)
    RelativeLayout mAdGroup;

    /**
     * Header text from the "content" extra; it stays null when the screen was started through
     * startWithValue.
     */
    private String content;
    private int batteryValue;
    /**
     * Set in onCreate and cleared by the first onResume, so animThread is started once; a Java
     * Thread cannot be started a second time.
     */
    private boolean animPending;
    /**
     * Set by showFullAd, then read and cleared by the next onResume to start cardThread.
     */
    private boolean fullAdShown;

    /**
     * Number of count-up messages; updateMinutes ignores an index past the end of minutes.
     */
    private int stepCount = 10;
    /**
     * Per-step minute values, filled only when batteryValue is nonzero; updateMinutes reads them
     * by step index.
     */
    private int[] minutes;

    /**
     * 执行动画的线程
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Value 0 takes the short path: the header after 700 ms and the card 500 ms later,
            // with no count-up and no full ad.
            if (batteryValue == 0) {
                SystemClock.sleep(700);
                handler.sendEmptyMessage(3);
                SystemClock.sleep(500);
                handler.sendEmptyMessage(6);
            } else {
                // Message 4 starts the animation on the main thread, then the thread waits 2 s
                // before counting.
                handler.sendEmptyMessage(4);
                SystemClock.sleep(2000);

                // Sends indexes 0 to 9, one every 300 ms, so the count-up lasts about 3 s unless
                // the thread is interrupted.
                for (int i = 0; i < stepCount && !Thread.currentThread().isInterrupted(); i++) {
                    SystemClock.sleep(300);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = i;

                    handler.sendMessage(message);
                }
                SystemClock.sleep(1000);
                handler.sendEmptyMessage(2);
                SystemClock.sleep(700);
                // SystemClock.sleep does not end early on an interrupt, so the flag set in
                // onDestroy is read here.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // If an ad is ready, message 5 hands off to showFullAd and the reveal waits for
                // the return to onResume; otherwise the reveal happens here.
                if (AdManager.getInstance(BatteryResultAdActivity.this).isReady()) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(3);
                    SystemClock.sleep(500);
                    handler.sendEmptyMessage(6);
                }
            }

        }
    });

    /**
     * Started by onResume after a full-screen ad was shown, or by showFullAd when no ad came. It
     * finishes the reveal the animation thread skipped: header, then the result card 500 ms later.
     */
    Thread cardThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(700);
            handler.sendEmptyMessage(3);
            SystemClock.sleep(500);
            handler.sendEmptyMessage(6);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 1 count-up step, 2 fade out the animation, 3 show the header and ad group, 4
            // play the animation and kill background apps, 5 full ad, 6 show the result card.
            switch (msg.what) {
                case 1:
                    updateMinutes(msg.arg1);
                    break;
                case 2:
                    ViewAnimations.animateOut(mAnimRoot);
                    ViewAnimations.animateOut(mAnimView);
                    break;
                case 3:
                    // Hides the animation views at once, since message 3 can arrive without a
                    // prior fade (value 0, or from cardThread).
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mAnimView.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdGroup.setVisibility(View.VISIBLE);

                    ViewAnimations.animateIn(mHeadRoot);
                    break;

                case 4:
                    mAnimView.playAnimation();
                    ProcessKiller.killBackgroundApps(BatteryResultAdActivity.this);
                    break;

                case 5:
                    showFullAd();
                    break;
                case 6:
                    mCardView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Must run after ButterKnife.bind because it writes to bound views; a missing "value" extra
     * reads as 0 and takes the short path.
     */
    private void readIntent() {
        Intent intent = getIntent();

        batteryValue = intent.getIntExtra("value", 0);

        content = intent.getStringExtra("content");

        if (batteryValue == 0) {
            mHeadText.setText(getString(R.string.safe_state_safe_full));
            mAnimView.setVisibility(View.INVISIBLE);
            mAnimRoot.setVisibility(View.INVISIBLE);

        } else {
            minutes = DurationCalculator.computeSteps(0, batteryValue);
            mHeadText.setText(content);
            mAnimText.setText("0 min");
        }

        loadBannerAd();
    }

    /**
     * Turns a step's minutes into text: 135 gives hour 2 and "2hr 15min", while 45 gives hour 0
     * and "45min".
     */
    private void updateMinutes(int index) {
        if (minutes.length <= index) {
            return;
        }

        int min = minutes[index];
        int hour = min / 60;

        String text = "";
        if (hour > 0) {
            text = hour + "hr " + min % 60 + "min";
        } else {
            text = min % 60 + "min";
        }

        mAnimText.setText(text);
    }

    /**
     * Starts the screen without header text; value 0 is how BatterySaverActivity opens the
     * "already optimized" result.
     */
    public static void startWithValue(Context context, int value) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);
        intent.putExtra("value", value);

        context.startActivity(intent);
    }

    public static void startWithContent(Context context, int value, String content) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);

        intent.putExtra("value", value);
        intent.putExtra("content", content);

        context.startActivity(intent);
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exitPage();
            }
        });
    }

    /**
     * Runs the two exit helpers, then closes this screen.
     */
    private void exitPage() {
        ExitHelper.exitApp(this);
        ExitManager.getInstance(this).clear();

        finish();
    }

    /**
     * fullAdShown is set only when an ad object was actually returned. onResume uses it to start
     * cardThread once the user comes back from the ad; with no ad, cardThread starts now.
     */
    private void showFullAd() {
        AdInfo adInfo = AdManager.getInstance(this).getFullAd();
        if (adInfo != null) {
            adInfo.show();
            fullAdShown = true;
            AnalyticsReporter.getInstance().reportEventWithValue("", "result_full_ad_show", "", 1L);
        } else {
            cardThread.start();
        }
    }

    /**
     * A cached ad under "30004" is taken first, and the return skips a fresh load even when that
     * ad has no view; the two analytics events tell cached and loaded banners apart.
     */
    private void loadBannerAd() {
        if (AdPreloader.getInstance(this).hasCachedAd("30004")) {
            LoadedAd loadedAd = AdPreloader.getInstance(this).takeAd("30004");
            View view = loadedAd.getView();

            if (view != null && mAdRoot != null) {
                mAdRoot.setVisibility(View.VISIBLE);
                mAdRoot.removeAllViews();
                mAdRoot.addView(view);

                AnalyticsReporter.getInstance().reportEventWithValue("", "result_banner_ad_preload_show", "", 1L);
            }

            return;
        }

        // Loads a banner when none is cached; errors and info callbacks are ignored, so the ad
        // area stays as it is.
        AdLoader.load(this, 1L, "30004", null, R.layout.mega_result_page_ad_layout, new AdLoadListener() {
            @Override
            public void onAdLoaded(LoadedAd loadedAd) {
                View view = loadedAd.getView();

                if (view != null && mAdRoot != null) {
                    mAdRoot.setVisibility(View.VISIBLE);
                    mAdRoot.removeAllViews();
                    mAdRoot.addView(view);

                    AnalyticsReporter.getInstance().reportEventWithValue("", "result_banner_ad_real_show", "", 1L);
                }
            }

            @Override
            public void onAdError(AdError adError) {
            }

            @Override
            public void onAdInfo(AdInfo adInfo) {
            }

        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; exitPage then adds the exit helper
        // calls.
        super.onBackPressed();

        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_battery_result_ad);

        ButterKnife.bind(this);

        animPending = true;

        setupToolbar();
        readIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the count-up and the ad step of a thread that is still running.
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        if (!cardThread.isInterrupted()) {
            cardThread.interrupt();
        }

        // Detaches the banner view from the ad container as the screen goes away.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The first resume starts the animation; a resume after a full ad starts the card
            // reveal. Thread.start throws IllegalThreadStateException on a second start, and the
            // catch drops any exception here.
            if (animPending) {
                animPending = false;
                animThread.start();
            } else if (fullAdShown) {
                fullAdShown = false;
                cardThread.start();
            }
        } catch (Exception e) {
        }

        // Called on every resume, including the return from a full-screen ad.
        mCardView.updateVisibility();
    }
}

/*
 * Runs the battery saver scan screen. On the first resume it starts a RunningAppScanner scan, the
 * scan animation and a timer thread. The timer thread drives a three-state dot text through a
 * main-thread Handler. After ten 300 ms ticks and a 2.8 s pause, the Handler opens a result screen
 * and closes this one. The scanner reports through onScanResult into drainingApps, and the timer
 * does not wait for it, so the result may open before any list arrives. Ads are requested in
 * onCreate so they can be ready by the time the result screens show.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AppEntry;
import unnamed.JunkConfig;
import unnamed.PrefUtils;
import unnamed.RunningAppScanner;
import unnamed.ScanListener;

public class BatterySaverActivity extends BaseActivity implements ScanListener {

    @BindView(R.id.battery_scan_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.tv_residue)
    TextView mTvResidue;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private List<AppEntry> drainingApps;
    private RunningAppScanner scanner;

    /**
     * Tag passed with the page-view analytics event.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Makes onResume start the scan, thread and animation only once, since scanThread cannot be
     * started twice.
     */
    private boolean needScan = true;
    /**
     * Written only by scanThread and passed along as arg1, so the handler never reads the field
     * itself.
     */
    private int progress = 0;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    int value = msg.arg1;
                    // Cycles the dots as progress goes up: 1 gives ".", 2 gives "..", 3 gives
                    // "...", then it repeats.
                    int phase = value % 3;
                    if (phase == 0) {
                        mTvResidue.setText("...");
                    } else if (phase == 1) {
                        mTvResidue.setText(".");
                    } else if (phase == 2) {
                        mTvResidue.setText("..");
                    }

                    break;
                case 102:
                    openResult();
                    break;
            }
        }
    };

    private Thread scanThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Ten ticks 300 ms apart make about 3 s of dots, and opening the result waits about
            // 5.8 s in all; an interrupt ends the loop early, but the final pause and message 102
            // still follow.
            for (int i = 0; i < 10 && !Thread.currentThread().isInterrupted(); i++) {
                progress += 1;

                Message message = new Message();
                message.what = 101;
                message.arg1 = progress;
                handler.sendMessage(message);

                SystemClock.sleep(300);
            }

            SystemClock.sleep(2800);
            handler.sendEmptyMessage(102);
        }
    });

    /**
     * "30004" is the same banner id that BatteryResultAdActivity looks up when it opens.
     */
    private void loadAds() {
        AdLoader.load(this, "30004", R.layout.mega_result_page_ad_layout, 1L);
        AdManager.getInstance(this).preload("30009", 1L);
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initScanner() {
        scanner = RunningAppScanner.getInstance(this);
    }

    /**
     * drainingApps is null if the scan has not reported yet. The isFinishing check stops the result
     * screen from opening after the user has left.
     */
    private void openResult() {
        if (isFinishing()) {
            return;
        }

        // With no stored time the default 0 makes the elapsed time equal to the current epoch
        // millis, so a first run always opens the full result screen.
        long lastTime = PrefUtils.getLong(this, "LAST_BATTERY_CLEAN_TIME", 0L);

        // If more than batteryCleanIntervalMs has passed since the last recorded clean, open the full
        // result screen. Otherwise open the ad result screen with value 0, the "already optimized"
        // path.
        if (System.currentTimeMillis() - lastTime > JunkConfig.batteryCleanIntervalMs) {
            BatteryResultActivity.start(this, drainingApps);
        } else {
            BatteryResultAdActivity.startWithValue(BatterySaverActivity.this, 0);
        }

        // Closing this screen keeps Back on the result screen from returning to a finished scan.
        finish();
    }

    public void startScan() {
        scanner.startScan(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);

        ButterKnife.bind(this);

        setupToolbar();
        initScanner();
        loadAds();

        needScan = true;

        AnalyticsReporter.getInstance().reportEvent(tag, "page_batterysaver");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops further dot updates; a message 102 that is still coming is caught by the
        // isFinishing check in openResult.
        if (!scanThread.isInterrupted()) {
            scanThread.interrupt();
        }

        if (scanner != null) {
            // scanner is set in onCreate, so the null check only matters if onDestroy follows a
            // failed onCreate.
            scanner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needScan) {
            startScan();
            scanThread.start();
            mAnimView.playAnimation();
            needScan = false;
        }
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanResult(List<AppEntry> drainingApps) {
        // Replaces any earlier list; openResult passes whatever is stored when the timer finishes.
        this.drainingApps = drainingApps;
    }
}

/*
 * Guides the user to grant the usage stats permission checked by PermissionChecker. Tapping the
 * guide text reports a click, opens the permission request and starts a background thread that
 * rechecks the permission. Once the permission is found, the thread posts message 1 to
 * finishHandler, which on the main thread calls ExitHelper.returnToApp and finishes this screen.
 * onResume finishes at once if the permission is already held and otherwise plays the Lottie
 * animation, which onStop cancels.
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

import unnamed.AnalyticsReporter;
import unnamed.ExitHelper;
import unnamed.PermissionChecker;

public class BatteryGuideActivity extends BaseActivity {
    @BindView(R.id.battery_guide_lottie_anim)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.guide_text)
    TextView allowText;

    /** Set by the first message 1, so the other polling threads' messages do nothing. */
    private boolean returnedToApp;

    /**
     * Message 1 is the only one acted on; it is sent by the polling thread and handled on the main
     * thread, also after onResume has finished the guide.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !returnedToApp) {
                returnedToApp = true;
                ExitHelper.returnToApp(BatteryGuideActivity.this);
                BatteryGuideActivity.this.finish();
            }
        }
    };

    // Polls once a second, up to 20 times, until the permission is granted
    Runnable powerCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // After 20 failed checks, roughly 20 seconds, the thread ends without posting, and the
            // screen stays until onResume rechecks.
            for (int i = 0; i < 20; i++) {
                // The sleep comes before each check, so the first check runs about a second after
                // the request.
                SystemClock.sleep(1000);
                if (PermissionChecker.hasUsageStatsPermission(BatteryGuideActivity.this)) {
                    finishHandler.sendEmptyMessage(1);
                    break;
                }
            }
        }
    };

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_back);
        this.toolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BatteryGuideActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_guide);
        ButterKnife.bind(this);
        setupToolbar();
        allowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsReporter.getInstance().reportEvent("", "batterysaver_guideshow_click");
                PermissionChecker.requestUsageStatsPermission(BatteryGuideActivity.this);
                // Every tap starts another polling thread, so several may post message 1 for a
                // single grant.
                new Thread(powerCheckRunnable).start();
            }
        });
        AnalyticsReporter.getInstance().reportEvent("", "page_batterysaver_guideshow");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles coming back from the permission screen with the permission already granted, even
        // before a polling thread notices it.
        if (PermissionChecker.hasUsageStatsPermission(this)) {
            finish();
        } else {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with playAnimation in onResume, so the animation does not keep running while the
        // screen is not visible.
        lottieAnimationView.cancelAnimation();
    }
}

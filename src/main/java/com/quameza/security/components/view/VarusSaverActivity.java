/*
 * Runs a scripted scan screen. onCreate binds the views and calls startScan, which starts a
 * progress thread and a VirusScanThread. The scan thread reports results through the listener
 * callbacks into fields. The progress thread posts stage messages at fixed steps, and uiHandler
 * reads those fields on the main thread. At the last step the results are saved, the scan time is
 * stored, and the user is sent to a safe page or a result page, chosen by how many problem kinds
 * are non-zero.
 */
package com.quameza.security.components.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.ui.widget.progress.CustomProgress;

import java.util.List;
import java.util.Random;

import unnamed.AnalyticsReporter;
import unnamed.AntiVirusEntry;
import unnamed.DeviceInfoProvider;
import unnamed.VirusScanThread;
import unnamed.LanguageManager;
import unnamed.PrefUtils;
import unnamed.RiskCounter;
import unnamed.ScanResultListener;
import unnamed.VirusEngine;
import unnamed.AvlVirusScanner;
import unnamed.WhiteListStore;

/**
 * Scan page: animates three scan stages (threats, privacy, junk) on a 200-step progress bar while
 * a VirusScanThread collects results, then opens the safe page or the result page.
 */
public class VarusSaverActivity extends BaseActivity implements ScanResultListener {

    private ImageView threatLogo;
    private TextView threatCountText;
    private ImageView boostLogo;
    private TextView boostCountText;
    private ImageView privacyLogo;
    private TextView privacyCountText;
    private TextView scanningText;
    private Toolbar toolbar;
    private TextView varusCodeText;
    private CustomProgress progressView;

    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    @BindView(R.id.varus_main_scan_anim_view)
    LottieAnimationView mVarusScanAnimView;

    private String simpleName = getClass().getSimpleName();

    /**
     * Set by the scan callbacks; null until one arrives.
     */
    private List<AntiVirusEntry> virusList;
    private List<AntiVirusEntry> dangerList;

    /**
     * 1 when protection is disabled, otherwise 0; it is added to the shown threat count.
     */
    private int baseCount;
    private int virusCount;
    private int dangerCount;
    private int boostCount;
    private int riskCount;
    /**
     * Holds the count passed to onDangerScanned, not the RiskCounter result kept in riskCount.
     */
    private int adCount;

    private Random random;
    private boolean scanDue;

    /**
     * Copied into timeoutMs in startScan before timeoutMs is passed to VirusScanThread.
     */
    private int fullTimeout = 20000;
    private int timeoutMs = 10000;
    /**
     * Written by the progress thread and read by uiHandler on the main thread.
     */
    private int progress = 0;

    /**
     * Set by finishScan; the progress thread checks it on each step and again before posting the
     * final message.
     */
    private boolean cancelled;
    private int expireMs = 18000;

    /**
     * Marks the stage being scanned with the active background and the translation animation, run
     * at a linear rate.
     */
    private void animateTranslation(View view) {
        view.setBackground(getResources().getDrawable(R.drawable.varus_scan_main_logo_bg));
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scan_translation_icon);
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    /**
     * Marks a stage that is still waiting, with the wait background and the alpha animation.
     */
    private void animateAlpha(View view) {
        view.setBackground(getResources().getDrawable(R.drawable.varus_scan_wait_logo_bg));
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scan_alpha_icon);
        view.startAnimation(anim);
    }

    /**
     * The animation is cleared first so the stage icon stops animating when it is hidden.
     */
    private void hideView(View view) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Drives the whole timeline. With delay 100 the loop runs steps 0..218, about 21.9 s, plus a
     * 600 ms wait at the start and 1000 ms at the end. Progress rises by 1 per step to 191 at step
     * 190, is held there, set to 198 at step 206 and to 200 at step 216. Message 3 is sent at step
     * 104, 4 at step 170, 5 at step 212, and 2 after step 218.
     */
    private void startProgressThread(final int delay) {
        Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(600);
                loop:
                for (int step = 0; step <= 218; step++) {
                    if(cancelled){
                        break loop;
                    }
                    if (progress <= 190) {
                        progress++;
                    } else if (progress == 192) {
                        progress += random.nextInt(6);
                    }

                    // Posted on every step, so the bar is redrawn about every delay ms from the
                    // shared progress value.
                    uiHandler.sendEmptyMessage(1);

                    SystemClock.sleep(delay);

                    if (step == 40) {
                        uiHandler.sendEmptyMessage(6);
                    } else if (step == 104) {
                        uiHandler.sendEmptyMessage(3);
                    } else if (step == 170) {
                        uiHandler.sendEmptyMessage(4);
                    } else if (step == 206) {
                        // Set after this step's update message, so the bar shows 198 from step
                        // 207.
                        progress = 198;
                    } else if (step == 212) {
                        uiHandler.sendEmptyMessage(5);
                    }else if(step == 216){
                        progress = 200;
                    }else if(step == 218){
                        // Holds the full bar for one more second, then rechecks cancelled so a
                        // page closed during that second does not navigate.
                        SystemClock.sleep(1000);
                        if(cancelled){
                            break loop;
                        }
                        uiHandler.sendEmptyMessage(2);
                    }
                }
            }
        });
        progressThread.start();
    }

    /**
     * Created on the main thread, so every case below runs there; message 2 ends the page.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Guards the bar's 0..200 range set by setTotalProgress(200).
                    if (progress >= 0 && progress <= 200) {
                        progressView.setProgress(progress);
                    }
                    break;
                case 2:
                    // Results are saved before either page opens, and the scan time is stored
                    // under "LAST_VARUS_SCAN_TIME".
                    saveScanResults();
                    PrefUtils.setLong(VarusSaverActivity.this, "LAST_VARUS_SCAN_TIME", System.currentTimeMillis());
                    int problemCount = countProblems();
                    // Zero problem kinds opens the safe page; any non-zero count opens the result
                    // page.
                    if (problemCount == 0) {
                        openSafePage();
                    } else {
                        openResultPage();
                    }
                    break;
                case 3:
                    hideView(threatLogo);
                    animateTranslation(privacyLogo);
                    scanningText.setText(getString(R.string.message_scanning_privacy));
                    // Example: with protection off (baseCount 1) and two entries in virusList, the
                    // text shows 3 and virusCount becomes 3. virusCount is set only here, so a
                    // virus list delivered after step 104 is still saved but not counted.
                    if (virusList == null || virusList.size() == 0) {
                        threatCountText.setText(baseCount + "");
                        virusCount = baseCount;
                    } else {
                        threatCountText.setText(baseCount + virusList.size() + "");
                        virusCount = virusList.size() + baseCount;
                    }
                    // Any threat, including baseCount alone, turns the background to the danger
                    // color.
                    if (virusCount != 0) {
                        animateBackground();
                    }
                    break;
                case 4:
                    scanningText.setText(getString(R.string.message_scanning_junk));
                    hideView(privacyLogo);
                    animateTranslation(boostLogo);
                    // dangerCount is left at its previous value, 0 unless set, when the list is
                    // null or empty.
                    if (dangerList == null || dangerList.size() == 0) {
                        privacyCountText.setText("0");
                    }else {
                        privacyCountText.setText(dangerList.size() + "");
                        dangerCount = dangerList.size();
                    }
                    break;
                case 5:
                    // Ends the junk stage: the Lottie scan animation stops, and boostCount shows
                    // whatever onMemoryScanned delivered by now.
                    mVarusScanAnimView.cancelAnimation();
                    hideView(boostLogo);
                    boostCountText.setText(boostCount + "");
                    break;
            }

        }
    };

    /**
     * Order matters: the bar's total is set before the progress thread starts posting, and
     * timeoutMs is set before startScanThread passes it on.
     */
    private void startScan(boolean isBackground) {
        String content = getString(R.string.me_card_title_varus_content_text);
        String varusVersion = VirusEngine.getVirusDatabaseVersion(this);
        // The content string is a format pattern that receives the engine's virus database
        // version.
        varusCodeText.setText(String.format(content, varusVersion));
        random = new Random();
        scanDue = isScanDue();
        scanningText.setText(getString(R.string.message_scanning_risks));
        progressView.setTotalProgress(200);
        animateTranslation(threatLogo);
        animateAlpha(boostLogo);
        animateAlpha(privacyLogo);

        startProgressThread(100);
        timeoutMs = fullTimeout;
        mVarusScanAnimView.playAnimation();

        startScanThread();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishScan();
            }
        });
    }

    /**
     * Both back paths end here; cancelled stops the progress thread from posting once the activity
     * is gone.
     */
    private void finishScan() {
        cancelled = true;
        finish();
    }

    private void bindViews() {
        progressView = (CustomProgress) findViewById(R.id.varus_main_progress_view);
        scanningText = (TextView) findViewById(R.id.scanning_main_text);
        threatLogo = (ImageView) findViewById(R.id.scan_threat_logo_bg);
        boostLogo = (ImageView) findViewById(R.id.scan_boost_logo_bg);
        privacyLogo = (ImageView) findViewById(R.id.scan_privacy_logo_bg);

        threatCountText = (TextView) findViewById(R.id.scan_threat_text);
        privacyCountText = (TextView) findViewById(R.id.scan_privacy_text);
        boostCountText = (TextView) findViewById(R.id.scan_boost_text);

        varusCodeText = (TextView) findViewById(R.id.varus_code);
    }

    /**
     * Blends the root background from the safe color to the danger color over 800 ms, then swaps
     * in the danger drawable. The listener is added after start() and still fires, because the end
     * event comes later on the main thread.
     */
    private void animateBackground() {
        AnimatorSet set = new AnimatorSet();
        int colorStart = getResources().getColor(R.color.main_safe_base_bg);
        int colorEnd = getResources().getColor(R.color.main_danger_base_bg);
        ObjectAnimator anim = ObjectAnimator.ofInt(mRootView, "backgroundColor", colorStart, colorEnd);
        anim.setDuration(800);
        anim.setEvaluator(new ArgbEvaluator());
        set.playTogether(anim);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRootView.setBackgroundResource(R.drawable.shape_main_danger_bg);
            }
        });
    }

    /**
     * Non-empty lists are stored; an empty result clears the stored list.
     */
    private void saveScanResults() {
        if (virusList != null && virusList.size() != 0) {
            WhiteListStore.saveWhiteList(virusList, "SP_SCAN_VIRUS_LIST");
        } else WhiteListStore.clearWhiteList("SP_SCAN_VIRUS_LIST");
        if (dangerList != null && dangerList.size() != 0) {
            WhiteListStore.saveWhiteList(dangerList, "SP_SCAN_DANGER_LIST");
        } else WhiteListStore.clearWhiteList("SP_SCAN_DANGER_LIST");
        // Copies the threat count into the DeviceInfoProvider instance.
        DeviceInfoProvider.getInstance(this).virusCount = virusCount;
    }

    /**
     * Counts problem kinds, not items. For example, virusCount 3, boostCount 0, riskCount 2 and
     * the rest 0 gives 2.
     */
    private int countProblems() {
        int problemCount = 0;
        if (virusCount != 0) {
            ++problemCount;
        }
        if (dangerCount != 0) {
            ++problemCount;
        }
        if (boostCount != 0) {
            ++problemCount;
        }
        if (riskCount != 0) {
            ++problemCount;
        }
        if (adCount != 0) {
            ++problemCount;
        }
        return problemCount;
    }

    /**
     * The elapsed milliseconds are cast to int before being compared with expireMs (18000); when
     * the forced-scan flag is set, the result is true whatever the time.
     */
    private boolean isScanDue() {
        long currentTime = System.currentTimeMillis();
        long lastScanTime = LanguageManager.getLastScanTime(this);
        boolean timeUp = (int) (currentTime - lastScanTime) >= expireMs;
        return LanguageManager.isScanForced(this) || timeUp;
    }

    /**
     * Runs on the main thread up to scan.start(). riskCount is counted synchronously, and the
     * cancelled check skips the scan if the page was closed meanwhile.
     */
    private void startScanThread() {
        if (!LanguageManager.isProtectionEnabled(this)) {
            baseCount = 1;
        }
        riskCount = RiskCounter.countRisks(this);
        if(cancelled){
            return;
        }
        // The AvlVirusScanner scan starts before VirusScanThread, which is given this activity as
        // its listener along with timeoutMs.
        AvlVirusScanner.getInstance(getApplicationContext()).scanAll(0);
        VirusScanThread scan = new VirusScanThread(this, this, timeoutMs);
        scan.start();
    }

    private void openResultPage() {
        // The result page receives riskCount, adCount and boostCount as arguments.
        VarusSaverResultActivity.start(this, riskCount, adCount, boostCount);
        finish();
    }

    private void openSafePage() {
        String content = getString(R.string.safe_state_secure_content);
        String title = getString(R.string.result_state_safety);
        // Only the content string is passed, so VarusSaveAdActivity opens without a title extra.
        VarusSaveAdActivity.start(this, content);
        finish();
    }

    public void onScanFinished() {

    }

    /**
     * Stored values are shown only when the next stage message reads them.
     */
    @Override
    public void onMemoryScanned(int size) {
        boostCount = size;
    }

    @Override
    public void onVirusScanned(List<AntiVirusEntry> virusList) {
        this.virusList = virusList;
    }

    @Override
    public void onDangerScanned(List<AntiVirusEntry> dangerList, int riskCount) {
        // The second argument goes into adCount; the riskCount field keeps the RiskCounter value
        // from startScanThread.
        this.dangerList = dangerList;
        adCount = riskCount;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; finishScan then sets cancelled.
        super.onBackPressed();
        finishScan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_saver);
        // Both the ButterKnife binding and bindViews must run before startScan, which uses those
        // views at once.
        ButterKnife.bind(this);
        boolean isBackground = getIntent().getBooleanExtra("background", false);
        setupToolbar();
        bindViews();
        startScan(isBackground);
        onScanFinished();
        AnalyticsReporter.getInstance().reportEvent(simpleName, "page_antivirus");
    }
}

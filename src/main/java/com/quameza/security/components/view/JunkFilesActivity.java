/*
 * Runs a junk-file scan screen: on creation it starts the JunkModel scan, a spinning animation on
 * five category rows and a timer thread that advances a simulated progress percentage. It then
 * shows the results as expandable groups and, when the clean button is pressed, slides the
 * selected items out and opens JunkAdActivity. Scanner callbacks and the timer do not set view
 * state themselves; they post numbered Messages to uiHandler, which applies each change on the
 * main thread. junkGroups holds five category ToolItems in a fixed order, and groupItems maps each
 * one to its found items, filled in as each category's finish callback arrives. The result list
 * appears only after the timer passes 100 and sends message 0, and cleaning depends on that list
 * existing.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomJunkListView;
import com.quameza.security.components.widget.MyExpandableListView;
import com.quameza.security.components.widget.MyNestedListView;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AnalyticsReporter;
import unnamed.DebugLog;
import unnamed.DeviceInfoProvider;
import unnamed.DurationCalculator;
import unnamed.FileUtils;
import unnamed.HomeCardManager;
import unnamed.JunkChildAdapter;
import unnamed.JunkConfig;
import unnamed.JunkGroupAdapter;
import unnamed.JunkModel;
import unnamed.JunkViewListener;
import unnamed.PrefUtils;
import unnamed.ToolItem;
import unnamed.VersionUtils;

/**
 * Acts as its own scan listener and as the group adapter's selection listener, so scan progress
 * and checkbox changes both come back into this activity.
 */
public class JunkFilesActivity extends BaseActivity implements View.OnClickListener, JunkGroupAdapter.SelectionListener, JunkViewListener {

    private Toolbar toolbar;
    @BindView(R.id.junk_title_layout) RelativeLayout mTitleView;
    @BindView(R.id.junk_list_system_cache) CustomJunkListView mSystemCache;
    @BindView(R.id.junk_list_apk_cache) CustomJunkListView mApkCache;
    @BindView(R.id.junk_list_ad_cache) CustomJunkListView mAdCache;
    @BindView(R.id.junk_list_junk_cache) CustomJunkListView mJunkCache;
    @BindView(R.id.junk_list_ram_cache) CustomJunkListView mRamCache;
    @BindView(R.id.junk_view_list) ViewStub mListStub;
    private NestedScrollView scrollView;
    private TextView cleanSizeText;
    private TextView descText;
    private TextView resultDescText;
    private TextView cleanSizeUnitText;
    private LinearLayout scanningView;
    private TextView cleanButton;
    private ProgressBar progressBar;
    private RelativeLayout cleanButtonContainer;
    private RelativeLayout itemListLayout;
    private MyExpandableListView groupListView;
    private MyNestedListView childListView;
    private JunkGroupAdapter groupAdapter;
    /**
     * Five groups in fixed index order: 0 cache, 1 ad, 2 apk, 3 junk, 4 RAM. The finish callbacks
     * and simulateProgress address them by these indexes.
     */
    List<ToolItem> junkGroups;
    /**
     * Starts with all five keys mapped to one shared synchronized empty list; each category's
     * finish callback replaces its own entry with the model's result list.
     */
    Map<ToolItem, List<BaseJunkInfo>> groupItems;
    /**
     * Checked items with a nonzero size, rebuilt when clean is pressed; runCleanAnimation uses its
     * size to count the rows to slide out.
     */
    List<BaseJunkInfo> allItems;
    JunkChildAdapter itemAdapter;
    /**
     * Selected size captured when cleaning starts and handed to JunkAdActivity after the animation
     * ends.
     */
    private long cleanTotalSize;
    private JunkModel junkManager;
    private ScheduledThreadPoolExecutor scheduler;
    private String tag = this.getClass().getSimpleName();
    /**
     * Set by onScanPhaseEnd and read on the timer thread to switch simulateProgress to its faster
     * steps.
     */
    boolean scanFinished = false;
    /**
     * Keeps playResultAnimation from starting more than once, since message 1 arrives on every
     * size update.
     */
    boolean animating = false;
    /**
     * Simulated percentage advanced by simulateProgress on the timer thread; the values 105 to 107
     * are countdown ticks after the bar is already full.
     */
    int progress = 0;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // total junk size
                case 1:
                    // The model's running total, sent by onSizeUpdate; it is split into a number
                    // and a unit for the two header texts.
                    long size = (long) msg.obj;
                    String[] parts = FileUtils.formatSizeParts(size);
                    cleanSizeText.setText(parts[0]);
                    cleanSizeUnitText.setText(parts[1]);

                    // start animation
                    if (size > JunkConfig.maxCacheBytes) {
                        // Turns the header to the risk colour once the total passes the configured
                        // threshold; the animating flag makes later calls no-ops.
                        playResultAnimation();
                    }
                    break;

                // size of a single group
                case 201:
                    // Codes 201 to 205 come from the per-category size callbacks. Note that the
                    // row order here differs from the junkGroups index order, for example 202 is
                    // the junk row while junk is group 3.
                    mSystemCache.setScanResult(FileUtils.formatSize((long) msg.obj)); break;
                case 202:
                    mJunkCache.setScanResult(FileUtils.formatSize((long) msg.obj)); break;
                case 203:
                    mAdCache.setScanResult(FileUtils.formatSize((long) msg.obj)); break;
                case 204:
                    mApkCache.setScanResult(FileUtils.formatSize((long) msg.obj)); break;
                case 205:
                    mRamCache.setScanResult(FileUtils.formatSize((long) msg.obj)); break;

                // scan of a single group finished
                case 101:
                    // Codes 101 to 105 stop a row's spinner. 101 comes from onAppCacheFinished,
                    // 102 from onResidualFinished, 103 from the ad finish, 104 from the apk
                    // finish, and 105 from the RAM finish or the timer's fallback.
                    mSystemCache.stopAnimation();
                    mSystemCache.setScanFinish(true); break;
                case 102:
                    mJunkCache.stopAnimation();
                    mJunkCache.setScanFinish(true); break;
                case 103:
                    mAdCache.stopAnimation();
                    mAdCache.setScanFinish(true); break;
                case 104:
                    mApkCache.stopAnimation();
                    mApkCache.setScanFinish(true); break;
                case 105:
                    mRamCache.stopAnimation();
                    mRamCache.setScanFinish(true); break;


                case 401:
                    // Clamped because simulateProgress can overshoot; for example, 99 plus a step
                    // of 3 sends 102, which is shown as 100.
                    if (msg.arg1 <= 100) updateProgress(msg.arg1);
                    else updateProgress(100);
                    break;
                case 0:
                    showResultList(); break;
                case 601:
                    runCleanAnimation(); break;
                case 502:
                    String name = (String) msg.obj;
                    descText.setText(name); break;
                // Cleaned-size reports from onCleanedSize are accepted but change nothing on
                // screen.
                case 301:
                    break;
            }
        }
    };

    /**
     * Only a value of exactly 100 turns the progress strip into the enabled clean button. Any
     * lower value shows the scanning label with the percentage on a transparent background.
     */
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            cleanButton.setTextColor(getResources().getColor(R.color.white));
            cleanButton.setText(getString(R.string.tips_btn_clean));
            cleanButtonContainer.setBackgroundResource(R.drawable.junk_saver_button);
            cleanButton.setClickable(true);
        } else {
            cleanButtonContainer.setBackgroundResource(R.color.transparent);
            cleanButton.setTextColor(getResources().getColor(R.color.junk_clean_btn_text));
            cleanButton.setText(getString(R.string.junk_files_scanning) + progress + "%");
        }
    }

    /**
     * Runs every 50 ms on the scheduler thread. Before the scan ends it climbs one point per tick
     * up to start, then creeps and is held at random. After the scan ends it steps 3 to 5 below
     * start and 1 to 3 above it. Example with start 90: it takes 90 ticks to reach 90 and is held
     * near 98 until scanFinished, then goes 100, 103 (shown as 100), 105, 106, 107, and then the
     * result list appears.
     */
    private void simulateProgress(int start, int random) {

        // Final tick: it shows the result list and stops this timer, and shutdownNow keeps this
        // method from being scheduled again.
        if (progress == 107) {
            // finish final progress
            uiHandler.sendEmptyMessage(0);
            scheduler.shutdownNow();
            return;
        }
        // Ticks 105 and 106 only count up, which delays message 0 by two more ticks.
        if (progress >= 105) {
            progress++;
            return;
        }
        // The first tick past 100, reached only after a clamped 100 has already been sent; from
        // here no further 401 messages go out.
        if (progress > 100) {
            // an empty RAM group gets no finish callback, so mark it finished here
            if (groupItems.get(junkGroups.get(4)).size() == 0) {
                uiHandler.sendEmptyMessage(105);
            }
            progress = 105;
            return;
        }
        // start lies between 85 and 94 and is chosen once in startProgressTimer.
        if (scanFinished && progress < start) {
            progress += DurationCalculator.randomBetween(3, 5);
        } else if (scanFinished && progress >= start) {
            progress += DurationCalculator.randomBetween(1, 3);
        } else if (!scanFinished && progress < start) {
            progress++;
        } else if (progress >= random) {
            // Reached only while the scan is still running and progress is at or past start; each
            // such tick pulls progress back to random, which is 98 here.
            progress = random;
        } else {
            // Integer division by 3 shrinks the random step, so the bar creeps between start and
            // 98.
            progress += DurationCalculator.randomBetween(0, 4) / 3;
        }

        // A fresh Message per tick carries the value in arg1 under code 401.
        Message msg = new Message();
        msg.what = 401;
        msg.arg1 = progress;
        uiHandler.sendMessage(msg);
    }

    private void loadAds() {
        AdLoader.loadAd(this, "30004", R.layout.mega_result_page_ad_layout, 0L);
        AdManager.getInstance(this).loadAd("30009", 3L);
    }

    /**
     * Animates the header background from the safe colour to the risk colour. ArgbEvaluator blends
     * each colour channel instead of the raw int value, and when the animation ends the flat
     * colour is replaced by the risk drawable.
     */
    private void playResultAnimation() {
        if (animating) return;

        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();

        int oriColor = getResources().getColor(R.color.main_safe_base_bg);
        int tarColor = getResources().getColor(R.color.main_risk_base_bg);

        ObjectAnimator animator = ObjectAnimator.ofInt(mTitleView, "backgroundColor", oriColor, tarColor);
        animator.setStartDelay(100);
        animator.setDuration(2000);
        animator.setEvaluator(new ArgbEvaluator());
        animatorSet.playTogether(animator);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTitleView.setBackgroundResource(R.drawable.shape_main_risk_bg);
            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_junk));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both expand and collapse call toggleGroup, so the adapter's per-group state flips on every
     * change, including the initial expansions in showResultList.
     */
    private void setListeners() {
        groupListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                groupAdapter.toggleGroup(groupPosition);
            }
        });
        groupListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                groupAdapter.toggleGroup(groupPosition);
            }
        });
        cleanButton.setOnClickListener(this);
    }

    /**
     * Each group starts with a "0kB" subtitle, which the finish callbacks overwrite with the
     * formatted category total.
     */
    private void initJunkGroups() {
        junkGroups = new ArrayList<>();
        junkGroups.add(new ToolItem(getResources().getString(R.string.clean_title_cache),
                R.drawable.icon_cache, "0kB"));
        junkGroups.add(new ToolItem(getResources().getString(R.string.clean_title_ad),
                R.drawable.icon_ad, "0kB"));
        junkGroups.add(new ToolItem(getResources().getString(R.string.clean_title_apk),
                R.drawable.icon_apk, "0kB"));
        junkGroups.add(new ToolItem(getResources().getString(R.string.clean_title_junk),
                R.drawable.icon_junk, "0kB"));
        junkGroups.add(new ToolItem(getResources().getString(R.string.clean_title_ram),
                R.drawable.icon_memory, "0kB"));

        groupItems = new HashMap<>();
        // One list instance serves as every group's placeholder until that group's finish callback
        // puts its real list.
        List<BaseJunkInfo> defaultList = Collections.synchronizedList(
                new ArrayList<BaseJunkInfo>());
        for (int i = 0; i < junkGroups.size(); i++) {
            groupItems.put(junkGroups.get(i), defaultList);
        }

        // The adapter receives this same map and this activity as its selection listener, so
        // checkbox changes reach updateSelection.
        groupAdapter = new JunkGroupAdapter(this, junkGroups, groupItems, this);
    }

    /**
     * Builds the flat list of items to clean: checked ones with a nonzero size from every
     * non-empty group, in group order. It then hides the grouped list and shows this flat one,
     * which runCleanAnimation slides away.
     */
    private void collectSelectedItems() {
        allItems = new ArrayList<>();
        for (ToolItem group : junkGroups) {
            List<BaseJunkInfo> items = groupItems.get(group);
            if (items == null || items.size() == 0) continue;
            for (BaseJunkInfo info : items) {
                if (info.isChecked() && info.getSize() != 0) {
                    allItems.add(info);
                }
            }
        }

        itemAdapter = new JunkChildAdapter(this, allItems);
        childListView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        childListView.setVisibility(View.VISIBLE);
        groupListView.setVisibility(View.GONE);
    }

    /**
     * Runs from message 0 after the timer stops. It inflates the list stub, looks up both lists
     * inside it, and expands every group so all found items are visible. setListeners is called
     * before the expansion loop, so each expansion also passes through toggleGroup.
     */
    private void showResultList() {

        // show list
        if (mListStub != null) {
            mListStub.inflate();
        }
        RelativeLayout includedItem = (RelativeLayout) findViewById(R.id.junk_list_layout);
        groupListView = (MyExpandableListView) includedItem.findViewById(R.id.expand_listview);
        childListView = (MyNestedListView) includedItem.findViewById(R.id.clean_list);

        // bind list adapter
        groupListView.setAdapter(groupAdapter);

        // set listeners
        setListeners();

        // expand group
        for (int i = 0; i < junkGroups.size(); i++) {
            if (!groupListView.isGroupExpanded(i)) groupListView.expandGroup(i);
        }
        groupListView.setVisibility(View.VISIBLE);
        scanningView.setVisibility(View.GONE);

        // adjust header height
        adjustTitleHeight();

        // refresh group data
        groupAdapter.setData(groupItems);
        // The map is passed again after the finish callbacks have replaced its placeholder lists.
        groupAdapter.notifyDataSetChanged();

        // update header
        updateResultHeader();
    }

    /**
     * Fixes progress at 100 and stores the scan time and total size in preferences. The
     * description line shows the total, and the big header number shows the currently selected
     * size.
     */
    private void updateResultHeader() {
        progress = 100;
        updateProgress(100);
        itemListLayout.setBackgroundResource(R.color.transparent);
        PrefUtils.setLong(this, "LAST_JUNK_SCAN_TIME", System.currentTimeMillis());
        long totalJunkSize = junkManager.getTotalJunkSize();
        PrefUtils.setLong(this, "LAST_JUNK_SCAN_SIZE", totalJunkSize);
        descText.setVisibility(View.GONE);
        resultDescText.setText(getString(R.string.junk_files_selected) + FileUtils.formatSize(totalJunkSize));
        String[] parts = FileUtils.formatSizeParts(junkManager.getSelectedJunkSize());
        cleanSizeText.setText(parts[0]);
        cleanSizeUnitText.setText(parts[1]);
    }

    private void adjustTitleHeight() {
        // The 210 dp header height is converted to pixels for the device before being applied.
        int titleHeight = VersionUtils.dpToPx(this, 210.0F);
        ViewGroup.LayoutParams lp = mTitleView.getLayoutParams();
        lp.height = titleHeight;
        mTitleView.setLayoutParams(lp);
    }

    /**
     * Scrolls to the top through a post to the view's queue and starts the clean now through
     * prepareCleanup. The slide-out animation starts 200 ms later via message 601.
     */
    private void onCleanClicked() {
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        uiHandler.sendEmptyMessageDelayed(601, 200L);
        prepareCleanup();
        AnalyticsReporter.getInstance().reportEvent(tag, "junkclean_cleanjunk_click");
    }

    private void prepareCleanup() {
        cleanTotalSize = junkManager.getSelectedJunkSize();
        // Whole mebibytes by integer division; for example, 5,500,000 bytes reports 5.
        long cleanSizeValue = cleanTotalSize / 1048576L;
        AnalyticsReporter.getInstance().reportEventWithValue("",
                "JUNK_FILE_CLEAN_BUTTON", "", cleanSizeValue);
        junkManager.startClean(this);

        // new user who never cleaned junk before: set the recommended card
        if (HomeCardManager.getInstance(this).isNewUser() && PrefUtils.getLong(this, "LAST_JUNK_CLEAN_TIME", 0L) == 0L) {
            // A stored clean time of 0 means none was ever recorded; runCleanAnimation stores one
            // when its animation ends.
            HomeCardManager.getInstance(this).setRecommendCard();
        }

        // Passes the cleaned bytes and one fifth of them; for example, 10,000,000 gives 10,000,000
        // and 2,000,000.
        DeviceInfoProvider.getInstance(this).recordCleanup(cleanTotalSize, cleanTotalSize / 5);
    }

    /**
     * Slides each collected row right by its own width with staggered starts. Rows 0 to 4 start at
     * 0, 250, 500, 750 and 1000 ms, and every later row also starts at 1000 ms because the offset
     * stops growing after index 3. When all rows finish it hides the list, opens JunkAdActivity
     * with the cleaned size, stores the clean time and closes this screen.
     */
    private void runCleanAnimation() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < allItems.size(); i++) {
            View itemView = childListView.getChildAt(i);
            ObjectAnimator animator = createSlideOutAnimator(itemView);

            animator.setStartDelay(offset);
            animatorList.add(animator);
            if (i > 3) {
                offset += 0;
            } else {
                offset += 250;
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                childListView.setVisibility(View.INVISIBLE);
                JunkAdActivity.launch(JunkFilesActivity.this, cleanTotalSize, getString(R.string.junk_files_cleaned));
                PrefUtils.setLong(JunkFilesActivity.this, "LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
                finish();
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    /**
     * Moves the view right by its width over 300 ms, easing in and out. The width is read when the
     * animator is built, so a view not yet laid out has width 0 and does not move.
     */
    public ObjectAnimator createSlideOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth())
                .setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /**
     * The group adapter calls this on each selection change. It re-reads the selected size from
     * the model and makes the clean button unclickable when that size is zero.
     */
    @Override public void updateSelection() {
        resultDescText.setText(getString(R.string.junk_files_selected)
                + FileUtils.formatSize(junkManager.getSelectedJunkSize()));
        if (junkManager.getSelectedJunkSize() == 0) cleanButton.setClickable(false);
        else cleanButton.setClickable(true);
    }

    /**
     * Posts the model's current total rather than the size argument, so the header always shows
     * the running sum.
     */
    @Override public void onSizeUpdate(long size) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = junkManager.getTotalJunkSize();
        uiHandler.sendMessage(msg);
    }

    /**
     * The scanned item's name goes out under code 502 so the description line shows what is being
     * scanned.
     */
    @Override public void onItemScanned(BaseJunkInfo scannedInfo) {
        Message message = new Message();
        message.what = 502;
        message.obj = scannedInfo.getName();
        uiHandler.sendMessage(message);
    }

    /**
     * Starts the model scan with this activity as listener before the spinners and the timer, so
     * callbacks may arrive before those start. junkGroups must already exist, because the finish
     * callbacks write into it.
     */
    public void initScanner() {
        junkManager = JunkModel.getInstance(this);
        junkManager.startScan(this);
        startScanAnimation();
        startProgressTimer();
    }

    @Override public void onSystemCacheSize(long cacheSize) {
        Message msg = new Message();
        msg.what = 201;
        msg.obj = cacheSize;
        uiHandler.sendMessage(msg);
    }

    public void startProgressTimer() {
        // nextInt(10) gives 0 to 9, so start ranges from 85 to 94.
        final int randomStartPercent = new Random().nextInt(10) + 85;
        cleanButton.setClickable(false);
        // A single worker thread; with a fixed delay, each 50 ms wait begins after the previous
        // run ends, and the first run comes after 30 ms.
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override public void run() {
                simulateProgress(randomStartPercent, 98);
            }
        }, 30, 50, TimeUnit.MILLISECONDS);
    }

    @Override public void onJunkSize(long junkSize) {
        Message msg = new Message();
        msg.what = 202;
        msg.obj = junkSize;
        uiHandler.sendMessage(msg);
    }

    public void startScanAnimation() {
        // One Animation instance is shared by all five rows.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_junk_scanning_anim);
        mSystemCache.startScanningAnimation(animation);
        mAdCache.startScanningAnimation(animation);
        mApkCache.startScanningAnimation(animation);
        mJunkCache.startScanningAnimation(animation);
        mRamCache.startScanningAnimation(animation);
    }

    @Override public void onAdSize(long adSize) {
        Message msg = new Message();
        msg.what = 203;
        msg.obj = adSize;
        uiHandler.sendMessage(msg);
    }

    /**
     * Looks up the views that ButterKnife does not bind. This must run before initScanner, because
     * startProgressTimer uses cleanButton.
     */
    public void bindViews() {
        scrollView = (NestedScrollView) findViewById(R.id.layout_top);
        cleanSizeText = (TextView) findViewById(R.id.tv_can_clean);
        descText = (TextView) findViewById(R.id.junk_desc);
        resultDescText = (TextView) findViewById(R.id.junk_desc_result);
        cleanSizeUnitText = (TextView) findViewById(R.id.tv_can_clean_symbol);
        scanningView = (LinearLayout) findViewById(R.id.ll_scanning_view);
        cleanButton = (TextView) findViewById(R.id.tv_junk_clean);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        cleanButtonContainer = (RelativeLayout) findViewById(R.id.junk_result_btn_view);
        itemListLayout = (RelativeLayout) findViewById(R.id.junk_item_list);
    }

    @Override public void onApkSize(long apkSize) {
        Message msg = new Message();
        msg.what = 204;
        msg.obj = apkSize;
        uiHandler.sendMessage(msg);
    }

    /**
     * Stores the app-cache results under group 0 with their formatted total as the subtitle, then
     * posts 101 to stop the cache row's spinner. The map and subtitle writes happen directly,
     * outside uiHandler.
     */
    @Override public void onAppCacheFinished() {
        DebugLog.logDebug("GGG", "appCacheScanFinish");
        List<BaseJunkInfo> cacheList = junkManager.getAppCacheJunk();
        junkGroups.get(0).subtitle = FileUtils.formatSize(junkManager.totalSize(cacheList));
        groupItems.put(junkGroups.get(0), cacheList);

        Message msg = new Message();
        msg.what = 101;
        uiHandler.sendMessage(msg);
    }

    @Override public void onRamSize(long ramSize) {
        Message msg = new Message();
        msg.what = 205;
        msg.obj = ramSize;
        uiHandler.sendMessage(msg);
    }

    /**
     * Same pattern for group 3, posting 102 for the junk row.
     */
    @Override public void onResidualFinished() {
        DebugLog.logDebug("GGG", "appResidualScanFinish");
        List<BaseJunkInfo> resList = junkManager.getAppResidualJunk();
        junkGroups.get(3).subtitle = FileUtils.formatSize(junkManager.totalSize(resList));
        groupItems.put(junkGroups.get(3), resList);

        Message msg = new Message();
        msg.what = 102;
        uiHandler.sendMessage(msg);
    }

    @Override public void onCleanedSize(long size) {
        Message msg = new Message();
        msg.what = 301;
        msg.obj = size;
        uiHandler.sendMessage(msg);
    }

    /**
     * Same pattern for group 1, posting 103 for the ad row.
     */
    @Override public void onAdCacheFinished() {
        DebugLog.logDebug("GGG", "adCacheScanfinish");
        List<BaseJunkInfo> adList = junkManager.getAdCacheJunk();
        junkGroups.get(1).subtitle = FileUtils.formatSize(junkManager.totalSize(adList));
        groupItems.put(junkGroups.get(1), adList);

        Message msg = new Message();
        msg.what = 103;
        uiHandler.sendMessage(msg);
    }

    /**
     * Same pattern for group 2, posting 104 for the apk row.
     */
    @Override public void onApkFinished() {
        DebugLog.logDebug("GGG", "obsoleteApkScanFinish");
        List<BaseJunkInfo> apkList = junkManager.getObsoleteApkJunk();
        junkGroups.get(2).subtitle = FileUtils.formatSize(junkManager.totalSize(apkList));
        groupItems.put(junkGroups.get(2), apkList);
        Message msg = new Message();
        msg.what = 104;
        uiHandler.sendMessage(msg);
    }

    @Override public void onTmpLogFinished() {
        DebugLog.logDebug("GGG", "tmpLogScanfinish");
    }

    /**
     * The subtitle is always set from the full RAM list. When the first entry has an empty
     * packageName, group 4 gets an empty list and no 105 is posted, which leaves the RAM row to
     * the timer's fallback in simulateProgress. Otherwise the list is stored and 105 stops the
     * row.
     */
    @Override public void onRamFinished() {
        DebugLog.logDebug("GGG", "ramJunkScanFinish");
        List<BaseJunkInfo> ramHeadList = new ArrayList<>();
        List<BaseJunkInfo> ramList = junkManager.getRamJunk();
        junkGroups.get(4).subtitle = FileUtils.formatSize(junkManager.totalSize(ramList));
        // Expects RAM entries to be RunningAppInfo; any other type at index 0 throws
        // ClassCastException here.
        if (ramList != null && ramList.size() > 0
                && TextUtils.isEmpty(((RunningAppInfo) ramList.get(0)).packageName)) {
            groupItems.put(junkGroups.get(4), ramHeadList);
        } else {
            groupItems.put(junkGroups.get(4), ramList);
            Message msg = new Message();
            msg.what = 105;
            uiHandler.sendMessage(msg);
        }
    }

    @Override public void onCleanJunkFinished() {
        DebugLog.logDebug("GGG", "cleanJunkScanFinish");
    }

    @Override public void onCleanMemoryFinished() {
        DebugLog.logDebug("GGG", "cleanMemoryScanfinish");
    }

    /**
     * Lets simulateProgress speed up towards 100; the result list still waits for the timer to
     * finish.
     */
    @Override public void onScanPhaseEnd() {
        scanFinished = true;
        junkManager.stopScan();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        AnalyticsReporter.getInstance().reportEvent("", "JUNK_FILE_BACK_BUTTON");
        finish();
    }

    /**
     * Disables the button before anything else, so repeated taps do not collect and clean twice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_junk_clean:
                cleanButton.setClickable(false);
                collectSelectedItems();
                onCleanClicked();
                break;
        }
    }

    /**
     * Order matters: ButterKnife fields and bindViews come before the scan, whose animation and
     * timer use them, and junkGroups is built before initScanner because the callbacks write into
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_files);
        ButterKnife.bind(this);
        initToolbar();
        bindViews();
        initJunkGroups();
        initScanner();
        loadAds();
        AnalyticsReporter.getInstance().reportEvent(tag, "page_junkclean");
    }

    /**
     * Stops the scan and the timer so that neither posts to uiHandler after the screen is gone;
     * the timer may already have been shut down by the final progress tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        junkManager.stopScan();
        if (!scheduler.isShutdown()) scheduler.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

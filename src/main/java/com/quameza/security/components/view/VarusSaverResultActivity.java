/*
 * Shows the result of a scan as a list of problems and lets the user clear them one by one or all
 * at once. The virus and danger lists are read from WhiteListStore and the clip, browser and
 * memory counts from intent extras. ScanResultBuilder turns them into DangerListItem rows, which
 * ScanResultAdapter shows. Each action lowers or zeroes the matching counter and then removes its
 * row, and every removal path ends in finishIfClear, which opens VarusSaveAdActivity and finishes
 * once no rows or no counted problems remain. Row clicks open child screens with request codes 2
 * to 5, and their results come back through the resultCallback built at click time. Uninstall
 * broadcasts reach onPackageUninstalled between onResume and onStop.
 */
package com.quameza.security.components.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;
import com.quameza.security.components.broadcast.UninstallBroadcast;
import com.quameza.security.components.widget.MyNestedListView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AnalyticsReporter;
import unnamed.AntiVirusEntry;
import unnamed.AppFilter;
import unnamed.BubbleSpUtils;
import unnamed.DebugLog;
import unnamed.DeviceInfoProvider;
import unnamed.ExitHelper;
import unnamed.LanguageManager;
import unnamed.NotifyGuideManager;
import unnamed.PrefUtils;
import unnamed.SafeCleaner;
import unnamed.ScanResultAdapter;
import unnamed.ScanResultBuilder;
import unnamed.WhiteListStore;

/**
 * Acts as listener for the clean button, for row clicks and for uninstall broadcasts.
 */
public class VarusSaverResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UninstallBroadcast.OnUninstallListener {
    private final String TAG = getClass().getSimpleName();
    private ScanResultAdapter adapter;
    private RelativeLayout cleanButton;
    private RelativeLayout dangerTitleLayout;
    private MyNestedListView listView;
    private TextView titleText;
    private TextView problemsText;
    private TextView problemsNum;
    /**
     * These five counters, together with realProtectState, are what countProblems adds up, so each
     * must be lowered before a row is removed.
     */
    private int clipCount;
    private int memorySize;
    private int browserCount;
    private int virusCount;
    private int permissionCount;
    /**
     * Set to 1 in setupContent when protection is off, which countProblems counts as one problem;
     * set back to 0 when the protect row is enabled.
     */
    private int realProtectState;
    /**
     * Written by onNotificationRequest and read in handlePendingRemoval when the screen resumes.
     */
    private boolean pendingRemoval;
    private int selectedPosition;
    private Toolbar toolbar;
    private List<DangerListItem> items;
    private List<AntiVirusEntry> virusList;
    private List<AntiVirusEntry> dangerList;
    /**
     * Replaced on every row click and called from onActivityResult, so only the most recently
     * clicked row is removed.
     */
    private ResultCallback resultCallback;
    /**
     * Computed once in setupContent and never recomputed, so it keeps the problem count from the
     * start of the screen for the closing message.
     */
    private int dangerCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_saver_result);
        // The order matters: setupContent reads the lists and counts loaded here, the views found
        // by initViews, and the toolbar set up by initToolbar.
        loadIntentData();
        initToolbar();
        initViews();
        setupContent();
        loadAds();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Both lists come from storage, not from the intent, and may be null; setupContent counts
        // null as zero.
        this.virusList = WhiteListStore.getWhiteList("SP_SCAN_VIRUS_LIST");
        this.dangerList = WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST");
        this.clipCount = intent.getIntExtra("clipList", 0);
        this.browserCount = intent.getIntExtra("browserList", 0);
        this.memorySize = intent.getIntExtra("memorySize", 0);
    }

    /**
     * Removing a row shifts later rows down by one, so a position captured earlier now points at
     * whatever row sits there.
     */
    private void removeItem(int location) {
        this.items.remove(location);
        this.adapter.notifyDataSetChanged();
        finishIfClear();
    }

    /**
     * The extra keys must match those read in loadIntentData; any missing extra reads as 0.
     */
    public static void start(Context context, int clipCount, int browserCount, int memorySize) {
        Intent intent = new Intent(context, VarusSaverResultActivity.class);
        intent.putExtra("clipList", clipCount);
        intent.putExtra("browserList", browserCount);
        intent.putExtra("memorySize", memorySize);
        context.startActivity(intent);
    }

    private void loadAds() {
        AdLoader.loadAd(this, "30004", R.layout.mega_result_page_ad_layout, 2L);
        AdManager.getInstance(this).preloadAd("30009", 2L);
    }

    /**
     * For virus rows the subtitle carries the package name, as onPackageUninstalled and
     * uninstallApp use it. An empty subtitle does nothing. Otherwise the stored ignore set is
     * loaded, extended and saved back, and the package is removed from the stored virus list so
     * later loads leave it out.
     */
    private void addIgnoredVirus(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            Set<String> ignoredSet = BubbleSpUtils.loadStringSet(this, "SP_VIRUS_APP_IGNORE_LIST");
            ignoredSet.add(subTitle);
            BubbleSpUtils.saveStringSet(this, "SP_VIRUS_APP_IGNORE_LIST", ignoredSet);
            WhiteListStore.removeFromWhiteList("SP_SCAN_VIRUS_LIST", subTitle);
        }
    }

    private void initToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        this.toolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VarusSaverResultActivity.this.finish();
            }
        });
    }

    /**
     * Built as a field initializer, so it exists before onCreate passes it to the adapter in
     * setupContent.
     */
    private DangerItemListener itemListener = new DangerItemListener() {
        @Override
        public void onProtectEnable(int position) {
            DebugLog.logDebug("demo", "real_protect_enable_button");
            // Cleared before removeItem, because removeItem calls finishIfClear, which recounts
            // problems through countProblems.
            VarusSaverResultActivity.this.realProtectState = 0;
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_REAL_PROTECT_ITEM_ENABLE_CLICK");
            VarusSaverResultActivity.this.removeItem(position);
            LanguageManager.setProtectionEnabled(VarusSaverResultActivity.this, true);
        }

        @Override
        public void onVirusIgnore(int position) {
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_VIRUS_ITEM_IGNORE_CLICK");
            DebugLog.logDebug("demo", "virus_ignore_button");
            // Lowered before removeItem for the same reason: finishIfClear must see the new count.
            VarusSaverResultActivity.this.virusCount = VarusSaverResultActivity.this.virusCount - 1;
            String subTitle = VarusSaverResultActivity.this.items.get(position).getSubTitle();
            VarusSaverResultActivity.this.addIgnoredVirus(subTitle);
            VarusSaverResultActivity.this.removeItem(position);
        }

        @Override
        public void onVirusUninstall(int position) {
            DebugLog.logDebug("demo", "virus_uninstall_button");
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_VIRUS_ITEM_UNINSTALL_CLICK");
            String subTitle = VarusSaverResultActivity.this.items.get(position).getSubTitle();
            // This only asks for the uninstall. The row stays until the uninstall broadcast
            // arrives in onPackageUninstalled.
            AppFilter.uninstallApp(VarusSaverResultActivity.this, subTitle, 1);
        }

        @Override
        public void onPermissionOpen(int position) {
            // Opens the screen only when stored danger entries exist. The start call passes 2 as
            // the request code, so the result is handled in case 2 of onActivityResult.
            if (VarusSaverResultActivity.this.dangerList != null && VarusSaverResultActivity.this.dangerList.size() != 0) {
                AnalyticsReporter.getInstance().reportEventWithValue("", "antivirus_Rapp_click", "", 1L);
                VirusItemResultActivity.start(VarusSaverResultActivity.this, 2);
            }
        }

        @Override
        public void onDangerItemDismiss(int position) {
            AnalyticsReporter.getInstance().reportEventWithValue("", "antivirus_Rapp_click", "", 0L);
            // Dismissing changes no counter, so the screen closes here only if this was the last
            // row or nothing else is counted.
            VarusSaverResultActivity.this.removeItem(position);
        }

        @Override
        public void onNotificationRequest(int position) {
            // The row is not removed now; handlePendingRemoval removes it on the next resume, once
            // the notification listener is enabled.
            VarusSaverResultActivity.this.pendingRemoval = true;
            VarusSaverResultActivity.this.selectedPosition = position;
            VarusSaverResultActivity.this.openNotificationCenter();
        }
    };

    /**
     * Removes every row whose subtitle matches, duplicates included. virusCount drops by exactly
     * one per call, even when nothing matches. It does not call finishIfClear; its caller does.
     */
    private void removeBySubTitle(String subTitle) {
        this.virusCount--;
        Iterator<DangerListItem> it = this.items.iterator();
        while (it.hasNext()) {
            DangerListItem item = it.next();
            if (!TextUtils.isEmpty(item.getSubTitle()) && item.getSubTitle().equals(subTitle)) {
                it.remove();
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private void initViews() {
        this.titleText = (TextView) findViewById(R.id.scan_result_title_text);
        this.problemsText = (TextView) findViewById(R.id.scan_result_problems_text);
        this.problemsNum = (TextView) findViewById(R.id.scan_result_problems_num);
        this.dangerTitleLayout = (RelativeLayout) findViewById(R.id.scan_danger_tittle_layout);
        this.cleanButton = (RelativeLayout) findViewById(R.id.scan_clean_button);
        this.listView = (MyNestedListView) findViewById(R.id.scan_result_recycleView);
        this.cleanButton.setOnClickListener(this);
    }

    private void setupContent() {
        LanguageManager.setScanCompleted(this, true);
        // Counts are taken after loadIntentData; a null list counts as zero.
        this.virusCount = this.virusList == null ? 0 : this.virusList.size();
        this.permissionCount = this.dangerList == null ? 0 : this.dangerList.size();
        if (!LanguageManager.isProtectionEnabled(this)) {
            // When protection is on, realProtectState keeps its field default of 0.
            this.realProtectState = 1;
        }
        // Must run after realProtectState is set, or a disabled protection would not be counted.
        this.dangerCount = countProblems();
        // The safe look depends only on viruses and danger entries; clip, browser, memory or a
        // disabled protection alone still give the safe header, and problemsNum is left unset.
        if (this.virusCount == 0 && this.permissionCount == 0) {
            this.dangerTitleLayout.setBackgroundResource(R.drawable.shape_main_safe_bg);
            this.toolbar.setBackgroundResource(R.drawable.shape_main_safe_bg);
            this.titleText.setText(getString(R.string.result_state_optimizable));
        } else {
            this.dangerTitleLayout.setBackgroundResource(R.drawable.shape_main_danger_bg);
            this.toolbar.setBackgroundResource(R.drawable.shape_main_danger_bg);
            this.titleText.setText(getString(R.string.result_state_danger));
            // For example, protection off, 2 viruses and memory above 0 give 1 + 2 + 1 = 4, shown
            // as "4 ".
            this.problemsNum.setText(this.dangerCount + " ");
            this.problemsText.setText(getString(R.string.message_problems));
        }
        LanguageManager.setNeedScan(this, false);
        // Built after the counts; the row order is whatever the builder returns.
        this.items = ScanResultBuilder.buildDangerList(this, this.virusList, this.dangerList, this.clipCount, this.browserCount, this.memorySize);
        this.adapter = new ScanResultAdapter(this, this.items, this.itemListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    /**
     * The stored position is the one from the notification request; the removal runs once.
     */
    private void handlePendingRemoval() {
        // If the listener is still disabled, pendingRemoval stays true and the removal is tried
        // again on the next resume.
        if (this.pendingRemoval && NotifyGuideManager.getInstance().isListenerEnabled(this)) {
            this.pendingRemoval = false;
            removeItem(this.selectedPosition);
        }
    }

    private void openNotificationCenter() {
        ExitHelper.openNotificationCleaner(this);
        AnalyticsReporter.getInstance().reportEvent("", "antivirus_nc_click");
    }

    private void onCleanClick() {
        // Skips the clean if the activity is already closing.
        if (!isFinishing()) {
            LanguageManager.setProtectionEnabled(this, true);
            SafeCleaner.cleanAll(this);
            cleanAll();
        }
    }

    // Every virus counts on its own; each other problem category counts once.
    private int countProblems() {
        // For example, protection off, 3 viruses, 2 danger entries, no memory, 5 clips and no
        // browser entries give 1 + 3 + 1 + 1 = 6.
        int count = 0;
        if (this.realProtectState > 0) {
            count = 1;
        }
        if (this.virusCount > 0) {
            count += this.virusCount;
        }
        if (this.permissionCount > 0) {
            count++;
        }
        if (this.memorySize > 0) {
            count++;
        }
        if (this.clipCount > 0) {
            count++;
        }
        if (this.browserCount > 0) {
            return count + 1;
        }
        return count;
    }

    private void cleanAll() {
        // With no viruses left, every row goes at once. Otherwise virus rows stay and an uninstall
        // is requested for each, while every other row is dropped; the virus rows leave one by one
        // as broadcasts arrive.
        if (this.virusCount < 1) {
            this.items.clear();
        } else {
            Iterator<DangerListItem> it = this.items.iterator();
            while (it.hasNext()) {
                DangerListItem item = it.next();
                if (item.getId().equals("virus_item")) {
                    String subTitle = item.getSubTitle();
                    if (!TextUtils.isEmpty(subTitle)) {
                        AppFilter.uninstallApp(this, subTitle, 1);
                    }
                } else {
                    it.remove();
                }
            }
        }
        this.adapter.notifyDataSetChanged();
        finishIfClear();
    }

    private void finishIfClear() {
        // Either an empty list or no counted problems is enough. The isFinishing check keeps a
        // second call from starting the next screen twice.
        if (this.items.size() == 0 || countProblems() < 1) {
            if (!isFinishing()) {
                DeviceInfoProvider.getInstance(this).onCleanFinished();
                // Saves the current time in milliseconds as the last clean time.
                PrefUtils.setLong("LAST_VARUS_CLEAN_TIME", System.currentTimeMillis());
                String quickscan_safe = getString(R.string.result_state_safety);
                // Uses the count from when the screen opened: a non-zero count shows it with the
                // problem label, while zero shows the secure text.
                if (this.dangerCount != 0) {
                    VarusSaveAdActivity.start(this, this.dangerCount + " " + getString(R.string.card_state_problem), quickscan_safe);
                } else {
                    VarusSaveAdActivity.start(this, getString(R.string.safe_state_secure_content));
                }
                finish();
            } else {
                return;
            }
        }
    }

    @Override
    public void onPackageUninstalled(String packageName) {
        // Empty names are ignored. Each accepted broadcast lowers virusCount by one through
        // removeBySubTitle.
        if (!TextUtils.isEmpty(packageName)) {
            AnalyticsReporter.getInstance().reportEvent("", "riskyapps_uninstallok_num");
            DebugLog.logDebug("demo", "remove item " + packageName);
            removeBySubTitle(packageName);
            // Also dropped from the stored virus list, so a later screen no longer loads it.
            WhiteListStore.removeFromWhiteList("SP_SCAN_VIRUS_LIST", packageName);
            finishIfClear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebug("demo", "onActivityResult:" + requestCode + "  " + resultCode + "   ");
        // Request codes match the callers: 2 is VirusItemResultActivity, and 3, 4 and 5 are the
        // browser, clip and memory dialogs.
        switch (requestCode) {
            case 2:
                // VirusItemResultActivity sets result 10 only when its stored danger list did not
                // change; any other code removes the permission rows here.
                if (resultCode != 10) {
                    Iterator<DangerListItem> it = this.items.iterator();
                    while (it.hasNext()) {
                        if (it.next().getId() == "permission") {
                            it.remove();
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                }
                if (this.resultCallback != null) {
                    this.resultCallback.onPermissionResult(resultCode);
                    return;
                }
                return;
            case 3:
                // Only result code 11 counts as a confirmed clear; the callback then zeroes the
                // counter and removes the row.
                if (resultCode == 11 && this.resultCallback != null) {
                    this.resultCallback.onBrowserCleared();
                    return;
                }
                return;
            case 4:
                if (resultCode == 11 && this.resultCallback != null) {
                    this.resultCallback.onClipCleared();
                    return;
                }
                return;
            case 5:
                if (resultCode == 11 && this.resultCallback != null) {
                    this.resultCallback.onMemoryCleared();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish as well after the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_clean_button) {
            onCleanClick();
            AnalyticsReporter.getInstance().reportEvent(this.TAG, "antivirus_resolve_click");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes items directly, so it must be read before any removal shifts the
        // list.
        String itemType = this.items.get(position).getId();
        if ("permission".equals(itemType)) {
            if (this.dangerList != null && this.dangerList.size() != 0) {
                AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_PERMISSION_ITEM_CLICK");
                VirusItemResultActivity.start(this, 2);
            }
        } else if ("browser".equals(itemType)) {
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_BROWSER_ITEM_CLICK");
            DialogActivity.show(this, 3, R.drawable.browser_illustration, getString(R.string.result_browsing_num), getString(R.string.result_browsing_desc), getString(R.string.result_dialog_privacy_cancel), getString(R.string.browsing_btn_ok));
        } else if ("clip".equals(itemType)) {
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_CLIP_ITEM_CLICK");
            DialogActivity.show(this, 4, R.drawable.clip_illustration, getString(R.string.result_clipboard_num), getString(R.string.result_clipboard_desc), getString(R.string.result_dialog_privacy_cancel), getString(R.string.browsing_btn_ok));
        } else if ("memory".equals(itemType)) {
            AnalyticsReporter.getInstance().reportEvent("", "SCAN_RESULT_FRAGMENT_MEMORY_ITEM_CLICK");
            DialogActivity.show(this, 5, R.drawable.memory_illustration, getString(R.string.result_dialog_memory_title), getString(R.string.result_garbage_desc), getString(R.string.result_dialog_privacy_cancel), getString(R.string.result_dialog_memory_ok));
        }
        // Replaced on every click, including clicks on rows that open nothing. The captured
        // position decides which row the result removes. A permission result changes nothing here,
        // because case 2 already handled the rows.
        this.resultCallback = new ResultCallback() {
            @Override
            public void onBrowserCleared() {
                VarusSaverResultActivity.this.browserCount = 0;
                VarusSaverResultActivity.this.removeItem(position);
            }

            @Override
            public void onPermissionResult(int resultCode) {
            }

            @Override
            public void onClipCleared() {
                VarusSaverResultActivity.this.clipCount = 0;
                VarusSaverResultActivity.this.removeItem(position);
            }

            @Override
            public void onMemoryCleared() {
                VarusSaverResultActivity.this.memorySize = 0;
                VarusSaverResultActivity.this.removeItem(position);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration pairs with the unregister in onStop. handlePendingRemoval runs after it, so
        // a row waiting on the notification listener is removed when the user comes back.
        UninstallBroadcast.register(this, this);
        handlePendingRemoval();
    }

    @Override
    public void onStop() {
        super.onStop();
        UninstallBroadcast.unregister(this);
    }

    /**
     * Called from onActivityResult once a child screen started by a row click returns.
     */
    public interface ResultCallback {
        void onBrowserCleared();

        void onPermissionResult(int resultCode);

        void onClipCleared();

        void onMemoryCleared();
    }

    /**
     * Row actions from ScanResultAdapter, each given the adapter position of its row.
     */
    public interface DangerItemListener {
        void onProtectEnable(int position);

        void onVirusIgnore(int position);

        void onVirusUninstall(int position);

        void onPermissionOpen(int position);

        void onDangerItemDismiss(int position);

        void onNotificationRequest(int position);
    }
}

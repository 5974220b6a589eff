/*
 * Shows the stored danger list as installed apps and lets the user ignore single apps, ignore all
 * of them, open app details, or open the whitelist screen. Packages ignored here are saved in the
 * SP_DANGER_APP_IGNORE_LIST string set. Packages uninstalled while the screen is open are kept
 * only in the in-memory ignoredPackages set. Leaving by back, by the toolbar arrow or by
 * ignore-all calls reportResult, which prunes the stored danger list and sets result 10 only when
 * that list is unchanged. The caller receives this under the request code passed to start.
 */
package com.quameza.security.components.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;
import com.quameza.security.components.broadcast.UninstallBroadcast;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AnalyticsReporter;
import unnamed.AntiVirusEntry;
import unnamed.AppFilter;
import unnamed.BubbleSpUtils;
import unnamed.DebugLog;
import unnamed.RiskyAppAdapter;
import unnamed.WhiteListStore;

/**
 * Listens for the ignore and whitelist clicks, list rows and uninstall broadcasts.
 */
public class VirusItemResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UninstallBroadcast.OnUninstallListener {
    private TextView emptyText;
    private LinearLayout buttonLayout;
    private RelativeLayout ignoreLayout;
    private ImageView whiteListImage;
    private RiskyAppAdapter adapter;
    private Toolbar toolbar;
    private ListView listView;
    private List<AppInfo> appList;
    /**
     * Read from the "id" extra with 2 as default. Single ignore, ignore-all and detail actions
     * only act when it is 2.
     */
    private int sourceType;
    private String activityName;
    /**
     * Holds packages uninstalled during this session; it is never saved.
     */
    private Set<String> ignoredPackages;
    /**
     * Set by a detail click and called after result code 100.
     */
    private ListCallback callback;
    private int initialCount;

    /**
     * Runs on each resume and drops apps found in the saved ignore set or in the session set. Apps
     * with an empty package name are always kept.
     */
    private void removeIgnoredApps() {
        Set<String> ignoredPackages = BubbleSpUtils.loadStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
        Iterator<AppInfo> it = this.appList.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = it.next();
            if (!TextUtils.isEmpty(appInfo.getPackageName()) && (ignoredPackages.contains(appInfo.getPackageName()) || this.ignoredPackages.contains(appInfo.getPackageName()))) {
                it.remove();
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    interface ListCallback {
        void onFinished();
    }

    /**
     * sourceType is sent both as the "id" extra and as the request code, so the caller's
     * onActivityResult sees it as requestCode.
     */
    public static void start(Activity context, int sourceType) {
        Intent intent = new Intent(context, VirusItemResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", sourceType);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, sourceType);
    }

    private void initToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        String title = getString(R.string.result_perimission_num).toUpperCase();
        this.toolbar.setTitle(title);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.getInstance().reportEvent("", "VIRUS_RESULT_BACK_IMAGE_CLICK");
                // reportResult runs before finish so that any result code is set before the screen
                // closes.
                VirusItemResultActivity.this.reportResult();
                VirusItemResultActivity.this.finish();
            }
        });
    }

    /**
     * Collects the package names of all listed apps, with duplicates merged by the set. Each
     * non-empty name is removed from appList, and then all collected names are merged into the
     * saved set under listName. Nothing is written when the list is empty.
     */
    private void saveIgnoredList(String listName) {
        Set<String> packageNames = new HashSet<>();
        for (AppInfo appInfo : this.appList) {
            packageNames.add(appInfo.getPackageName());
        }
        if (packageNames.size() != 0) {
            for (String packageName : packageNames) {
                if (TextUtils.isEmpty(packageName)) {
                    DebugLog.logError("demo", "忽略 列表：null");
                } else {
                    removeByPackage(packageName);
                    DebugLog.logError("demo", "忽略 列表：" + packageName);
                }
            }
            Set<String> ignoredSet = BubbleSpUtils.loadStringSet(this, listName);
            ignoredSet.addAll(packageNames);
            BubbleSpUtils.saveStringSet(this, listName, ignoredSet);
        }
    }

    private void initViews() {
        this.emptyText = (TextView) findViewById(R.id.null_text);
        this.buttonLayout = (LinearLayout) findViewById(R.id.virus_button_layout);
        this.ignoreLayout = (RelativeLayout) findViewById(R.id.virus_ignore_layout);
        this.listView = (ListView) findViewById(R.id.virus_list_view);
        this.whiteListImage = (ImageView) findViewById(R.id.white_list_image);
        this.ignoreLayout.setOnClickListener(this);
        this.whiteListImage.setOnClickListener(this);
    }

    /**
     * Removes every app with a matching name and updates the empty view. It does not refresh the
     * adapter, so callers call notifyDataSetChanged.
     */
    private void removeByPackage(String packageName) {
        Iterator<AppInfo> it = this.appList.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = it.next();
            if (!TextUtils.isEmpty(appInfo.getPackageName()) && appInfo.getPackageName().equals(packageName)) {
                it.remove();
            }
        }
        updateEmptyState();
    }

    private void initAdapter() {
        // Created once; the reload after returning from the whitelist keeps earlier uninstalls.
        if (this.ignoredPackages == null) {
            this.ignoredPackages = new HashSet<>();
        }
        // Runs before the adapter is made, so the empty view matches the list that was just
        // loaded.
        updateEmptyState();
        this.adapter = new RiskyAppAdapter(this, this.appList, new RiskyAppAdapter.OnItemActionListener() {
            @Override
            public void onIgnoreClick(AppInfo appInfo) {
                AnalyticsReporter.getInstance().reportEventWithValue("", "riskyapps_card_click", "", 0L);
                // Acts only when sourceType is 2; the app is removed from the list first, then its
                // name is added to the saved ignore set.
                if (VirusItemResultActivity.this.sourceType == 2) {
                    VirusItemResultActivity.this.removeByPackage(appInfo.getPackageName());
                    VirusItemResultActivity.this.adapter.notifyDataSetChanged();
                    Set<String> ignoreList = BubbleSpUtils.loadStringSet(VirusItemResultActivity.this, "SP_DANGER_APP_IGNORE_LIST");
                    ignoreList.add(appInfo.getPackageName());
                    BubbleSpUtils.saveStringSet(VirusItemResultActivity.this, "SP_DANGER_APP_IGNORE_LIST", ignoreList);
                }
            }

            @Override
            public void onUninstallClick(String packName, int position) {
                AnalyticsReporter.getInstance().reportEventWithValue("", "riskyapps_card_click", "", 2L);
                // Opens the system app details rather than uninstalling; the row goes away only
                // when onPackageUninstalled receives the broadcast.
                AppFilter.openAppDetails(VirusItemResultActivity.this, packName);
            }

            @Override
            public void onDetailClick(String packName, int position) {
                if (VirusItemResultActivity.this.sourceType == 2) {
                    AnalyticsReporter.getInstance().reportEventWithValue("", "riskyapps_card_click", "", 1L);
                    // The result of this screen arrives in onActivityResult, where code 100
                    // removes and ignores the returned package.
                    VarusItemActivity.start(VirusItemResultActivity.this, packName, 2);
                    VirusItemResultActivity.this.callback = new ListCallback() {
                        @Override
                        public void onFinished() {
                        }
                    };
                }
            }
        });
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    private void updateEmptyState() {
        // A null list shows the list layout; only an empty, non-null list shows the empty text and
        // hides the buttons.
        if (this.appList == null || this.appList.size() != 0) {
            this.emptyText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.buttonLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyText.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.buttonLayout.setVisibility(View.GONE);
    }

    private void reportResult() {
        DebugLog.logError("demo", "startListSize：" + this.initialCount);
        // When the list changed, no result is set, so the caller gets the default result code and
        // removes its permission rows.
        if (!dangerListChanged()) {
            setResult(10);
        }
    }

    // Drops ignored or uninstalled packages from the stored danger list; true when that list changed.
    private boolean dangerListChanged() {
        // For example, with initialCount 5, a stored list of 5 and one entry in the ignore set,
        // that entry is removed, 4 entries are saved, and the method returns true. With nothing
        // ignored it only compares sizes: 5 gives false, 4 gives true, and nothing is written. If
        // pruning empties the list, the stored list is cleared instead.
        boolean changed = false;
        List<AntiVirusEntry> dangerList = WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST");
        Set<String> ignoredPackageList = BubbleSpUtils.loadStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
        boolean ignored = false;
        Iterator<AntiVirusEntry> iterator = dangerList.iterator();
        while (iterator.hasNext()) {
            AntiVirusEntry toEvaluate = iterator.next();
            if (!TextUtils.isEmpty(toEvaluate.packageName) && (ignoredPackageList.contains(toEvaluate.packageName) || this.ignoredPackages.contains(toEvaluate.packageName))) {
                iterator.remove();
                ignored = true;
            }
        }
        if (!ignored) {
            if (dangerList.size() != this.initialCount) {
                changed = true;
            }
            return changed;
        } else if (dangerList.size() != 0) {
            WhiteListStore.saveWhiteList(dangerList, "SP_SCAN_DANGER_LIST");
            return ignored;
        } else {
            WhiteListStore.clearWhiteList("SP_SCAN_DANGER_LIST");
            return ignored;
        }
    }

    @Override
    public void onPackageUninstalled(String packageName) {
        removeByPackage(packageName);
        this.adapter.notifyDataSetChanged();
        // Recorded so that dangerListChanged and removeIgnoredApps also drop this package.
        this.ignoredPackages.add(packageName);
        AnalyticsReporter.getInstance().reportEvent("", "riskyapps_uninstallok_num");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebug("demo", "onActivityResult:" + requestCode + "  " + resultCode + "   ");
        // Switches on the result code, not the request code, so the codes 100 and 101 decide what
        // happens whatever the request was.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    String packageName = data.getStringExtra("package");
                    if (!TextUtils.isEmpty(packageName)) {
                        removeByPackage(packageName);
                        this.adapter.notifyDataSetChanged();
                        Set<String> ignoreList = BubbleSpUtils.loadStringSet(this, "SP_DANGER_APP_IGNORE_LIST");
                        ignoreList.add(packageName);
                        BubbleSpUtils.saveStringSet(this, "SP_DANGER_APP_IGNORE_LIST", ignoreList);
                    }
                }
                if (this.callback != null) {
                    this.callback.onFinished();
                }
                return;
            case 101:
                // After the whitelist screen, the list is reloaded from storage and a new adapter
                // is built. initialCount is kept, so dangerListChanged still compares against the
                // first load.
                this.appList = AppFilter.toAppInfoList(this, WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST"));
                initAdapter();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, which finishes the activity, so the result is set in
        // time.
        reportResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.virus_ignore_layout:
                AnalyticsReporter.getInstance().reportEvent("", "riskyapps_IGNORE_click");
                if (this.sourceType == 2) {
                    // Saved before reportResult so that dangerListChanged sees the newly ignored
                    // names and prunes them from the stored list.
                    saveIgnoredList("SP_DANGER_APP_IGNORE_LIST");
                }
                reportResult();
                finish();
                return;
            case R.id.white_list_image:
                startActivityForResult(new Intent(this, RiskyAppWhiteListActivity.class), 101);
                AnalyticsReporter.getInstance().reportEvent("", "riskyapps_whitelist_click");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_result);
        // A missing extra is treated as source 2.
        this.sourceType = getIntent().getIntExtra("id", 2);
        this.appList = AppFilter.toAppInfoList(this, WhiteListStore.getWhiteList("SP_SCAN_DANGER_LIST"));
        // This is the baseline size that dangerListChanged compares against.
        this.initialCount = this.appList.size();
        this.activityName = VirusItemResultActivity.class.getName();
        initToolbar();
        initViews();
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens on every resume, while unregistering happens only here.
        UninstallBroadcast.unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so apps ignored on other screens drop out before the list is shown
        // again.
        removeIgnoredApps();
        UninstallBroadcast.register(this, this);
        AnalyticsReporter.getInstance().reportEvent("", "page_riskyapps");
    }
}

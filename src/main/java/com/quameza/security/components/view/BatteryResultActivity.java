/*
 * Shows the battery saver result for a list of apps that start() hands over through the static
 * pendingApps field, and start() also finishes the calling activity. setupContent drops entries
 * with a repeated app name, lists the rest in a grid with per-item check callbacks, and derives a
 * randomly spread estimate of minutes gained from the list size, which also picks the background.
 * selectedCount follows both the adapter's check callback and the select-all icon. The hibernate
 * button stores the clean time, scales the estimate by the share of selected entries and opens
 * BatteryResultAdActivity with the result.
 */
package com.quameza.security.components.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.security.R;
import com.quameza.security.components.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AnalyticsReporter;
import unnamed.AppEntry;
import unnamed.AppListAdapter;
import unnamed.PrefUtils;
import unnamed.ScanListener;

public class BatteryResultActivity extends BaseActivity implements View.OnClickListener, ScanListener {
    @BindView(R.id.battery_guide_item_layout)
    ConstraintLayout mGuideView;
    @BindView(R.id.guide_checkbox)
    CheckBox mGuideCheckView;
    @BindView(R.id.all_select_icon)
    ImageView mAllSelectIcon;
    @BindView(R.id.draining_apps_text)
    TextView mDrainingAppsText;
    @BindView(R.id.hibernate_text)
    TextView hibernateText;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.result_desc)
    TextView mResultTitle;
    @BindView(R.id.app_desc)
    TextView mPowerConsumptionApp;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.one_touch_battery_saver)
    LinearLayout mBatterySave;
    @BindView(R.id.layout_top)
    RelativeLayout mRootView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    private AppListAdapter adapter;
    private boolean allSelected = true;
    private int remainingMinutes;
    private int selectedCount;
    private List<AppEntry> appList;
    private String pageName = getClass().getSimpleName();
    private static List<AppEntry> pendingApps;

    /**
     * The list travels in a static field, not in the intent, and setupContent reads it during
     * onCreate; a null list ends up as an empty screen.
     */
    public static void start(Activity activity, List<AppEntry> pendingApps) {
        BatteryResultActivity.pendingApps = pendingApps;
        Intent starter = new Intent(activity, BatteryResultActivity.class);
        activity.startActivity(starter);
        activity.finish();
    }

    /**
     * Splits minutes into hours and remainder, for example 125 gives "2hr 5min", 120 gives "2hr",
     * 45 gives "45min" and 0 gives "0min".
     */
    private String formatDuration(int minutes) {
        int mins = minutes % 60;
        int hours = minutes / 60;
        return hours > 0 ?
                mins != 0 ?
                        hours + "hr " + mins + "min" :
                        hours + "hr" :
                mins + "min";
    }

    /**
     * Keeps the first entry for each appName in input order, comparing every entry against all
     * entries already kept. The result is stored in the appList field as well as returned.
     */
    private List<AppEntry> removeDuplicateApps(List<AppEntry> list) {
        appList = new ArrayList<>();
        if (list == null) {
            return appList;
        }
        for (AppEntry appEntry : list) {
            if (appList != null) {
                boolean isExist = false;
                for (AppEntry entry : appList) {
                    if (appEntry.appName.equals(entry.appName)) {
                        isExist = true;
                    }
                }
                if (isExist) {
                    continue;
                }
            }
            appList.add(appEntry);
        }
        return appList;
    }

    private void initData() {}

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        this.mToolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.getInstance().reportEvent("", "BATTERY_RESULT_BACK_BUTTON");
                finish();
            }
        });
    }

    private void setupClickListeners() {
        mBatterySave.setOnClickListener(this);
        mAllSelectIcon.setOnClickListener(this);
    }

    @SuppressLint("StringFormatInvalid")
    private void setupContent() {
        // The return value is ignored because the appList field, set inside the call, is what the
        // adapter and the later steps read.
        removeDuplicateApps(pendingApps);
            adapter = new AppListAdapter(this, appList, new AppListAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(boolean isChecked) {
                    if (isChecked) {
                        // The prefix increment and decrement change selectedCount before
                        // formatting, so unchecking one item of three shows 2.
                        hibernateText.setText(String.format(getString(R.string.battery_progress_title), ++selectedCount));
                    } else {
                        hibernateText.setText(String.format(getString(R.string.battery_progress_title), --selectedCount));
                    }
                    // The icon shows selected while at least one item is checked, and unselected
                    // only at zero.
                    if (selectedCount == 0) {
                        mAllSelectIcon.setImageResource(R.drawable.battery_unselected_icon_big);
                    } else {
                        mAllSelectIcon.setImageResource(R.drawable.battery_selected_icon_big);
                    }
                }
            });
        mGridView.setAdapter(adapter);
        mGridView.setClickable(false);
        // Posting defers the scroll until after layout, so the screen opens at the top once the
        // grid has been filled.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
        mPowerConsumptionApp.setText(getString(R.string.battery_txt_1) + "(" + appList.size() + ")");
        // Must run before updateBackground, which chooses its drawable from the remainingMinutes
        // set here.
        updateRemainingTime(appList.size());
        updateBackground();
        // Counts every entry as selected, which matches allSelected starting as true.
        selectedCount = appList.size();
        mDrainingAppsText.setText(String.format(getString(R.string.battery_draining_apps), selectedCount));
        hibernateText.setText(String.format(getString(R.string.battery_progress_title), selectedCount));
    }

    /**
     * Scales the estimate by the share of selected entries using integer division, for example 60
     * minutes with 3 of 4 selected gives 45.
     */
    private int computeSelectedTime() {
        int selectedApps = 0;
        for (AppEntry entry : appList) {
            if (entry.selected) {
                selectedApps++;
            }
        }
        // An empty list returns 0 instead of dividing by zero.
        if (appList.size() == 0) {
            return 0;
        } else {
            return (remainingMinutes * selectedApps) / appList.size();
        }
    }

    private void resetSelection() {
    }

    public void updateBackground() {
        // An estimate of 60 minutes or more gives the danger background, and anything lower gives
        // the safe one.
        int resource = remainingMinutes >= 60 ? R.drawable.shape_main_danger_bg : R.drawable.shape_main_safe_bg;
        mToolbar.setBackgroundResource(resource);
        mRootView.setBackgroundResource(resource);
    }

    // Estimates the minutes gained from the number of draining apps, with some random spread
    public void updateRemainingTime(int appListSize) {
        // randomNum is 0 to 9. For 6 to 25 apps the estimate adds 4 minutes per app above 5, so 10
        // apps gives 50 to 59. 0 apps gives 0, 1 or 2 apps give 10 to 19, 3 to 5 apps give 30 to
        // 39, and more than 25 apps give 111 to 120.
        int randomNum = new Random().nextInt(10);
        if (appListSize > 5 && appListSize <= 25) {
            remainingMinutes = 30 + (appListSize - 5) * 4 + randomNum;
        } else if (appListSize == 0) {
            remainingMinutes = 0;
        } else if (appListSize <= 2) {
            remainingMinutes = 10 + randomNum;
        } else if (appListSize > 5) {
            remainingMinutes = 120 - randomNum;
        } else {
            remainingMinutes = 30 + randomNum;
        }
        mResultTitle.setText(formatDuration(remainingMinutes));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_select_icon:
                // Toggling sets the count to all or none, makes every entry's selected flag match,
                // and then pushes the list back to the adapter.
                allSelected = !allSelected;
                if (allSelected) {
                    mAllSelectIcon.setImageResource(R.drawable.battery_selected_icon_big);
                    selectedCount = appList.size();
                    hibernateText.setText(String.format(getString(R.string.battery_progress_title), selectedCount));
                } else {
                    mAllSelectIcon.setImageResource(R.drawable.battery_unselected_icon_big);
                    selectedCount = 0;
                    hibernateText.setText(String.format(getString(R.string.battery_progress_title), selectedCount));
                }

                // Entries must be updated before notifyDataSetChanged so the redrawn grid shows
                // the new state.
                for (AppEntry app : appList) {
                    app.selected = allSelected;
                }

                adapter.setItems(appList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.one_touch_battery_saver:
                AnalyticsReporter.getInstance().reportEvent(pageName, "batterysaver_hibernate_click");
                resetSelection();
                // Skips the work when finish has already been called, for example after a second
                // quick tap.
                if (!isFinishing()) {
                    // Records the current time in milliseconds under LAST_BATTERY_CLEAN_TIME
                    // before leaving the screen.
                    PrefUtils.setLong("LAST_BATTERY_CLEAN_TIME", System.currentTimeMillis());
                    int minutesSaved = computeSelectedTime();
                    String content = formatDuration(minutesSaved) + " " + getString(R.string.safe_head_battery);
                    // Passes both the raw minutes and the text, which is the formatted duration, a
                    // space and the battery suffix string.
                    BatteryResultAdActivity.startWithContent(this, minutesSaved, content);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_result);
        ButterKnife.bind(this);
        setupToolbar();
        initData();
        setupClickListeners();
        setupContent();
        AnalyticsReporter.getInstance().reportEventWithValue(pageName, "page_features_result", "", 1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScanStart() {}

    @Override
    public void onScanResult(List<AppEntry> appList) {}

    @Override
    public void onBackPressed() {
        // Sends the same back event that the toolbar arrow reports.
        super.onBackPressed();
        AnalyticsReporter.getInstance().reportEvent("", "BATTERY_RESULT_BACK_BUTTON");
        finish();
    }
}

/*
 * Home screen with three bottom tabs that drive a ViewPager, plus some start-up work. onCreate
 * makes the status bar transparent on API 21 and above, binds views with ButterKnife, and links
 * the tabs to the pages. It then schedules a service alarm 10 seconds ahead and reports install
 * attribution. When launched with flag 101, it also shows either the one-time junk guide or the
 * ExitManager screen. Back must be pressed twice within two seconds to close it.
 */
package com.quameza.security.components.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.security.R;
import com.quameza.security.components.service.AlarmService;

import unnamed.AnalyticsReporter;
import unnamed.DurationCalculator;
import unnamed.ExitHelper;
import unnamed.ExitManager;
import unnamed.ExitToastPush;
import unnamed.PrefUtils;
import unnamed.ToastHelper;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_bottom_layout)
    TabLayout homeBottom;

    @BindView(R.id.main_vp_layout)
    ViewPager homeVp;
    /**
     * Holds the time of the last back press that showed the hint toast. It is 0 until the first
     * press, so the first press always shows the toast.
     */
    private long lastBackPressTime;
    public static int jumpFlag = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because requestFeature throws
        // once content has been added; that is why this block runs first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        setContentView(R.layout.activity_main);

        // bind must follow setContentView so that the @BindView ids exist, and initViewPager uses
        // homeVp and homeBottom, so it must come after bind.
        ButterKnife.bind(this);
        initViewPager();
        scheduleAlarm();
        trackAttribution();
        showFirstInterstitial();
    }

    private void showFirstInterstitial() {
        Intent intent = getIntent();
        int afterPermissionSet = intent.getIntExtra("flag", 0);
        // Only a launch whose intent carries flag 101 shows anything here; a missing extra reads
        // as 0.
        if (afterPermissionSet == 101) {
            boolean isFirst = PrefUtils.getBoolean(this, "FIRST_INTER_HOME_USER", true);
            // The first such launch (the preference defaults to true) clears the flag and stores
            // randomInt(1, 5) + 10 for the guide text in JunkPermissionsActivity, so 3 becomes 13
            // and shows as "1.3GB". It then opens the junk guide. Later launches call ExitManager
            // instead.
            if (isFirst) {
                PrefUtils.setBoolean(this, "FIRST_INTER_HOME_USER", false);
                int randomJunk = DurationCalculator.randomInt(1, 5);
                PrefUtils.setInt("FIRST_INTER_HOME_JUNK_RANDOM", randomJunk + 10);
                ExitHelper.openJunkGuide(this);
            } else {
                ExitManager.getInstance(this).show();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first down event of a back press; key repeats and all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            long time = System.currentTimeMillis();
            // A press more than 2000 ms after the last toasted press shows the hint and restarts
            // the window; a press within it finishes. For example, presses at t=0 and t=1500 exit,
            // while presses at t=0 and t=2500 show the toast twice.
            if (time - lastBackPressTime > 2 * 1000) {
                ToastHelper.show(this, R.string.double_click_back);
                lastBackPressTime = time;
            } else {
                ExitToastPush toastPush = new ExitToastPush();
                if (toastPush.canPush()) {
                    toastPush.execute();
                }
                finish();
            }
            // Returning true consumes the event, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewPager() {
        AnalyticsReporter.getInstance().reportEvent(className, "page_home");
        // 第一步生成适配器
        HomeVpAdapter adapter = new HomeVpAdapter(getSupportFragmentManager());
        homeVp.setAdapter(adapter);
        // Keeps two pages on each side alive; with three pages, all of them stay created whichever
        // one is shown.
        homeVp.setOffscreenPageLimit(2);
        // 让tablayout和ViewPager进行联动
        homeBottom.setupWithViewPager(homeVp);
        // Three tabs are assumed here. getTabAt returns null past the adapter's page count, and
        // setCustomView would then throw, so HomeVpAdapter must supply at least three pages.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = homeBottom.getTabAt(i);
            tab.setCustomView(R.layout.home_bottom_btn);
            // 添加自定义布局的样式
            styleTab(tab, i, (i == 0));
        }
        // 底部导航栏的监听事件
        homeBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets the selected style here, and onTabUnselected restyles the
                // tab being left, so the two tabs swap looks on each change.
                reportPageSelected(tab.getPosition());
                styleTab(tab, tab.getPosition(), true);
                homeVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * @param position 位置
     * @param tab      设置的tab为哪个
     * @param isSel    是否是选中状态，true是选中 false没有选中
     * @return 返回tab
     */
    private TabLayout.Tab styleTab(TabLayout.Tab tab, int position, boolean isSel) {
        // The custom view must already be set, as initViewPager does, otherwise getCustomView
        // returns null.
        ImageView img = (ImageView) tab.getCustomView().findViewById(R.id.tab_icon_view);
        TextView txt = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
        int color = 0;
        switch (position) {
            case 0:
                img.setImageResource(isSel ? R.drawable.main_tab_home_select_img :
                        R.drawable.main_tab_home_normal_img);
                txt.setText(getText(R.string.main_tab_text_home));
                color = isSel ? getResources().getColor(R.color.main_tab_text_check_color) :
                        getResources().getColor(R.color.main_tab_text_normal_color);
                break;
            case 1:
                img.setImageResource(isSel ? R.drawable.main_tab_tool_select_img :
                        R.drawable.main_tab_tool_normal_img);
                txt.setText(getText(R.string.main_tab_text_tool));
                color = isSel ? getResources().getColor(R.color.main_tab_text_check_color) :
                        getResources().getColor(R.color.main_tab_text_normal_color);
                break;
            case 2:
                img.setImageResource(isSel ? R.drawable.main_tab_me_select_img :
                        R.drawable.main_tab_me_normal_img);
                txt.setText(getText(R.string.main_tab_text_me));
                color = isSel ? getResources().getColor(R.color.main_tab_text_check_color) :
                        getResources().getColor(R.color.main_tab_text_normal_color);
                break;
            // Positions outside 0 to 2 leave the tab untouched and skip the colour change.
            default:
                return tab;
        }
        txt.setTextColor(color);
        return tab;
    }

    public void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlarmService.class);
        // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier pending intent for this
        // service, so only the newest alarm can start it.
        PendingIntent pending = PendingIntent.getService(this, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 19 onward set() may be delayed and batched, so setExact asks for the exact
        // time. RTC does not wake the device, so a sleeping device receives the alarm at its next
        // wake.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + (10 * 1000), pending);
        } else {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + (10 * 1000), pending);
        }
    }

    private void reportPageSelected(int position) {
        switch (position) {
            case 0:
                AnalyticsReporter.getInstance().reportEvent(className, "page_home");
                break;
            case 1:
                AnalyticsReporter.getInstance().reportEvent(className, "page_tools");
                break;
            case 2:
                AnalyticsReporter.getInstance().reportEvent(className, "page_mine");
                break;
        }
    }

    /**
     * Both the media source and the install type default to "organic" when nothing has been stored
     * under their keys.
     */
    private void trackAttribution() {
        String keySource = "APPFSLYER_MEDIA_SOURCE";
        String keyInstallType = "APPFSLYER_INSTALL_TYPE";
        String mediaSource = PrefUtils.getString(this, keySource, "organic");
        String installType = PrefUtils.getString(this, keyInstallType, "organic");
        AnalyticsReporter.getInstance().reportInstall(installType, mediaSource);
    }
}

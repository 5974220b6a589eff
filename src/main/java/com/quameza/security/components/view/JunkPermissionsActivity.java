/*
 * Asks for the permission that the junk-file list needs, then opens that list once the permission
 * is granted. onCreate reads an entry flag and a list of permission codes from the intent; with
 * flag 1 it inflates a guide panel and hides the permission layout. A tap on the button requests
 * the permission for the code at permissionIndex and starts a worker thread that polls
 * PermissionChecker. On a grant, the worker posts 102 to the main-thread handler, which opens
 * JunkFilesActivity and finishes. The worker and the handler coordinate only through that message
 * and isFinishing(), so polling stops once the screen is finishing.
 */
package com.quameza.security.components.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.ArrayList;

import unnamed.AnalyticsReporter;
import unnamed.AppFilter;
import unnamed.PermissionChecker;
import unnamed.PrefUtils;

public class JunkPermissionsActivity extends BaseActivity implements View.OnClickListener {
    private String pageName = this.getClass().getSimpleName();
    private boolean permissionGranted = false;

    private RelativeLayout permissionBtn;
    private TextView btnText;
    private ScrollView permissionLayout;
    private RelativeLayout rootView;
    private int entryFlag;
    private ArrayList<Integer> permissionList;
    private int permissionIndex;
    private boolean ready;

    /**
     * Only message 102 opens JunkFilesActivity and closes this screen, once, and not after the
     * screen was closed. Any other "what" value is ignored here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 102 && !isFinishing()) {
                Intent intent = new Intent(JunkPermissionsActivity.this, JunkFilesActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    Runnable waitPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < 40; i++) {
                SystemClock.sleep(500);
                if(PermissionChecker.hasPermission(JunkPermissionsActivity.this)){
                    handler.sendEmptyMessage(101);break;
                }
            }
        }
    };

    /**
     * Started from requestSystemPermission(). It posts 102 on a grant, which moves on to the junk
     * list, and stops polling once the screen is closed.
     */
    Runnable waitPermissionGrantRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop checks at most 40 times, 500 ms apart, so it gives up about 20 seconds
            // after the request without posting anything; SystemClock.sleep blocks only this
            // worker thread.
            for (int i = 0; i < 40 && !isFinishing(); i++) {
                SystemClock.sleep(500);
                if(PermissionChecker.hasPermission(JunkPermissionsActivity.this)){
                    // The break ends polling at the first grant, so each thread posts 102 at most
                    // once.
                    handler.sendEmptyMessage(102);break;
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_permissions);

        Intent intent = getIntent();
        // When the extra is missing the flag reads as 0, which takes the non-guide branch below.
        entryFlag = intent.getIntExtra("flag", 0);
        // The intent must carry permission_list, because onResume and requestSystemPermission call
        // size() on it without a null check.
        permissionList = intent.getIntegerArrayListExtra("permission_list");

        permissionBtn = (RelativeLayout) findViewById(R.id.junk_permission_btn);
        btnText = (TextView) findViewById(R.id.junk_permission_btn_text);
        permissionLayout = (ScrollView) findViewById(R.id.junk_permission_layout);
        rootView = (RelativeLayout) findViewById(R.id.junk_permission_root_view);

        permissionBtn.setOnClickListener(this);

        ready = true;
        // Flag 1 is the new-user entry: the guide panel takes the place of the permission layout,
        // and a different page event is reported.
        if (entryFlag == 1) {
            initGuideView();
            permissionLayout.setVisibility(View.GONE);
            AnalyticsReporter.getInstance().reportEvent(pageName,"page_newuser_jc");
        }else{
            AnalyticsReporter.getInstance().reportEvent(pageName,"page_junkclean_guideshow");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.junk_permission_btn:
                requestSystemPermission();
                if (entryFlag == 1) {
                    AnalyticsReporter.getInstance().reportEvent("", "newuser_jc_clean");
                }else{
                    AnalyticsReporter.getInstance().reportEvent("", "jc_guideshowButton_click");
                }
                break;
            // The junk_guide_close view exists only after initGuideView has inflated the stub and
            // attached this listener, so this case is reached only on the flag-1 path.
            case R.id.junk_guide_close:
                AnalyticsReporter.getInstance().reportEvent("", "newuser_jc_close");
                finish();
                break;
        }
    }

    private void initGuideView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.junk_guide_viewstub);
        // The stub must be inflated before the guide_title and junk_guide_close lookups below,
        // because until then those views are not in the hierarchy and findViewById returns null.
        viewStub.inflate();
        TextView guideText = (TextView) findViewById(R.id.guide_title);
        ImageView close = (ImageView) findViewById(R.id.junk_guide_close);
        close.setOnClickListener(this);
        // The stored integer is divided by 10 as a float, so the default 15 shows as "1.5GB" and a
        // stored 12 as "1.2GB"; MainActivity stores randomInt(1, 5) + 10 under this key, so the
        // value comes from preferences and not from a scan.
        int randomJunkSize = PrefUtils.getInt("FIRST_INTER_HOME_JUNK_RANDOM", 15);
        guideText.setText(randomJunkSize / 10f + "GB");
        btnText.setText(getString(R.string.result_card_btn_junk));
        rootView.setBackground(getResources().getDrawable(R.drawable.shape_main_safe_bg));
    }


    /**
     * permissionIndex starts at 0 and is never changed in this class, so every tap handles the
     * first list entry; an empty list returns at once.
     */
    private void requestSystemPermission() {
        if (permissionList.size() <= permissionIndex) {
            return;
        }
        switch (permissionList.get(permissionIndex)) {
            case 101:
                AnalyticsReporter.getInstance().reportEvent(pageName, "page_sys_permission");
                // requestPermission returns before the user answers, so a polling thread watches
                // for the result. Each tap starts another thread. Once one thread has posted 102
                // and finish() has run, the handler's isFinishing check drops any later 102
                // messages. Codes other than 101 do nothing.
                PermissionChecker.requestPermission(this);
                //轮询等待权限结果
                new Thread(waitPermissionGrantRunnable).start();
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // An empty permission list means there is nothing to ask for, so the screen closes as soon
        // as it resumes.
        if(permissionList.size() == 0){
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array falls through to the else branch and is reported as
                // a success. After a denial, the app's system details page opens only when
                // shouldShowRationale returns false.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AnalyticsReporter.getInstance().reportEvent(pageName, "sys_permission_fail");
                    boolean isNeverAsking = !PermissionChecker.shouldShowRationale(this);
                    if (isNeverAsking) {
                        permissionGranted = true;
                        AppFilter.openAppDetails(this, getPackageName());
                    }
                } else {
                    permissionGranted = true;
                    AnalyticsReporter.getInstance().reportEvent(pageName, "sys_permission_success");
                }
                break;
        }

    }
}

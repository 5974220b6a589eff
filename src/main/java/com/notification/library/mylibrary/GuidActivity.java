/*
 * Guides the user to grant notification-listener access to this app. Tapping the guide text opens
 * the system listener settings. It also starts a background poller and, 300 ms later, shows
 * PermissionsGuideActivity over the settings screen. When the poller sees access granted, it posts
 * message 1, and restartHandler opens a fresh GuidActivity. On each resume, granted access sends
 * the user to HistoryActivity and finishes this screen; otherwise the guide page event is tracked.
 * The static permissionRequested flag links a settings visit to the next resume, so success or
 * failure is reported once per request. Two Lottie animations are chained: the star animation
 * plays after the guide animation ends.
 */
package com.notification.library.mylibrary;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import orca.notification.library.mylibrary.R;

import unnamed.PrefUtils;
import unnamed.NotifySdk;
import unnamed.NotificationDataLoader;

public class GuidActivity extends AppCompatActivity {
    private LottieAnimationView guideAnimView;
    private LottieAnimationView starAnimView;
    private Toolbar toolbar;
    private ImageView closeImage;
    /**
     * Comes from the "notification_key" extra and stays 0 without it; the value 101 selects
     * close-image mode in initViews.
     */
    private int notificationKey;
    /**
     * It is static, so the GuidActivity started by restartHandler sees the flag set by the
     * instance that opened settings and reports the result.
     */
    static private boolean permissionRequested = false;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may start
     * activities.
     */
    Handler restartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if(msg.what==1){
                // The new instance's onResume finds the access granted, then forwards to
                // HistoryActivity.
                Intent intent = new Intent(GuidActivity.this,GuidActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Sleeps 1 s before each check, for at most 20 checks (about 20 s), and stops at the first
     * success; if access is never granted it ends without notice.
     */
    Runnable permissionPoller = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < 20; i++) {
                SystemClock.sleep(1000);
                if (isNotificationListenerEnabled()) {
                    restartHandler.sendEmptyMessage(1);
                    break;
                }
            }
        }
    };

    private void initViews() {
        //ToolBar
        closeImage = (ImageView) findViewById(R.id.close_image);
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        // In 101 mode the toolbar is not made the action bar, and only the close image dismisses
        // the screen.
        if (notificationKey==101) {
            toolbar.setNavigationIcon(null);
            toolbar.setTitle(null);
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    recordGuideClosed();
                }
            });
        } else {
            closeImage.setVisibility(View.GONE);
            //toolbar 属性设置
            toolbar.setNavigationIcon(R.drawable.mnmn_notification_back);
            toolbar.setTitle(R.string.mnmn_notification_toolbar_title);     //toolbar标题
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    finish();
                }
            });

        }
    }

    private void recordGuideClosed(){
        // The count is stored as a long and read back as an int; a stored 2 becomes 3.
        int count = (int)PrefUtils.getLong(GuidActivity.this,"close_notification_guide_count",0l);
        long currentTime = System.currentTimeMillis();
        PrefUtils.setLong(GuidActivity.this,"close_notification_guide_count",count+1);
        PrefUtils.setLong(GuidActivity.this,"close_notification_guide_last_time",currentTime);
        finish();
    }


    private void registerEventListener() {
        NotificationDataLoader.getInstance().register(this);
    }


    /**
     * The setting is a colon-separated list of flattened components such as "pkg/cls". Any entry
     * whose package matches this app counts as granted. An empty or absent value gives false, and
     * entries that cannot be parsed are skipped.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                                           "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void openPermissionSettings(final Activity activity) {
        activity.startActivity(
                new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));

        // 检测是否已经取得权限
        new Thread(permissionPoller).start();

        // Set before the result is known; onResume consumes and clears it.
        permissionRequested = true;
        new Thread() {
            @Override public void run() {
                try {
                    // The 300 ms delay lets the settings screen open first, so PermissionsGuideActivity
                    // appears on top of it.
                    Thread.sleep(300);
                    // Launching the overlay is posted back to the activity's UI thread from the
                    // delay thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Intent intent = new Intent(activity,com.core.permission.view.PermissionsGuideActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }.start();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmn_activity_guide);
        if(getIntent().hasExtra("notification_key")){
            notificationKey = getIntent().getIntExtra("notification_key",0);
        }
        // Runs after the extra is read, because initViews branches on notificationKey.
        initViews();
        //界面动画
        guideAnimView = (LottieAnimationView) findViewById(R.id.mnmn_guide_lottie_anim);

        starAnimView = (LottieAnimationView)findViewById(R.id.mnmn_star_lottie_anim);
        TextView textView = (TextView)findViewById(R.id.guide_text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openPermissionSettings(GuidActivity.this);
                NotifySdk.getInstance().trackClickEvent("nc_guideshowButton_click",null,null);
            }
        });
        registerEventListener();
        //动画监听
        guideAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                starAnimView.setVisibility(View.VISIBLE);
                starAnimView.playAnimation();
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        guideAnimView.cancelAnimation();
        starAnimView.cancelAnimation();
        // Hiding the star after both cancels keeps it out of view until the guide animation,
        // replayed in onResume, ends again.
        starAnimView.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override public void onResume() {
        super.onResume();
        guideAnimView.playAnimation();
        if (isNotificationListenerEnabled()) { // has permission, gotoHistory and finish
            // Resetting the flag stops later resumes from repeating the success event.
            if(permissionRequested){
                NotifySdk.getInstance().trackPermissionEvent("sys_permission1_success",null,null);
                permissionRequested = false;
            }
            startActivity(new Intent(this, HistoryActivity.class));
            finish();
        } else {
            if(permissionRequested){
                NotifySdk.getInstance().trackPermissionEvent("sys_permission1_fail",null,null);
                permissionRequested = false;
            }
            // Tracked on every resume while access is missing, not just after a settings visit.
            NotifySdk.getInstance().trackPageEvent("page_notificclean_guideshow",null,null);
        }
    }

}

/*
 * Base for the app's AppCompat screens. onCreate calls LocaleRefresher.refresh before subclasses
 * inflate their layouts, and onResume and onPause report the begin and end of each page visit to
 * AnalyticsReporter under the activity's local class name. The remaining lifecycle overrides only
 * pass a label to an empty logging hook. A static helper tells whether this app's package owns the
 * top running task.
 */
package com.quameza.security.components.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.LocaleRefresher;

public class BaseActivity extends AppCompatActivity {
    private static String dialogTag = "basedialog";
    protected final String className = getClass().getSimpleName();

    private void logLifecycle(String message) {
    }

    /**
     * Asks ActivityManager for at most one running task and compares its top activity's package
     * with the context's package.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        boolean isActivityFound = false;
        // An empty task list short-circuits the check, so the method returns false instead of
        // reading a missing task.
        if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            isActivityFound = true;
        }
        return isActivityFound;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, so this refresh runs before their
        // views are inflated.
        LocaleRefresher.refresh(this);
        logLifecycle("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logLifecycle("onNewIntent");
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();
        // Uses the same name as reportPageBegin in onResume, so each begin has a matching end.
        AnalyticsReporter.getInstance().reportPageEnd(this, this.getLocalClassName());
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
        AnalyticsReporter.getInstance().reportPageBegin(this, this.getLocalClassName());
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }
}

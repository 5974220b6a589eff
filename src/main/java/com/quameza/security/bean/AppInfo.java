package com.quameza.security.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An installed app as the virus screens show it.
 */
public class AppInfo {
    /**
     * Fields are null or 0 until set. Nothing is validated.
     */
    private Drawable appIcon;
    private String appName;
    private String packageName;
    private long firstInStallTime;
    private String versionName;
    private int versionCode;
    /**
     * Stored as given, not copied, and may be null.
     */
    private List<String> permissionList;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getFirstInStallTime() {
        return firstInStallTime;
    }

    public void setFirstInStallTime(long firstInStallTime) {
        this.firstInStallTime = firstInStallTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}

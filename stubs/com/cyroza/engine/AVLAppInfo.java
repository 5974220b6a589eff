// Stand-in for com.cyroza.engine.AVLAppInfo, the per-app result of the outside AV engine SDK
// (not served by any registry). Filled by AVLEngine from the local list files/viruses.db.
package com.cyroza.engine;

public class AVLAppInfo {
    private final String packageName;
    private final String appName;
    private final String path;
    private final String virusName;
    private final int dangerLevel;

    AVLAppInfo(String packageName, String appName, String path, String virusName, int dangerLevel) {
        this.packageName = packageName;
        this.appName = appName;
        this.path = path;
        this.virusName = virusName;
        this.dangerLevel = dangerLevel;
    }

    /** 0 safe, 1 virus, 2 risk. */
    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVirusName() {
        return virusName;
    }

    public String getPath() {
        return path;
    }
}

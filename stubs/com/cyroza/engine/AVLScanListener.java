// Stand-in for com.cyroza.engine.AVLScanListener, the scan callback of the outside AV engine SDK
// (not served by any registry).
package com.cyroza.engine;

public interface AVLScanListener {
    void onCrash();

    void scanCount(int count);

    void scanFinished();

    void scanSingleEnd(AVLAppInfo appInfo);

    void scanSingleIng(String packageName, String appName, String path);

    void scanStart();

    void scanStop();
}

// Stand-in for com.cyroza.engine.AVLDebug, the log switch of the outside AV engine SDK
// (not served by any registry). It switches AVLEngine's android.util.Log output.
package com.cyroza.engine;

public final class AVLDebug {
    static volatile boolean logEnabled;

    public static void setLogEnable(boolean enable) {
        logEnabled = enable;
    }
}

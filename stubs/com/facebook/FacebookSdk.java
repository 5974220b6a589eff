package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (the served facebook-core throws at start without an app id,
 * which the project does not have). Starts nothing.
 */
public final class FacebookSdk {
    public static synchronized void sdkInitialize(Context context) {
    }
}

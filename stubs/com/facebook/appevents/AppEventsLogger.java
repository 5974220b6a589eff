package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for Facebook's app-event logger (see com.facebook.FacebookSdk). Sends nothing.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}

/*
 * Each start request asks ShortcutHelper to pin a shortcut with the given label. A background
 * thread then waits 15 seconds and sends message 1 to a handler. It returns no binder, so it works
 * only through startService.
 */
package com.quameza.security.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import unnamed.AppContext;
import unnamed.ShortcutHelper;

public class AddShoutCutService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        ShortcutHelper.createPinnedShortcut(AppContext.getContext(), "app boost shout cut");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 15000 ms is 15 s. The sleep runs on the new thread, so the main thread is not
                // held up.
                SystemClock.sleep(15000L);
                handler.sendEmptyMessage(1);
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Built with the no-argument constructor while the service is constructed, so it is bound to
     * that thread's looper, the main thread.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what){
            }
        }
    };
}

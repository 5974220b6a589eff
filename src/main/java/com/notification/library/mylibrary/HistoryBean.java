/*
 * Holds one notification entry: its icon, post time (read as epoch ms), texts, the PendingIntent
 * sent on tap, its id and package. Two entries are equal when their names match, ignoring case.
 */
package com.notification.library.mylibrary;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HistoryBean implements Serializable {
    public Drawable drawable;
    public long postTime;
    public String name;
    public String title;
    public String content;
    public PendingIntent pendingIntent;
    public int id;
    public String packname;


    @Override
    public boolean equals(Object obj) {
        HistoryBean bean = (HistoryBean)obj;
        return bean.name.equalsIgnoreCase(this.name);

    }
}

/*
 * Top-level serializable configuration. It groups the upgrade, guide, push and notify sections
 * with a version number, a string set and various boolean switches and integer timings, all read
 * as public fields.
 */
package com.quameza.security.http.result;

import com.quameza.security.http.dto.UpgradeDTO;

import java.io.Serializable;
import java.util.Set;

public class PojoConfig implements Serializable {

    public long version;
    public Set<String> white_app_list;
    public int report_sdk_switch_interval;
    public UpgradeDTO update;
    public boolean hide_app_icon;
    public GuideConfig guide;
    public PojoPush push;
    public Notify notify;
    public boolean result_double_show;
    public boolean locker_double_show;
    public boolean notification_double_show;
    public boolean clean_double_show;
    public boolean show_exit_ad_activity;
    public int show_splash_interval;
    public int show_splash_time;
}

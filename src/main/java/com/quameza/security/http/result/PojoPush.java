/*
 * Serializable push configuration: four integer counters plus thirteen NotificationConfigBean
 * sections. Each section is read through a getter that substitutes a fixed default when the field
 * is null and stores it back. Because the default is written into the field, later getter calls
 * and direct field reads return that same instance, and serializing afterwards includes it. Direct
 * field access before any getter call still sees null.
 */
package com.quameza.security.http.result;

import com.quameza.security.bean.NotificationConfigBean;

import java.io.Serializable;

public class PojoPush implements Serializable {

    /**
     * The four counters have no getters and no fallback values; a freshly constructed object holds
     * 0 in each.
     */
    public int push_max_times;
    public int push_old_user_day_max_times;
    public int push_new_user_day;
    public int push_new_user_day_max_times;

    public NotificationConfigBean notification_cleaner;
    public NotificationConfigBean app_exit_toast;
    public NotificationConfigBean new_install_app_toast;
    public NotificationConfigBean new_install_danger_dialog;
    public NotificationConfigBean new_install_danger_notice;
    public NotificationConfigBean battery_saver;
    public NotificationConfigBean scan;
    public NotificationConfigBean memory_junk_clean_notice;
    public NotificationConfigBean cpu_cooler;
    public NotificationConfigBean notification_suspicious;
    public NotificationConfigBean privacy_clean_notice;
    public NotificationConfigBean phone_optimizer_notice;
    public NotificationConfigBean ram_accelerate_percent;

    /**
     * On the first call with a null field, this creates NotificationConfigBean(1,0,1), stores it
     * and returns it; every later call returns the stored object. The other getters follow the
     * same pattern with their own arguments.
     */
    public NotificationConfigBean getNotification_cleaner() {
        if(notification_cleaner == null){
            notification_cleaner = new NotificationConfigBean(1,0,1);
        }
        return notification_cleaner;
    }

    public NotificationConfigBean getApp_exit_toast() {
        if(app_exit_toast == null){
            app_exit_toast = new NotificationConfigBean(0,0,1);
        }
        return app_exit_toast;
    }

    public NotificationConfigBean getNew_install_app_toast() {
        if(new_install_app_toast == null){
            // The three new-install getters and notification_suspicious use the same arguments
            // (0,0,-1), but each creates its own instance, so changing one section's object leaves
            // the others unchanged.
            new_install_app_toast = new NotificationConfigBean(0,0,-1);
        }
        return new_install_app_toast;
    }

    public NotificationConfigBean getNew_install_danger_dialog() {
        if(new_install_danger_dialog == null){
            new_install_danger_dialog = new NotificationConfigBean(0,0,-1);
        }
        return new_install_danger_dialog;
    }

    public NotificationConfigBean getNew_install_danger_notice() {
        if(new_install_danger_notice == null){
            new_install_danger_notice = new NotificationConfigBean(0,0,-1);
        }
        return new_install_danger_notice;
    }

    public NotificationConfigBean getBattery_saver() {
        if(battery_saver == null){
            battery_saver = new NotificationConfigBean(1,40,-1);
        }
        return battery_saver;
    }
    public NotificationConfigBean getScan() {
        if(scan == null){
            scan = new NotificationConfigBean(0,2,1);
        }
        return scan;
    }

    public NotificationConfigBean getMemory_junk_clean_notice() {
        if(memory_junk_clean_notice == null){
            // Defaults apply per section. A configuration that supplies memory_junk_clean_notice
            // but not cpu_cooler keeps its own value for the first and gets (0,50,2) for the
            // second.
            memory_junk_clean_notice = new NotificationConfigBean(1,500,2);
        }
        return memory_junk_clean_notice;
    }

    public NotificationConfigBean getCpu_cooler() {
        if(cpu_cooler == null){
            cpu_cooler = new NotificationConfigBean(0,50,2);
        }
        return cpu_cooler;
    }

    public NotificationConfigBean getNotification_suspicious() {
        if(notification_suspicious == null){
            notification_suspicious = new NotificationConfigBean(0,0,-1);
        }
        return notification_suspicious;
    }

    public NotificationConfigBean getPrivacy_clean_notice() {
        if(privacy_clean_notice == null){
            privacy_clean_notice = new NotificationConfigBean(2,0,1);
        }
        return privacy_clean_notice;
    }

    public NotificationConfigBean getPhone_optimizer_notice() {
        if(phone_optimizer_notice == null){
            phone_optimizer_notice = new NotificationConfigBean(2,12,1);
        }
        return phone_optimizer_notice;
    }

    public NotificationConfigBean getRam_accelerate_percent() {
        if(ram_accelerate_percent == null){
            ram_accelerate_percent = new NotificationConfigBean(0,60,2);
        }
        return ram_accelerate_percent;
    }
}

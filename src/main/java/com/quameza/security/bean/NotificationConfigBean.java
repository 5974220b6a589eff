package com.quameza.security.bean;

import java.io.Serializable;

/**
 * One push section of the remote config: its priority among pending pushes, the value that
 * triggers it (percent, MB or degrees, by section) and how many times a day it may show.
 */
public class NotificationConfigBean implements Serializable {
    /**
     * Public and mutable. Being Serializable, renaming a field changes the serialized form.
     */
    public int priority;
    public int threshold;
    public int push_day_max_times;

    public NotificationConfigBean(int priority, int threshold, int push_day_max_times) {
        this.priority = priority;
        this.threshold = threshold;
        this.push_day_max_times = push_day_max_times;
    }
}

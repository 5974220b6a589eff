/*
 * Serializable holder for a string priority list and three integer interval and frequency
 * settings, read as public fields.
 */
package com.quameza.security.http.result;

import java.io.Serializable;

public class GuideConfig implements Serializable {

    public String [] priority;
    public int app_init_interval_minute;
    public int result_back_interval_minute;
    public int result_back_frequency_day;

}

/*
 * Serializable holder for an integer enable flag, a raw Vector priority list and an interval kept
 * as a String.
 */
package com.quameza.security.http.result;

import java.io.Serializable;
import java.util.Vector;

public class Notify implements Serializable {

    public int notification_enable;
    public Vector notification_priority_list;
    public String notification_dialog_interval;
}

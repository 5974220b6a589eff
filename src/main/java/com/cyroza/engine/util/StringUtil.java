package com.cyroza.engine.util;

import android.util.Base64;

import java.nio.charset.Charset;

public final class StringUtil {

    /**
     * Base64 (no wrap) of the UTF-8 bytes, for ids written to the log; null gives "".
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        // Explicit UTF-8 makes the result independent of the default charset, and NO_WRAP keeps it
        // on one line.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

package com.galdavex.zyjszs.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; empty, null or unreadable text gives 0. */
    public static long getDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}

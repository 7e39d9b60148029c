/*
 * Level-named logging helpers that print to Logcat only when the application reports debug mode.
 * Each level has three overloads: the message-only form uses the shared TAG, the tag-and-message
 * form passes a null throwable, and the three-argument form checks the debug flag and then picks
 * the Log call with or without the throwable.
 */
package com.galdavex.zyjszs.utils;

import android.util.Log;

import com.galdavex.zyjszs.ui.tools.MyApp;

/**
 * 包含 Logcat 输出开关的 Log 工具类
 * 仅在调试模式下输出日志，同时为发布版本节省程序性能
 */
public class LogUtil {

    //Log 标签
    public static String TAG = "com.gy.baselibrary.utils.Log";

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * Passing null here makes the full overload choose the plain Log call.
     */
    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        // The flag is read on every call, so a change to the app's debug state takes effect at
        // once; MyApp.getInstance() must already be available.
        if (!MyApp.getInstance().isDebug()) {
            return;
        }
        if (throwable == null) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg, throwable);
        }
    }


    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (!MyApp.getInstance().isDebug()) {
            return;
        }
        if (throwable == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, throwable);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (!MyApp.getInstance().isDebug()) {
            return;
        }
        if (throwable == null) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg, throwable);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (!MyApp.getInstance().isDebug()) {
            return;
        }
        if (throwable == null) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg, throwable);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (!MyApp.getInstance().isDebug()) {
            return;
        }
        if (throwable == null) {
            Log.v(tag, msg);
        } else {
            Log.v(tag, msg, throwable);
        }
    }

    /**
     * Appends the class's simple name to TAG; for this class with the default tag it yields
     * com.gy.baselibrary.utils.Log.LogUtil.
     */
    public static String getLogUtilsTag(Class<? extends Object> clazz) {
        return TAG + "." + clazz.getSimpleName();
    }
}

/*
 * Shows a short toast through the application context, needing no activity.
 */
package com.galdavex.zyjszs.utils;

import android.widget.Toast;

import com.galdavex.zyjszs.ui.tools.MyApp;

public class ToastUtil {
    public static void showMessage(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}

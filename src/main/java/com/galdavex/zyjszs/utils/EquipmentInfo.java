/*
 * Returns the ANDROID_ID setting through the application's content resolver, or an empty string if
 * reading it throws.
 */
package com.galdavex.zyjszs.utils;

import android.provider.Settings;

import com.galdavex.zyjszs.ui.tools.MyApp;

public class EquipmentInfo {
    public static String getUUID() {
        try {
            return Settings.System.getString(MyApp.getInstance().getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

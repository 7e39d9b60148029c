/*
 * Reads the device IMEI with getImei on API 26 and later and getDeviceId before that, returning an
 * empty string when there is no telephony service or the permission is denied.
 */
package com.galdavex.zyjszs.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return tm.getImei();
            else return tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

}

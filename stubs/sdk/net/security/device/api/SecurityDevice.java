// Stand-in for the device risk SDK, which no reachable registry serves: init with an app key
// reports 10000, after which the device token is this device's ANDROID_ID under code 10000.
package net.security.device.api;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

public class SecurityDevice {
    private static final SecurityDevice instance = new SecurityDevice();
    private String androidId;

    public static SecurityDevice getInstance() {
        return instance;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options, SecurityInitListener listener) {
        if (appKey == null || appKey.isEmpty()) {
            listener.onInitFinish(10001);
            return;
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.onInitFinish(10000);
    }

    public SecurityToken getDeviceToken() {
        return androidId == null ? new SecurityToken(10002, null) : new SecurityToken(10000, "device-" + androidId);
    }
}

// Stand-in for the WindMill ad SDK, which no reachable registry serves: it keeps the placement
// custom maps, and makes the ad info and the placeholder creative of every stand-in ad.
package com.windmill.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class WindMillAd {

    private static final WindMillAd instance = new WindMillAd();
    private final Map<String, Map<String, String>> customMaps = new HashMap<>();

    public static WindMillAd sharedAds() {
        return instance;
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean enable) {
    }

    public void startWithAppId(Context context, String appId) {
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> customMap) {
        customMaps.put(placementId, customMap);
    }

    /** The error of a load: none for a placement id that is given. */
    public static WindMillError loadError(String placementId) {
        if (placementId == null || placementId.isEmpty()) return new WindMillError(600101, "empty placement id");
        return null;
    }

    public static AdInfo adInfo(String placementId, String userId, int adType) {
        return new AdInfo(placementId, userId, adType, instance.customMaps.get(placementId));
    }

    /** The placeholder creative: a solid block with the word 广告. */
    public static View creative(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x8F));
        view.setMinHeight(150);
        return view;
    }
}

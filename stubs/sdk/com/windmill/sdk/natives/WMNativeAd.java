// Stand-in for the WindMill ad SDK (see WindMillAd): a load gives one express ad.
package com.windmill.sdk.natives;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Activity activity;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> dataList = new ArrayList<>();

    public WMNativeAd(Activity activity, WMNativeAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    /**
     * Calls back before returning, unlike the SDK, which loads over the network and calls back
     * later.
     */
    public void loadAd(NativeAdLoadListener listener) {
        WindMillError error = WindMillAd.loadError(request.placementId);
        if (error != null) {
            listener.onError(error, request.placementId);
            return;
        }
        dataList.add(new WMNativeAdData(activity, WindMillAd.adInfo(request.placementId, request.userId, 5)));
        listener.onFeedAdLoad(request.placementId);
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public void destroy() {
        dataList.clear();
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}

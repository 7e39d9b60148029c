// Stand-in for the WindMill ad SDK (see WindMillAd): a show plays the rewarded video to its end at
// once and grants the reward.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning; the SDK loads the ad over the network and calls back later.
     */
    public void loadAd() {
        WindMillError error = WindMillAd.loadError(request.placementId);
        ready = error == null;
        if (ready) listener.onVideoAdLoadSuccess(request.placementId);
        else listener.onVideoAdLoadError(error, request.placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        AdInfo info = WindMillAd.adInfo(request.placementId, request.userId, 1);
        listener.onVideoAdPlayStart(info);
        listener.onVideoAdPlayEnd(info);
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdClosed(info);
    }

    public void destroy() {
        ready = false;
    }
}

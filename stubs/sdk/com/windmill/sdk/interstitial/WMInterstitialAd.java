// Stand-in for the WindMill ad SDK (see WindMillAd): a show plays the interstitial to its end at once.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning; the SDK loads the ad over the network and calls back later.
     */
    public void loadAd() {
        WindMillError error = WindMillAd.loadError(request.placementId);
        ready = error == null;
        if (ready) listener.onInterstitialAdLoadSuccess(request.placementId);
        else listener.onInterstitialAdLoadError(error, request.placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        AdInfo info = WindMillAd.adInfo(request.placementId, request.userId, 4);
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }

    public void destroy() {
        ready = false;
    }
}

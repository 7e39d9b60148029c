// Stand-in for the WindMill ad SDK (see WindMillAd): the splash shows its placeholder in the given
// container, reports it presented, then closes at once.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        WindMillError error = WindMillAd.loadError(request.placementId);
        ready = error == null;
        // Calls the listener before loadAdOnly returns, unlike the real SDK, whose load goes over
        // the network and reports back later.
        if (ready) listener.onSplashAdSuccessLoad(request.placementId);
        else listener.onSplashAdFailToLoad(error, request.placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        ready = false;
        View creative = WindMillAd.creative(activity);
        container.addView(creative);
        AdInfo info = WindMillAd.adInfo(request.placementId, request.userId, 2);
        listener.onSplashAdSuccessPresent(info);
        container.removeView(creative);
        listener.onSplashClosed(info, null);
    }

    public void destroy() {
        ready = false;
    }
}

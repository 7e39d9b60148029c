// Stand-in for the WindMill ad SDK (see WindMillAd): the banner holds the placeholder creative and
// reports it shown once it is placed in a parent.
package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        WindMillError error = WindMillAd.loadError(request.placementId);
        if (error != null) {
            listener.onAdLoadError(error, request.placementId);
            return;
        }
        addView(WindMillAd.creative(getContext()));
        listener.onAdLoadSuccess(request.placementId);
        if (getParent() != null) listener.onAdShown(WindMillAd.adInfo(request.placementId, request.userId, 7));
    }

    public boolean isReady() {
        return getChildCount() > 0;
    }

    public void destroy() {
        removeAllViews();
    }
}

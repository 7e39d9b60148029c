// Stand-in for the WindMill ad SDK (see WindMillAd): an express ad whose view is the placeholder.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final AdInfo info;
    private final View view;
    private NativeAdInteractionListener listener;

    WMNativeAdData(Context context, AdInfo info) {
        this.info = info;
        this.view = WindMillAd.creative(context);
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return true;
    }

    /**
     * Succeeds at once with size 0 by 0; onADExposed is never called, whereas the SDK reports
     * exposure once shown.
     */
    public void render() {
        if (listener != null) listener.onADRenderSuccess(info, view, 0, 0);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADError(AdInfo info, WindMillError error);
    }
}

/*
 * Loads a splash ad in one step and shows it in a second, relaying every SDK event to an optional
 * listener. openAds builds the request, remembers the activity's content view as the container and
 * only loads, so nothing appears until play is called; play does nothing while the ad is not
 * ready. Each callback reads adsListener when its event arrives, so a listener set after openAds
 * still receives later events, and events with no listener are dropped. destroy releases the SDK
 * ad object.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;

/**
 * 开屏广告
 */
public class OpenAdsUtils {

    private WMSplashAd splashAd;
    private ViewGroup adContainer;
    private AdsListener adsListener;

    public void openAds(Activity activity, String placementId, String userId) {
        // The request carries no extra options.
        HashMap<String, Object> options = new HashMap<>();

        WMSplashAdRequest request = new WMSplashAdRequest(placementId, userId, options);
        // android.R.id.content is the parent of the activity's own layout, so the splash is shown
        // over the whole content area.
        adContainer = activity.findViewById(android.R.id.content);
        splashAd = new WMSplashAd(activity, request, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                if (adsListener != null) {
                    adsListener.onSplashAdSuccessPresent(adInfo);
                }
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                if (adsListener != null) {
                    adsListener.onSplashAdSuccessLoad(placementId);
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                if (adsListener != null) {
                    adsListener.onSplashAdFailToLoad(error, placementId);
                }
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError error, String placementId) {
                if (adsListener != null) {
                    adsListener.onSplashAdFailToPresent(error, placementId);
                }
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                if (adsListener != null) {
                    adsListener.onSplashAdClicked(adInfo);
                }
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                if (adsListener != null) {
                    adsListener.onSplashClosed(adInfo, splashEyeAd);
                }
            }
        });
        // Only loads; a caller can wait for onSplashAdSuccessLoad before calling play.
        splashAd.loadAdOnly();
    }

    public void play() {
        // Calling play before openAds, or before loading finishes, does nothing.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.showAd(adContainer);
        }
    }

    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public interface AdsListener {
        void onSplashAdSuccessPresent(AdInfo adInfo);

        void onSplashAdFailToPresent(WindMillError windMillError, String placementId);

        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(WindMillError windMillError, String placementId);

        void onSplashAdClicked(AdInfo adInfo);

        void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd);
    }
}

/*
 * Wraps one interstitial ad: openAds builds the request and ad, attaches a listener and loads, and
 * a successful load immediately shows the ad on the same activity. Each event is forwarded to the
 * optional InsertAds callback, which is read when the event fires, so it can be set after openAds.
 * close and destroy both release the current ad.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * 插屏视频
 */
public class InsertAdsUtils {

    /**
     * Recreated by every openAds call; loadAds, playAds, close and destroy do nothing while it is
     * null.
     */
    private WMInterstitialAd interstitialAd;
    private InsertAds insertAds;

    /**
     * Options stay empty; the activity is captured so the load callback can show the ad on it
     * without any further call.
     */
    public void openAds(Activity activity, String placementId, String userId){
        HashMap<String, Object> options = new HashMap<>();

        WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, userId, options);
        interstitialAd = new WMInterstitialAd(activity, request);
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                if (insertAds != null){
                    insertAds.onInterstitialAdLoadSuccess(placementId);
                }
                // Forwarding happens before showing, so the callback learns of the load before
                // playback begins.
                playAds(activity);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo info) {
                if (insertAds != null){
                    insertAds.onInterstitialAdPlayStart(info);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo info) {
                if (insertAds != null){
                    insertAds.onInterstitialAdPlayEnd(info);
                }
            }

            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                if (insertAds != null){
                    insertAds.onInterstitialAdClicked(info);
                }
            }

            @Override
            public void onInterstitialAdClosed(AdInfo info) {
                if (insertAds != null){
                    insertAds.onInterstitialAdClosed(info);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                // Printed to standard output in addition to being forwarded.
                System.out.println("请求111:"+error.toString());
                if (insertAds != null){
                    insertAds.onInterstitialAdLoadError(error,placementId);
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                if (insertAds != null){
                    insertAds.onInterstitialAdPlayError(error,placementId);
                }
            }
        });
        loadAds();
    }

    /**
     * Can be called again to load a new ad into the same instance and listener; each successful
     * load is shown automatically.
     */
    public void loadAds(){
        if (interstitialAd != null){
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows only when the ad reports ready, passing an empty options map; an ad that is not ready
     * is skipped with no callback.
     */
    public void playAds(Activity context){
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                HashMap<String, String> options = new HashMap<>();
                interstitialAd.show(context, options);
            }
        }
    }
    /**
     * Has the same effect as destroy.
     */
    public void close(){
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    public void setInsertAds(InsertAds insertAds) {
        this.insertAds = insertAds;
    }

    /**
     * 释放资源
     */
    public void destroy(){
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    /**
     * Mirrors the ad listener one to one, so callers receive the same events with the same
     * arguments.
     */
    public interface InsertAds {
        void onInterstitialAdLoadSuccess(String placementId);

        void onInterstitialAdPlayStart(AdInfo info);

        void onInterstitialAdPlayEnd(AdInfo info);

        void onInterstitialAdClicked(AdInfo info);

        void onInterstitialAdClosed(AdInfo info);

        void onInterstitialAdLoadError(WindMillError error, String placementId);

        void onInterstitialAdPlayError(WindMillError error, String placementId);
    }
}

/*
 * Wraps one rewarded video ad: openAds builds the request and ad, attaches a listener and loads,
 * and on load success shows the ad at once with the caller's type string in the show options.
 * Every ad event is forwarded to the optional MotivateAds callback, which is read when the event
 * fires. Playing is private here, unlike in the banner and interstitial wrappers, so an ad is
 * shown only after a successful load.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;

/**
 * 视频激励
 */
public class MotivateAdsUtils {

    /**
     * Recreated on each openAds call; loadAds, playAds and destroy skip their work while it is
     * null.
     */
    private WMRewardAd rewardVideoAd;
    private MotivateAds motivateAds;

    /**
     * The type value is captured by the listener and sent only at show time, not in the load
     * request, whose options stay empty.
     */
    public void openAds(Activity activity, String placementId, String userId,String type){
        HashMap<String, Object> options = new HashMap<>();

        WMRewardAdRequest request = new WMRewardAdRequest(placementId, userId, options);
        rewardVideoAd = new WMRewardAd(activity, request);
        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Show is requested before the callback hears of the load, the reverse of the
                // order in the banner and interstitial wrappers.
                playAds(activity,type);
                if (motivateAds != null){
                    motivateAds.onVideoAdLoadSuccess(placementId);
                }
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {

                if (motivateAds != null){
                    motivateAds.onVideoAdPlayEnd(info);
                }
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                if (motivateAds != null){
                    motivateAds.onVideoAdPlayStart(info);
                }
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                if (motivateAds != null){
                    motivateAds.onVideoAdClicked(info);
                }
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                if (motivateAds != null){
                    motivateAds.onVideoRewarded(info,rewardInfo);
                }
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                if (motivateAds != null){
                    motivateAds.onVideoAdClosed(info);
                }
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                if (motivateAds != null){
                    motivateAds.onVideoAdLoadError(error,placementId);
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                if (motivateAds != null){
                    motivateAds.onVideoAdPlayError(error,placementId);
                }
            }
        });
        loadAds();
    }

    /**
     * A later call reloads the same ad with the same listener, and each success again triggers a
     * show with the type from the original openAds.
     */
    public void loadAds(){
        if (rewardVideoAd != null){
            rewardVideoAd.loadAd();
        }
    }

    /**
     * Skips silently if the ad is not ready; for example a type of "vip" becomes the single option
     * entry type=vip.
     */
    private void playAds(Activity context,String type){
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                HashMap<String, String> options = new HashMap<>();
                options.put("type",type);
                rewardVideoAd.show(context, options);
            }
        }
    }

    public void setMotivateAds(MotivateAds motivateAds) {
        this.motivateAds = motivateAds;
    }
    /**
     * 释放资源
     */
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    /**
     * One method per rewarded ad event, with the SDK's arguments passed through unchanged.
     */
    public interface MotivateAds {

        void onVideoAdLoadSuccess(String placementId);
        void onVideoAdPlayEnd(AdInfo info);
        void onVideoAdPlayStart(AdInfo info);
        void onVideoAdClicked(AdInfo info);
        void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo);
        void onVideoAdClosed(AdInfo info);
        void onVideoAdLoadError(WindMillError error, String placementId);
        void onVideoAdPlayError(WindMillError error, String placementId);
    }

}

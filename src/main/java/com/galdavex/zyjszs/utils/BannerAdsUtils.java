/*
 * Wraps one banner ad view: openAds builds the view, attaches a listener and starts a load, and
 * when the load succeeds the banner places itself into the given container through showAds. Every
 * event the ad view reports is passed on unchanged to the optional AdsListener. That listener is
 * read when each event fires, so setAdsListener may be called after openAds as long as it happens
 * before the load finishes. destroy releases only the view created by the latest openAds.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Banner广告
 */
public class BannerAdsUtils {

    /**
     * Replaced on each openAds call; showAds and destroy act only on the latest instance and do
     * nothing while it is null.
     */
    private WMBannerView bannerView;
    private AdsListener adsListener;

    /**
     * The request carries an empty options map; the container passed here is captured by the load
     * callback and used once the ad has loaded.
     */
    public void openAds(Activity activity,String placementId,String userId,RelativeLayout adsView){
        bannerView = new WMBannerView(activity);
        bannerView.setAutoAnimation(true);
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                if (adsListener != null){
                    adsListener.onAdLoadSuccess(placementId);
                }
                // Runs after the listener is told of success, so the listener hears of the load
                // before the banner is attached.
                showAds(adsView);
            }

            @Override
            public void onAdLoadError(WindMillError error, String placementId) {
                if (adsListener != null){
                    adsListener.onAdLoadError(error,placementId);
                }
            }

            @Override
            public void onAdShown(AdInfo info) {
                if (adsListener != null){
                    adsListener.onAdShown(info);
                }
            }

            @Override
            public void onAdClicked(AdInfo info) {
                if (adsListener != null){
                    adsListener.onAdClicked(info);
                }
            }

            @Override
            public void onAdClosed(AdInfo info) {
                if (adsListener != null){
                    adsListener.onAdClosed(info);
                }
            }

            @Override
            public void onAdAutoRefreshed(AdInfo info) {
                if (adsListener != null){
                    adsListener.onAdAutoRefreshed(info);
                }
            }

            @Override
            public void onAdAutoRefreshFail(WindMillError error, String placementId) {
                if (adsListener != null){
                    adsListener.onAdAutoRefreshFail(error,placementId);
                }
            }
        });

        HashMap<String, Object> options = new HashMap<>();

        WMBannerAdRequest wmBannerAdRequest = new WMBannerAdRequest(placementId, userId, options);
        bannerView.loadAd(wmBannerAdRequest);
    }
    /**
     * Attaches only when a banner exists, reports ready and the parent is non-null; otherwise it
     * does nothing. Clearing the parent first leaves the banner as its only child.
     */
    public void showAds(ViewGroup parentView){
        if (bannerView != null){
            if (bannerView.isReady()){
                if (parentView != null){
                    parentView.removeAllViews();
                    parentView.addView(bannerView);
                }
            }
        }
    }
    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    /**
     * 释放资源
     */
    public void destroy(){
        if (bannerView != null){
            bannerView.destroy();
        }
    }
    public interface AdsListener {
        void onAdLoadSuccess(String placementId);

        void onAdLoadError(WindMillError error, String placementId);

        void onAdShown(AdInfo info);

        void onAdClicked(AdInfo info);

        void onAdClosed(AdInfo info);

        void onAdAutoRefreshed(AdInfo info);

        void onAdAutoRefreshFail(WindMillError error, String placementId);
    }

}

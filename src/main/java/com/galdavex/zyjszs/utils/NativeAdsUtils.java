/*
 * Loads one native ad, keeps the returned ad data, and places the first item into a RelativeLayout
 * when it is a template-rendered ad. The load callback stores the list and calls showAds, which
 * attaches an interaction listener forwarding exposure, click, render and error events to the
 * optional AdsListener. Load errors are only logged and never reach that listener. destroy
 * releases each stored ad data item and then the ad itself.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Native广告
 */
public class NativeAdsUtils {
    private WMNativeAd nativeAd;
    private AdsListener adsListener;
    /**
     * Set only from a non-empty load result, so showAds and destroy see either null or at least
     * one item.
     */
    private List<WMNativeAdData> nativeAdDataList;

    public void openAds(Activity activity,String placementId,String userId,RelativeLayout adContainer){

        HashMap<String, Object> options = new HashMap<>();
        Log.e("NativeAdsUtils","开始请求放置");

        WMNativeAdRequest nativeAdRequest = new WMNativeAdRequest(placementId, userId, 1, options);
        nativeAd = new WMNativeAd(activity, nativeAdRequest);
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                Log.d("Sigmob", "onError:" + error.toString() + ":" + placementId);
            }

            @Override
            public void onFeedAdLoad(final String placementId) {
                Log.i("Sigmob", "----onFeedAdLoad  " + placementId);
                List<WMNativeAdData> dataList = nativeAd.getNativeADDataList();
                // A null or empty list leaves any earlier data and the container untouched.
                if (dataList != null && dataList.size() > 0) {
                    nativeAdDataList = dataList;
                    showAds(adContainer);
                }
            }
        });
    }

    private void showAds(RelativeLayout mContainer){
        Log.e("NativeAdsUtils","开始放置");

        if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
            // Only the first item is shown, even if more arrive.
            final WMNativeAdData wmNativeAdData = nativeAdDataList.get(0);

            wmNativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADExposed(AdInfo info) {
                    if (adsListener != null){
                        adsListener.onADExposed(info);
                    }
                }

                @Override
                public void onADClicked(AdInfo info) {
                    if (adsListener != null){
                        adsListener.onADClicked(info);
                    }
                }

                @Override
                public void onADRenderSuccess(AdInfo info, View view, float width, float height) {
                    if (adsListener != null){
                        adsListener.onADRenderSuccess(info,view,width,height);
                    }
                }

                @Override
                public void onADError(AdInfo info, WindMillError error) {
                    if (adsListener != null){
                        adsListener.onADError(info,error);
                    }
                }
            });


            // 仅处理模板渲染广告，放入容器前先清空容器
            if (wmNativeAdData.isExpressAd()) {
                // The express view is fetched right after render and added to the cleared
                // container as its only child; a null container or a non-template ad is only
                // logged.
                wmNativeAdData.render();
                View adView = wmNativeAdData.getExpressAdView();
                if (mContainer != null) {
                    Log.e("NativeAdsUtils","放置成功");
                    mContainer.removeAllViews();
                    mContainer.addView(adView);
                } else {
                    Log.e("NativeAdsUtils","放置失败");

                }
            } else {
                Log.e("NativeAdsUtils","放置失败");
            }
        }
    }
    /**
     * Read when each event fires, so it may be set after openAds.
     */
    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    /**
     * 释放资源
     */
    public void destroy(){
        // Every stored item is destroyed, not just the displayed first one, before the ad object
        // itself.
        if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
            for (WMNativeAdData wmNativeAdData : nativeAdDataList) {
                if (wmNativeAdData != null) {
                    wmNativeAdData.destroy();
                }
            }
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
    /**
     * Covers interaction and render events of the shown ad only; load success and failure are not
     * part of it.
     */
    public interface AdsListener {

        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADError(AdInfo info, WindMillError error);
    }
}

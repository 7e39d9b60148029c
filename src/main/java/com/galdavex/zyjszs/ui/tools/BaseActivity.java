/*
 * Base screen lifecycle, plus shared helpers for toasting presenter errors and showing banner,
 * feed and rewarded ads. onCreate sets the layout, builds a ToolsPresenter, opens a loading
 * dialog, then runs the four init hooks; each subclass must call DialogDismiss once its content is
 * ready, or the dialog stays up. The ad helpers read placement ids from MyApp.systemInfoBean and
 * return without doing anything while it is null. fail and the banner and feed helpers post their
 * UI work with runOnUiThread, so they can be called from a background thread.
 */
package com.galdavex.zyjszs.ui.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.presenter.ToolsPresenter;
import com.galdavex.zyjszs.utils.BannerAdsUtils;
import com.galdavex.zyjszs.utils.MotivateAdsUtils;
import com.galdavex.zyjszs.utils.NativeAdsUtils;
import com.galdavex.zyjszs.utils.ToastUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

/**
 * Base of the screens: sets the layout, shows a loading dialog until the screen calls
 * DialogDismiss, then runs initView, initVar, initAttr and initAction in that order.
 */
public abstract class BaseActivity extends Activity implements ToolsPresenter.ToolsView {

    protected ToolsPresenter toolsPresenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the init hooks so findViewById inside initView and initAction finds the
        // layout's views.
        setContentView(setLayout());
        toolsPresenter = new ToolsPresenter(this, this);
        // Shown before the hooks run, so a subclass that dismisses it inside initAction, as the
        // simple screens do, closes it at once.
        loadingDialog = ProgressDialog.show(this, null, "加载中...");
        initView();
        initVar();
        initAttr();
        initAction();
    }

    public abstract void initView();

    public abstract void initVar();

    public abstract void initAttr();

    public abstract void initAction();

    public abstract int setLayout();

    public abstract void reloadData();

    public void DialogDismiss() {
        // A second call, or one after the dialog is already closed, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void fail(int errorCode, String message) {
        // Posted with runOnUiThread so a failure reported off the main thread can still raise the
        // toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    public void loadingGinitialsSystemInfo(SystemInfoBean systemInfoBean, int type) {
        // Stored globally; the ad helpers below read their placement ids from this object.
        MyApp.systemInfoBean = systemInfoBean;
    }

    private String userId() {
        // An empty id is passed when no user info is loaded yet, so ads can still be requested.
        return MyApp.userInfoBean == null ? "" : MyApp.userInfoBean.getData().getId();
    }

    //横幅广告, may be called from a background thread
    public void showBannerAds(RelativeLayout adsView) {
        // The placement id and user id are read on the caller's thread and captured; only the view
        // work is posted.
        if (MyApp.systemInfoBean == null) return;
        String placementId = MyApp.systemInfoBean.getData().getAd().getBannerAd();
        String userId = userId();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BannerAdsUtils().openAds(BaseActivity.this, placementId, userId, adsView);
            }
        });
    }

    //信息流广告, may be called from a background thread
    public void showNativeAds(RelativeLayout adsView) {
        if (MyApp.systemInfoBean == null) return;
        String placementId = MyApp.systemInfoBean.getData().getAd().getFeedAd();
        String userId = userId();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new NativeAdsUtils().openAds(BaseActivity.this, placementId, userId, adsView);
            }
        });
    }

    //激励广告, its reward calls MotivateAdsSuccess
    public void showMotivateAds(String source) {
        // Without system info no rewarded ad opens, so MotivateAdsSuccess is never called.
        if (MyApp.systemInfoBean == null) return;
        MotivateAdsUtils motivateAdsUtils = new MotivateAdsUtils();
        motivateAdsUtils.setMotivateAds(new MotivateAdsUtils.MotivateAds() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                // Always passes type "1"; rewardInfo.isReward() tells the override whether to
                // grant anything.
                MotivateAdsSuccess(source, "1", rewardInfo.isReward());
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                ToastUtil.showMessage("广告加载失败");
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
            }
        });
        // source is captured by the listener above, so it comes back unchanged in
        // MotivateAdsSuccess.
        motivateAdsUtils.openAds(this, MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(), userId(), source);
    }

    /**
     * Called when a rewarded ad ends; bool tells whether the reward was granted. Screens that
     * unlock something with the ad override it.
     */
    public void MotivateAdsSuccess(String source, String type, boolean bool) {
    }
}

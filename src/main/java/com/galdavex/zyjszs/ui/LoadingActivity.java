/*
 * Runs the startup chain before MainActivity: token, system data, user info, device risk check,
 * then an optional splash ad. onCreate either requests a new token or, when a token is stored, the
 * home list; both replies post message 1, and the handler then calls getData to load system data.
 * That reply starts the ad SDK, stores shared values in MyApp, and requests user info and five ad
 * groupings. User info starts the device security SDK, whose token feeds the risk request. A
 * positive result shows a splash ad; a negative one, or a failed or closed ad, leads to
 * jumpMainActivity, which opens MainActivity at most once.
 */
package com.galdavex.zyjszs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.AgreementBean;
import com.galdavex.zyjszs.bean.ComicListBean;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.ResultBean2;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.bean.UserInfoBean;
import com.galdavex.zyjszs.presenter.LoadingPresenter;
import com.galdavex.zyjszs.ui.dialog.AgreementDialog;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.EquipmentInfo;
import com.galdavex.zyjszs.utils.OpenAdsUtils;
import com.galdavex.zyjszs.utils.SpUtils;
import com.galdavex.zyjszs.utils.ToastUtil;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

import java.util.HashMap;
import java.util.Map;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

public class LoadingActivity extends Activity implements LoadingPresenter.LoadingView {

    private LoadingPresenter presenter;

    /**
     * Message 1 is where the new-token path and the stored-token path join: both reply callbacks
     * post it, and getData then runs on the looper of the thread that built the activity. Other
     * message values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getData();
                    break;
            }
        }
    };
    private OpenAdsUtils openAdsUtils;
    /**
     * This starts true, so the first jumpWhenCanClick opens MainActivity at once; within this
     * class it is only ever set back to true.
     */
    public boolean canJumpImmediately = true;
    /**
     * This guard lets jumpMainActivity start MainActivity just once, even when an ad callback, the
     * risk result and a failure path all reach it.
     */
    boolean jump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        //创建presenter
        presenter = new LoadingPresenter(this, this);
        //初始化广告
        openAdsUtils = new OpenAdsUtils();
        // A successful load plays the ad straight away, and a successful display reports the ad's
        // details to the server. Load failure, display failure and closing all end in
        // jumpWhenCanClick.
        openAdsUtils.setAdsListener(new OpenAdsUtils.AdsListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                UploadAdinfo(adInfo);
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                jumpWhenCanClick();
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                System.out.println("查找时间-显示广告：" + System.currentTimeMillis());
                openAdsUtils.play();
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                jumpWhenCanClick();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                jumpWhenCanClick();

            }
        });

        String token = SpUtils.getString(this, "TOKEN");
        // Only whether a token exists is printed; the token itself is masked.
        System.out.println("token:" + (token.equals("") ? "" : "***"));
        //初始化token
        if (SpUtils.getString(this, "TOKEN").equals("")) {
            presenter.getToken(EquipmentInfo.getUUID(), Build.MANUFACTURER, Build.MODEL, "1197");
        } else {
            presenter.getHomeSelectedList();
        }

        // The connectivity check only shows a toast; the request above has already been sent and
        // the flow is not stopped.
        if (!isNetwork()) ToastUtil.showMessage("网络未连接");

    }

    /**
     * 如果可以立即点击跳转的话,跳转到主页面.
     */
    private void jumpWhenCanClick() {
        // When canJumpImmediately is false, the call only sets it back to true, so the next
        // callback performs the jump.
        if (canJumpImmediately) {
            jumpMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }


    private void jumpMainActivity() {
        // Clearing jump before startActivity turns every later call into a no-op; finish removes
        // the loading screen from the back stack.
        if (jump) {
            jump = false;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void userTokenSuccess(ResultBean resultBean) {
        // The returned token is saved under TOKEN, so later starts take the home-list path in
        // onCreate.
        SpUtils.putString(this, "TOKEN", resultBean.getData());
        Log.e("ContentValues", "返回数据:" + resultBean.getMessage());
        handler.sendEmptyMessage(1);//获取用户信息  系统数据
    }

    @Override
    public void adInfo(ResultBean resultBean) {

    }

    //请求首页推荐
    @Override
    public void homeSelectedList(ComicListBean comicListBean) {
        // The home list content is not used here; its arrival only moves the chain on to system
        // data.
        handler.sendEmptyMessage(1);//获取用户信息  系统数据
    }

    @Override
    public void loadingGinitialsSystemInfo(SystemInfoBean systemInfoBean) {
        // A null reply stops the chain here without any jump.
        if (systemInfoBean == null) return;
        // The work runs on the UI thread. MyApp.systemInfoBean is stored before the grouping
        // requests go out, because getAdGrouping reads it and skips all setup while it is null.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("查找时间-系统数据加载完成：" + System.currentTimeMillis());
                initAds(systemInfoBean.getData().getAd().getAppId());
                MyApp.systemInfoBean = systemInfoBean;
                MyApp.motivateNum = systemInfoBean.getData().getAd().getMotivateNum();
                MyApp.motivateSum = systemInfoBean.getData().getAd().getMotivateSum();
                //请求用户信息
                presenter.getFindUserInfo();
                //请求广告组合  激励1  开屏2   插屏4  feed5 横幅7
                presenter.getAdGrouping(getPackageName(), "1197", "1");
                presenter.getAdGrouping(getPackageName(), "1197", "2");
                presenter.getAdGrouping(getPackageName(), "1197", "4");
                presenter.getAdGrouping(getPackageName(), "1197", "5");
                presenter.getAdGrouping(getPackageName(), "1197", "7");

            }
        });
    }

    @Override
    public void findUserInfo(UserInfoBean userInfoBean) {
        // User info without data ends the chain. MyApp.userInfoBean must be set before the risk
        // check starts, since getRisk reads its id when it opens the splash ad.
        if (userInfoBean.getData() == null) return;

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("查找时间-请求用户数据完成：" + System.currentTimeMillis());

                MyApp.userInfoBean = userInfoBean;
                //开始拉取风险识别
                initAliyunDevice();
            }

        });
    }

    @Override
    public void getAgreement(AgreementBean agreementBean, int type) {
        // The privacy policy is shown in a dialog that cannot be dismissed with back.
        if (agreementBean.getData() == null) return;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AgreementDialog agreementDialog = new AgreementDialog(LoadingActivity.this, agreementBean.getData().getPrivacyPolicy());
                agreementDialog.setCancelable(false);
                agreementDialog.show();
            }
        });
    }

    @Override
    public void getAdGrouping(ResultBean2 resultBean2, String adType) {
        // A null grouping reply is dropped.
        if (resultBean2 == null) return;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 激励1 开屏2 插屏4 feed5 横幅7
                if (MyApp.systemInfoBean != null) {
                    // The grouping object's toString text is parsed by initAds2 and attached to
                    // the placement id chosen by adType; an unknown adType is ignored.
                    if (adType.equals("1")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(), resultBean2.getData().getGrouping().toString());
                    } else if (adType.equals("2")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getSplashAd(), resultBean2.getData().getGrouping().toString());
                    } else if (adType.equals("4")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getInterstitialAd(), resultBean2.getData().getGrouping().toString());
                    } else if (adType.equals("5")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getFeedAd(), resultBean2.getData().getGrouping().toString());
                    } else if (adType.equals("7")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getBannerAd(), resultBean2.getData().getGrouping().toString());
                    }
                }
            }
        });
    }

    @Override
    public void getRisk(ResultBean resultBean) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Boolean.valueOf gives true only for the text "true" in any letter case. Null or
                // any other text counts as false, so MainActivity opens without a splash ad.
                MyApp.isNoRisk = Boolean.valueOf(resultBean.getData());
                Log.e("风险识别请求10", "" + MyApp.isNoRisk);
                System.out.println("查找时间-开始请求广告：" + System.currentTimeMillis());
                if (MyApp.isNoRisk)
                    openAdsUtils.openAds(LoadingActivity.this, MyApp.systemInfoBean.getData().getAd().getSplashAd(), MyApp.userInfoBean.getData().getId());
                else
                    jumpMainActivity();
            }
        });
    }

    @Override
    public void fail(int errorCode, String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 5003 and 5004 request a fresh token, and its success restarts the chain through
                // message 1. 5005 replaces this screen with ErrorActivity. Every other code is
                // ignored, which leaves the loading screen as it is.
                switch (errorCode) {
                    case 5003://重新获取
                    case 5004:
                        presenter.getToken(EquipmentInfo.getUUID(), Build.MANUFACTURER, Build.MODEL, "1197");
                        break;
                    case 5005:
                        startActivity(new Intent(LoadingActivity.this, ErrorActivity.class));
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * This is the system data request; the handler calls it after either token path.
     */
    public void getData() {
        System.out.println("查找时间-加载系统数据：" + System.currentTimeMillis());
        //加载当前应用的广告配置
        presenter.loadingGinitialsSystemInfo(Build.MANUFACTURER, Build.MODEL, getPackageName(), "1197");
    }


    //记录广告数据
    private void UploadAdinfo(AdInfo info) {
        // Null object fields become empty strings, numbers become text through + "" (networkId 13
        // gives "13"), and header bidding becomes "1" or "0", so every argument passed to adInfo
        // is a non-null string.
        String placementId = info.getPlacementId() == null ? "" : info.getPlacementId();
        String networkPlacementId = info.getNetworkPlacementId() == null ? "" : info.getNetworkPlacementId();
        String networkId = info.getNetworkId() + "";
        String networkName = info.getNetworkName() == null ? "" : info.getNetworkName();
        String groupId = info.getGroupId() == null ? "" : info.getGroupId();
        String abFlag = info.getAbFlag() + "";
        String loadPriority = info.getLoadPriority() + "";
        String playPriority = info.getPlayPriority() + "";
        String ectm = info.geteCPM() == null ? "" : info.geteCPM();
        String currency = info.getCurrency() == null ? "" : info.getCurrency();
        String headBidding = info.isHeaderBidding() ? "1" : "0";
        String loadId = info.getLoadId() == null ? "" : info.getLoadId();
        String userId = info.getUserId() == null ? "" : info.getUserId();
        String adType = info.getAdType() + "";
        String networkAdType = info.getNetwork_adType() + "";
        String scene = info.getScene() == null ? "" : info.getScene();
        String pecmp = info.getPecpm() == null ? "" : info.getPecpm();
        String options = info.getOptions() == null ? "" : info.getOptions().toString();
        String bidType = info.getBidType() + "";
        String adSourceIndex = info.getAdSourceIndex() + "";
        String channelObject = info.getChannelObject() == null ? "" : info.getChannelObject().toString();
        presenter.adInfo(placementId, networkPlacementId, networkId, networkName, groupId, abFlag, loadPriority, playPriority, ectm, currency, headBidding, loadId, userId, adType, networkAdType, scene, pecmp, options, bidType, adSourceIndex, channelObject, "1197");
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("查找时间-显示界面：" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad helper when the screen goes away, including after the finish in
        // jumpMainActivity.
        openAdsUtils.destroy();
    }

    /**
     * Returns true only when the active network has Wi-Fi or cellular transport and the INTERNET
     * capability; a missing manager or missing capabilities give false.
     */
    private boolean isNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    && hasInternetConnection(manager)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean hasInternetConnection(ConnectivityManager manager) {
        // Reads the active network's capabilities again and checks only NET_CAPABILITY_INTERNET,
        // not whether traffic actually gets through.
        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (networkCapabilities == null) {
            return false;
        }
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true;
        }
        return false;
    }

    private void initAds(String appId) {
        // The shared ad SDK instance is configured and started with the app id from system data;
        // the listener below only logs the result of each network's initialisation.
        WindMillAd mWindMillAd = WindMillAd.sharedAds();
        mWindMillAd.setAdult(true);
        mWindMillAd.setPersonalizedAdvertisingOn(true);
        mWindMillAd.setDebugEnable(false);
        mWindMillAd.startWithAppId(this, appId);
// 如有多个adn的初始化需求或想知道每个adn初始化结果的情况下，可以注册此初始化监听器
        mWindMillAd.setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitBefore(int adNetworkId, Object initInstance) {
                Log.d("Sigmob", "----------onNetworkInitBefore----------" + adNetworkId + " ---initInstance--- " + initInstance);
            }

            @Override
            public void onNetworkInitSuccess(int adNetworkId) {
                Log.d("Sigmob", "----------onNetworkInitSuccess----------" + adNetworkId);
            }

            @Override
            public void onNetworkInitFailed(int adNetworkId, int errorCode, String msg) {
                Log.d("Sigmob", "----------onNetworkInitFailed----------" + adNetworkId + ":" + errorCode + ":" + msg);
            }
        });

    }

    private void initAliyunDevice() {
        Log.e("风险识别请求0:", "init");
        // An init result of 10000 starts a worker thread that waits 2 seconds off the UI thread
        // before reading the device token. Any other result goes straight to MainActivity without
        // a risk check.
        SecurityDevice.getInstance().initWithOptions(this, getResources().getString(R.string.aliyun_appkey), null, new SecurityInitListener() {
            @Override
            public void onInitFinish(int i) {
                Log.e("风险识别请求：", "" + i);
                if (i == 10000) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
                                // Any other token code skips the risk request and opens MainActivity.
                                if (token.code == 10000) {
                                    Log.e("风险识别请求1：", MyApp.OAID);
                                    Log.e("风险识别请求2：", "token received");
                                    System.out.println("查找时间-开始请求风险识别：" + System.currentTimeMillis());
                                    presenter.getRisk(MyApp.OAID, token.token);
                                } else {
                                    jumpMainActivity();
                                }
                            } catch (InterruptedException e) {
                                jumpMainActivity();
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                }else{
                    jumpMainActivity();
                }
            }
        });
    }


    /**
     * 自定义参数,在初始化之后
     *
     * @param placementId 广告id
     * @param groupingText   组信息
     */
    private void initAds2(String placementId, String groupingText) {
        Map<String, String> customParams = new HashMap<>();
        // groupingText is read as {key=value,...}: the first and last characters are dropped and
        // the rest is split on commas. For example "{a=1,b=2}" gives a→1 and b→2. A piece without
        // exactly one "=", such as "c" or "x=1=2", maps its first part to an empty string, and
        // "{}" yields one empty key with an empty value.
        String[] split = groupingText.substring(1, groupingText.length() - 1).split(",");
        for (int i = 0; i < split.length; i++) {
            String[] temp = split[i].split("=");
            if (temp.length == 2)
                customParams.put(temp[0], temp[1]);
            else customParams.put(temp[0], "");
            Log.e("initPlacementCustomMap1", temp[0]);


        }
        Log.e("initPlacementCustomMap", customParams.toString());
        // The resulting map is attached to the given placement id in the shared ad SDK.
        WindMillAd.sharedAds().initPlacementCustomMap(placementId, customParams);
    }

}

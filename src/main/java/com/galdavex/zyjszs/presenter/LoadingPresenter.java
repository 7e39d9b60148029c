/*
 * Sends the startup requests, each as a separate form POST through one HttpUtils, and passes each
 * parsed reply to the matching LoadingView callback. The requests do not wait for one another, so
 * the view decides their order. Each request reads the stored token from SpUtils at the moment it
 * is built, so the order of calls decides which token a request carries. Replies arrive on
 * OkHttp's background thread.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.galdavex.zyjszs.bean.AgreementBean;
import com.galdavex.zyjszs.bean.ComicListBean;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.ResultBean2;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.bean.UserInfoBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

/**
 * Presenter for the startup chain of LoadingActivity. Code 200 reaches the view's callback; any
 * other code goes to fail with the server's code and message.
 */
public class LoadingPresenter {

    LoadingView view;

    Context context;

    public LoadingPresenter(LoadingView view, Context context) {
        this.view = view;
        this.context = context;
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;

    //获取token
    public void getToken(String uuid, String manufacturer, String model, String channel) {
        // The device is identified by uuid, manufacturer, model and channel; a null argument makes
        // FormBody.Builder.add throw before anything is sent.
        FormBody formBody = new FormBody.Builder()
                .add("uuid", uuid)
                .add("manufacturer", manufacturer)
                .add("model", model)
                .add("channel", channel)
                .build();
        // On code 200 the reply's data string reaches userTokenSuccess; any other code goes to
        // fail.
        httpUtils.networkRequest("/comic/user/userToken", formBody, ResultBean.class, view, new HttpUtils.Success<ResultBean>() {
            @Override
            public void success(ResultBean bean) {
                view.userTokenSuccess(bean);
            }
        });
    }

    //首页推荐
    public void getHomeSelectedList() {
        // An empty form is passed because HttpUtils always posts a body, and OkHttp needs a
        // non-null body for a POST.
        httpUtils.networkRequest("/comic/home/homeSelectedList", new FormBody.Builder().build(), ComicListBean.class, view, new HttpUtils.Success<ComicListBean>() {
            @Override
            public void success(ComicListBean bean) {
                view.homeSelectedList(bean);
            }
        });
    }

    //系统数据
    public void loadingGinitialsSystemInfo(String manufacturer, String model, String packageName, String channel) {
        // Shares the form builder with ToolsPresenter so both send the same four fields; unlike
        // that presenter, no type is handed back to the view.
        httpUtils.networkRequest("/comic/system/loadingGinitialsSystemInfo", ToolsPresenter.systemInfoForm(manufacturer, model, packageName, channel), SystemInfoBean.class, view, new HttpUtils.Success<SystemInfoBean>() {
            @Override
            public void success(SystemInfoBean bean) {
                view.loadingGinitialsSystemInfo(bean);
            }
        });
    }

    //用户信息
    public void getFindUserInfo() {
        // No fields are sent: the user is identified only by the token header that HttpUtils adds.
        httpUtils.networkRequest("/comic/user/findUserInfo", new FormBody.Builder().build(), UserInfoBean.class, view, new HttpUtils.Success<UserInfoBean>() {
            @Override
            public void success(UserInfoBean bean) {
                view.findUserInfo(bean);
            }
        });
    }

    //广告组合
    public void getAdGrouping(String packageName, String channel, String adType) {
        // The adType string is sent as a field and also kept in the callback below.
        FormBody formBody = new FormBody.Builder()
                .add("packageName", packageName)
                .add("channel", channel)
                .add("adType", adType)
                .build();
        httpUtils.networkRequest("/comic/system/adGrouping", formBody, ResultBean2.class, view, new HttpUtils.Success<ResultBean2>() {
            @Override
            public void success(ResultBean2 bean) {
                // Handing adType back lets the view tell apart replies to several grouping
                // requests of different ad types that are in flight at once.
                view.getAdGrouping(bean, adType);
            }
        });
    }

    //风险识别
    public void getRisk(String oaid, String deviceToken) {
        // Sends the oaid and deviceToken; on code 200 the reply's data string reaches getRisk.
        FormBody formBody = new FormBody.Builder()
                .add("oaid", oaid)
                .add("deviceToken", deviceToken)
                .build();
        httpUtils.networkRequest("/comic/system/risk", formBody, ResultBean.class, view, new HttpUtils.Success<ResultBean>() {
            @Override
            public void success(ResultBean bean) {
                view.getRisk(bean);
            }
        });
    }

    //记录广告数据
    public void adInfo(String placementId, String networkPlacementId, String networkId, String networkName,
                       String groupId, String abFlag, String loadPriority, String playPriority, String ectm,
                       String currency, String headBidding, String loadId, String userId, String adType,
                       String networkAdType, String scene, String pecmp, String options, String bidType,
                       String adSourceIndex, String channelObject, String channel) {
        // Forwards all twenty-two ad event values as form fields of the same names, in parameter
        // order; every one must be non-null or the builder throws.
        FormBody formBody = new FormBody.Builder()
                .add("placementId", placementId)
                .add("networkPlacementId", networkPlacementId)
                .add("networkId", networkId)
                .add("networkName", networkName)
                .add("groupId", groupId)
                .add("abFlag", abFlag)
                .add("loadPriority", loadPriority)
                .add("playPriority", playPriority)
                .add("ectm", ectm)
                .add("currency", currency)
                .add("headBidding", headBidding)
                .add("loadId", loadId)
                .add("userId", userId)
                .add("adType", adType)
                .add("networkAdType", networkAdType)
                .add("scene", scene)
                .add("pecmp", pecmp)
                .add("options", options)
                .add("bidType", bidType)
                .add("adSourceIndex", adSourceIndex)
                .add("channelObject", channelObject)
                .add("channel", channel)
                .build();
        httpUtils.networkRequest("/comic/system/adInfo", formBody, ResultBean.class, view, new HttpUtils.Success<ResultBean>() {
            @Override
            public void success(ResultBean bean) {
                view.adInfo(bean);
            }
        });
    }

    /**
     * Each callback runs on OkHttp's background thread, so implementations must move UI work to
     * the main thread.
     */
    public interface LoadingView extends BaseView {

        void userTokenSuccess(ResultBean resultBean);

        void adInfo(ResultBean resultBean);

        void homeSelectedList(ComicListBean comicListBean);

        void loadingGinitialsSystemInfo(SystemInfoBean systemInfoBean);

        void findUserInfo(UserInfoBean userInfoBean);

        void getAgreement(AgreementBean agreementBean, int type);

        /**
         * adType is the same value the grouping request was sent with.
         */
        void getAdGrouping(ResultBean2 resultBean2, String adType);

        void getRisk(ResultBean resultBean);
    }
}

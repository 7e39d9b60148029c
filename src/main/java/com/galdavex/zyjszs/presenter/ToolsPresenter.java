package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

/**
 * Presenter that every BaseActivity has, for loading system info outside the startup chain.
 */
public class ToolsPresenter {

    ToolsView view;

    Context context;

    public ToolsPresenter(ToolsView view, Context context) {
        this.view = view;
        this.context = context;
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;

    //系统数据, type is handed back to the view with the reply
    public void loadingGinitialsSystemInfo(String manufacturer, String model, String packageName, String channel, int type) {
        httpUtils.networkRequest("/comic/system/loadingGinitialsSystemInfo", systemInfoForm(manufacturer, model, packageName, channel), SystemInfoBean.class, view, new HttpUtils.Success<SystemInfoBean>() {
            @Override
            public void success(SystemInfoBean bean) {
                view.loadingGinitialsSystemInfo(bean, type);
            }
        });
    }

    /** The form of a system info request, which LoadingPresenter sends too. */
    static FormBody systemInfoForm(String manufacturer, String model, String packageName, String channel) {
        return new FormBody.Builder()
                .add("manufacturer", manufacturer)
                .add("model", model)
                .add("packageName", packageName)
                .add("channel", channel)
                .build();
    }

    public interface ToolsView extends BaseView {

        void loadingGinitialsSystemInfo(SystemInfoBean systemInfoBean, int type);
    }
}

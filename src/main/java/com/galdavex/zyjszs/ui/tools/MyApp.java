package com.galdavex.zyjszs.ui.tools;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.bean.UserInfoBean;

/**
 * Holds what the startup chain loads for every screen: system info, user info, the rewarded ad
 * limits, the risk result and the device OAID ("" on a device without an OAID provider).
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static SystemInfoBean systemInfoBean;
    public static UserInfoBean userInfoBean;
    public static int motivateNum;
    public static int motivateSum;
    public static boolean isNoRisk;
    public static String OAID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

package com.galdavex.zyjszs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.bean.UserInfoBean;
import com.galdavex.zyjszs.net.HttpUtils;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

/** Runs each test against a fresh stand-in backend, on a device with the given ANDROID_ID. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        HttpUtils.BASE_URL = backend.url();
        setDevice("test-device");
        MyApp.systemInfoBean = null;
        MyApp.userInfoBean = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static void setDevice(String androidId) {
        Settings.Secure.putString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // where the app reads it
        Settings.System.putString(MyApp.getInstance().getContentResolver(), Settings.System.ANDROID_ID, androidId);
    }

    /**
     * What the startup chain leaves behind: a token the backend knows, system info (with the given
     * searchBool) and user info with the given VIP expiry, set here by the test alone.
     */
    protected void signIn(boolean searchBool, String comicVipExpiry) {
        SpUtils.putString(MyApp.getInstance(), "TOKEN", backend.issue("test-device", System.currentTimeMillis()));
        MyApp.systemInfoBean = new Gson().fromJson("{\"data\":{\"ad\":{\"rewardedVideoAd\":\"reward-1\",\"feedAd\":\"feed-5\","
                + "\"bannerAd\":\"banner-7\"},\"system\":{\"qq\":\"1\",\"searchBool\":" + searchBool + "}}}", SystemInfoBean.class);
        MyApp.userInfoBean = new Gson().fromJson("{\"data\":{\"id\":\"10001\",\"comicVipExpiry\":\"" + comicVipExpiry + "\"}}", UserInfoBean.class);
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent nextStarted(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}

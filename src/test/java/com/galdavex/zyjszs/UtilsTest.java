/*
 * Checks four helpers under Robolectric: DownloadAppUtils downloading a new version and then
 * starting its install, InsertAdsUtils loading and showing interstitials through the WindMill
 * stubs, DeviceUtils.getIMEI without the phone permission, and LogUtil gated on the debuggable
 * flag. Each test sets up a plain Activity or uses MyApp's instance as its context, then reads the
 * outcome through Robolectric shadows of DownloadManager, the main looper, TelephonyManager and
 * the log.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import com.galdavex.zyjszs.bean.SystemUpdataBean;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.DeviceUtils;
import com.galdavex.zyjszs.utils.DownloadAppUtils;
import com.galdavex.zyjszs.utils.InsertAdsUtils;
import com.galdavex.zyjszs.utils.LogUtil;
import com.google.gson.Gson;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void downloadOfTheNewVersionStartsTheInstallWhenComplete() {
        // A plain Activity serves as the context; its shadow records the activities started from
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only versionUrl is set; it is the URI the download is asserted to carry.
        SystemUpdataBean bean = new Gson().fromJson("{\"data\":{\"versionUrl\":\"http://localhost/zyjszs.apk\"}}", SystemUpdataBean.class);
        new DownloadAppUtils(activity).startDownLoad(bean, new ProgressBar(activity));

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request enqueued with the shadowed DownloadManager, the one startDownLoad
        // made.
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("http://localhost/zyjszs.apk", download.getUri().toString());
        // the progress polling ends with the download
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Runs one second of scheduled work so the progress polling sees the success status; a
        // next task time of Duration.ZERO then means nothing is left queued, so the polling
        // stopped.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(activity.getMainLooper()).getNextScheduledTaskTime());
        // The completion broadcast names download id 0, the id of the request read through
        // getRequest(0); on it the helper is expected to start the install Intent.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void interstitialIsShownOnceLoadedAndAnEmptyPlacementFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Records the callbacks in the order they arrive; the ones that add nothing are outside
        // the check.
        InsertAdsUtils.InsertAds listener = new InsertAdsUtils.InsertAds() {
            public void onInterstitialAdLoadSuccess(String placementId) {
                events.add("loaded");
            }

            public void onInterstitialAdPlayStart(AdInfo info) {
                events.add("shown " + info.getAdType());
            }

            public void onInterstitialAdPlayEnd(AdInfo info) {
            }

            public void onInterstitialAdClicked(AdInfo info) {
            }

            public void onInterstitialAdClosed(AdInfo info) {
            }

            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                events.add("error");
            }

            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
            }
        };
        // A new InsertAdsUtils for each placement: interstitial-4 loads, giving "loaded", and is
        // shown with the stub's interstitial ad type 4, giving "shown 4"; the empty id fails in
        // the stub's loadError, giving "error" and no show.
        for (String placement : new String[]{"interstitial-4", ""}) {
            InsertAdsUtils ads = new InsertAdsUtils();
            ads.setInsertAds(listener);
            ads.openAds(activity, placement, "10001");
        }
        assertEquals(List.of("loaded", "shown 4", "error"), events);
    }

    @Test
    public void imeiIsEmptyWithoutThePhonePermission() {
        TelephonyManager tm = (TelephonyManager) MyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow has an IMEI to give but denies READ_PHONE_STATE, so an empty string is
        // expected instead of the IMEI.
        shadowOf(tm).setImei("861234567890123");
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("", DeviceUtils.getIMEI(MyApp.getInstance()));
    }

    @Test
    public void logsOnlyWhileDebuggable() {
        ApplicationInfo info = MyApp.getInstance().getApplicationInfo();
        // The flag is changed on the app's ApplicationInfo between the two calls, so LogUtil must
        // check it at each call; the message logged while not debuggable is dropped.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.e("tag", "hidden");
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.e("tag", "shown");
        // Exactly one entry for the tag, the one logged while debuggable.
        assertEquals(1, ShadowLog.getLogsForTag("tag").size());
        assertEquals("shown", ShadowLog.getLogsForTag("tag").get(0).msg);
    }
}

/*
 * Runs LoadingActivity's start chain under Robolectric against the backend of AppTestBase, and
 * checks where the chain leads, what it stores and which requests it made. Each test launches
 * through runChain and compares the next started Intent by class name, then checks the stored
 * TOKEN, the results on MyApp and the backend's records. backend.answered is read as an ordered
 * list of "path status" strings, and backend.adInfos as one map per ad report.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.galdavex.zyjszs.bean.AgreementBean;
import com.galdavex.zyjszs.ui.ErrorActivity;
import com.galdavex.zyjszs.ui.LoadingActivity;
import com.galdavex.zyjszs.ui.MainActivity;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;

import org.junit.Test;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.Map;
import java.util.concurrent.Callable;

public class LoadingActivityTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, which sets the chain going; the
     * result is the Intent that nextStarted reports for it.
     */
    private Intent runChain() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return nextStarted(activity);
    }

    @Test
    public void freshInstallRunsTheChainToMainWithTheSplashAd() throws Exception {
        Intent next = runChain();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty TOKEN afterwards shows that the chain obtained one and stored it.
        assertFalse(SpUtils.getString(MyApp.getInstance(), "TOKEN").isEmpty());
        assertEquals("800012345", MyApp.systemInfoBean.getData().getSystem().getQq());
        assertEquals("10001", MyApp.userInfoBean.getData().getId());
        assertTrue(MyApp.isNoRisk);
        // Polls until the backend holds exactly one ad report, which the lines below then read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.adInfos.size() == 1;
            }
        });
        Map<String, String> adInfo = backend.adInfos.get(0);
        assertEquals("splash-2", adInfo.get("placementId"));
        assertEquals("2", adInfo.get("adType"));
        assertEquals("10001", adInfo.get("userId"));
        // the splash placement got the custom map of ad grouping 2
        assertTrue(adInfo.get("options").contains("group=splash"));
        assertTrue(adInfo.get("options").contains("level=2"));
    }

    @Test
    public void unknownOrExpiredTokenGetsANewOneAndRunsTheChainAgain() throws Exception {
        // Both stale tokens go through the same chain: one the backend never issued, and one made
        // by backend.issue for test-device with 0 as its second argument.
        for (String stale : new String[]{"unknown-token", backend.issue("test-device", 0)}) {
            SpUtils.putString(MyApp.getInstance(), "TOKEN", stale);
            // Cleared each round, so that index 0 and 1 below are this round's first two answered
            // requests.
            backend.answered.clear();

            assertEquals(MainActivity.class.getName(), runChain().getComponent().getClassName());
            // Trace: homeSelectedList is refused with 5004 for the unknown token or 5003 for the
            // issued one, then userToken answers 200 with a new token, and the chain still reaches
            // MainActivity.
            assertEquals(stale.equals("unknown-token") ? "/comic/home/homeSelectedList 5004" : "/comic/home/homeSelectedList 5003",
                    backend.answered.get(0));
            assertEquals("/comic/user/userToken 200", backend.answered.get(1));
            assertFalse(SpUtils.getString(MyApp.getInstance(), "TOKEN").equals(stale));
        }
    }

    @Test
    public void bannedDeviceGetsTheErrorScreenWhichCopiesTheSupportQq() throws Exception {
        setDevice("banned-device");
        Intent next = runChain();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());

        // Cleared so that the wait below ends only once ErrorActivity has loaded the system info
        // again, which the copied QQ comes from.
        MyApp.systemInfoBean = null;
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.systemInfoBean != null;
            }
        });
        error.findViewById(R.id.button).performClick();
        ClipboardManager clipboard = (ClipboardManager) error.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void riskyDeviceGoesToMainWithoutTheSplashAd() throws Exception {
        // Here the risk request is made and answered 200, yet isNoRisk ends false and no splash ad
        // is reported.
        setDevice("risky-device");
        assertEquals(MainActivity.class.getName(), runChain().getComponent().getClassName());
        assertFalse(MyApp.isNoRisk);
        assertTrue(backend.answered.contains("/comic/system/risk 200"));
        assertTrue(backend.adInfos.isEmpty());
    }

    @Test
    public void deviceWithoutARiskTokenGoesToMainWithoutTheRiskCheck() throws Exception {
        // Without an ANDROID_ID the chain skips the risk request but still ends in MainActivity.
        Settings.Secure.putString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals(MainActivity.class.getName(), runChain().getComponent().getClassName());
        assertFalse(backend.answered.contains("/comic/system/risk 200"));
    }

    @Test
    public void privacyPolicyDialogCannotBeClosedWithBack() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Opens the dialog directly with a parsed 200 answer that carries the policy text, and 1
        // as the second argument.
        activity.getAgreement(new Gson().fromJson("{\"code\":200,\"data\":{\"privacyPolicy\":\"隐私政策全文\"}}", AgreementBean.class), 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ShadowView.innerText(dialog.getWindow().getDecorView()).contains("隐私政策全文"));
        // A back press must leave the dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}

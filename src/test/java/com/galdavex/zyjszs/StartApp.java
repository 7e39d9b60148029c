package com.galdavex.zyjszs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavex.zyjszs.net.HttpUtils;
import com.galdavex.zyjszs.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start (not a test; the plain test run skips it): runs the backend stand-in, launches
 * LoadingActivity under Robolectric and follows each screen that is started until the chain rests,
 * printing each screen with its visible texts, then the requests that the backend answered.
 * -Dport=N picks the backend's port (default: a free one), -Ddevice=ID the device's ANDROID_ID.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(Integer.getInteger("port", 0));
        HttpUtils.BASE_URL = backend.url();
        AppTestBase.setDevice(System.getProperty("device", "start-device"));
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        while (screen != null) {
            StringBuilder texts = new StringBuilder();
            visibleTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("== screen " + screen.getClass().getSimpleName() + ":" + texts);
            Intent next = null;
            for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("== the chain rests; the backend answered:");
        for (String request : backend.answered) System.out.println("   " + request);
        backend.stop();
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

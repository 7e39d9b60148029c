/*
 * Robolectric tests of the home flow and the video screen. The first test starts MainActivity with
 * no saved gender, expects a jump to gender selection, picks 女 and checks the saved preference and
 * in-memory user info, then starts home with the resulting intent and checks that each of its
 * three buttons opens one screen. The video tests check listing, searching and long-press
 * reporting against the backend, and that an error reply for an unknown token reaches a toast
 * through fail.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galdavex.zyjszs.ui.GenderSelectActivty;
import com.galdavex.zyjszs.ui.MainActivity;
import com.galdavex.zyjszs.ui.VideoActivity;
import com.galdavex.zyjszs.ui.fragment.comic.ComicRankingActivity;
import com.galdavex.zyjszs.ui.fragment.comic.ComicSearchActivity;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class HomeAndVideoTest extends AppTestBase {

    @Test
    public void firstRunChoosesAGenderThenHomeOpensTheThreeScreens() throws Exception {
        signIn(false, "");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no Gender saved, MainActivity first starts gender selection.
        assertEquals(GenderSelectActivty.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        GenderSelectActivty gender = Robolectric.buildActivity(GenderSelectActivty.class).setup().get();
        gender.findViewById(R.id.girl_ll).performClick();
        Intent home = shadowOf(gender).getNextStartedActivity();
        assertEquals("女", home.getStringExtra("gender"));
        // Choosing 女 stores Gender as 1 and writes the gender into the in-memory user info.
        assertEquals(1, SpUtils.getInt(gender, "Gender"));
        assertTrue(new Gson().toJson(MyApp.userInfoBean).contains("\"gender\":\"女\""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Opened with the gender intent, home stays open instead of redirecting.
        assertFalse(main.isFinishing());
        int[] buttons = {R.id.search, R.id.ranking, R.id.video};
        Class<?>[] screens = {ComicSearchActivity.class, ComicRankingActivity.class, VideoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Each button started exactly one screen, so nothing is left in the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void videoScreenListsSearchesAndReportsABrokenVideo() throws Exception {
        signIn(false, "");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The backend serves four videos.
        waitForCount(list, 4);

        ((android.widget.EditText) activity.findViewById(R.id.search_et)).setText("星");
        activity.findViewById(R.id.search).performClick();
        // The query 星 narrows the list to two titles, the second being 星空延时.
        waitForCount(list, 2);
        assertEquals("星空延时", list.getAdapter().getItem(1));

        // Long-pressing position 1 sends an anomaly report; the backend records resource id 3 with
        // type video.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "反馈成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("3", backend.anomalies.get(0).get("resourceId"));
        assertEquals("video", backend.anomalies.get(0).get("types"));
    }

    @Test
    public void videoReplyWithAnErrorCodeReachesFail() throws Exception {
        // No signIn here: a token the backend does not know gets an error reply whose message,
        // token无效, is toasted by BaseActivity.fail.
        SpUtils.putString(MyApp.getInstance(), "TOKEN", "unknown-token");
        Robolectric.buildActivity(VideoActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "token无效".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForCount(ListView list, int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }
}

/*
 * Robolectric tests of the comic search screen: hot labels, ad slots, the VIP check before a
 * search, the tip dialog and the minimum query length. open starts the screen and waits for the
 * five hot labels from the backend; search types text and taps the search button. Each test first
 * calls signIn, whose expiry and searchBool decide what a search does: a far-future comicVipExpiry
 * searches directly, a past one shows a dialog offering an ad or membership, and searchBool true
 * with no expiry shows a tip dialog whose cancel leaves the results hidden.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.ui.fragment.comic.ComicDetailsActivity;
import com.galdavex.zyjszs.ui.fragment.comic.ComicSearchActivity;
import com.galdavex.zyjszs.ui.fragment.mine.VIPCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ComicSearchActivityTest extends AppTestBase {

    private ComicSearchActivity open() throws Exception {
        ComicSearchActivity activity = Robolectric.buildActivity(ComicSearchActivity.class).setup().get();
        ViewGroup labels = activity.findViewById(R.id.label);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five labels mean the hot-word reply has come back and been drawn.
                return labels.getChildCount() == 5;
            }
        });
        return activity;
    }

    private void search(ComicSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(text);
        activity.findViewById(R.id.search).performClick();
    }

    private void waitForResults(RecyclerView results) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0;
            }
        });
    }

    @Test
    public void vipTapsAHotLabelAndOpensAResult() throws Exception {
        signIn(false, "2999-01-01 00:00:00");
        ComicSearchActivity activity = open();
        ViewGroup labels = activity.findViewById(R.id.label);
        String[] expected = {"星海", "都市", "校园", "剑", "月光"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) labels.getChildAt(i)).getText().toString());
        }
        ViewGroup[] slots = {activity.findViewById(R.id.adsView), activity.findViewById(R.id.adsView1), activity.findViewById(R.id.adsView2)};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three ad slots fill with native ads before any search, even for a VIP user.
                return slots[0].getChildCount() > 0 && slots[1].getChildCount() > 0 && slots[2].getChildCount() > 0;
            }
        });

        // Tapping a label puts its text in the search box and searches; the ad slots empty and the
        // hot layout hides while results show.
        labels.getChildAt(1).performClick();
        assertEquals("都市", ((EditText) activity.findViewById(R.id.search_et)).getText().toString());
        for (ViewGroup slot : slots) assertEquals(0, slot.getChildCount());
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        waitForResults(results);
        assertEquals(View.GONE, activity.findViewById(R.id.hotLayout).getVisibility());
        // The query 都市 returns exactly one comic, with id 3.
        assertEquals(1, results.getAdapter().getItemCount());

        // Laying out the list creates its child views, so getChildAt(0) returns the first result
        // row.
        results.measure(0, 0);
        results.layout(0, 0, 320, 400);
        results.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("id", 0));
        // The details screen shows the id and the source 搜索 that the result click put in the
        // intent.
        ComicDetailsActivity screen = Robolectric.buildActivity(ComicDetailsActivity.class, details).setup().get();
        assertEquals("漫画 3\n来源: 搜索", ShadowView.innerText(screen.findViewById(R.id.text)));
    }

    @Test
    public void textShorterThanTwoCharactersOnlyToasts() throws Exception {
        signIn(false, "2999-01-01 00:00:00");
        ComicSearchActivity activity = open();
        // The query is one character between spaces; it gets the toast and no successful search
        // request reaches the backend, which records each answered path with its status.
        search(activity, " 剑 ");
        assertEquals("请输入至少两个关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.answered.contains("/comic/home/homeComicSearch 200"));
    }

    @Test
    public void userWithoutVipGetsTheTipDialog() throws Exception {
        signIn(false, "2000-01-01 00:00:00");
        ComicSearchActivity activity = open();
        search(activity, "星海");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A past expiry counts as no VIP, so a dialog offering 看广告 appears instead of results.
        assertTrue(ShadowView.innerText(dialog.getWindow().getDecorView()).contains("看广告"));
        clickButton(dialog, "开通会员");
        // 开通会员 opens the VIP centre with 搜索 as purchaseSource.
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIPCenterActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("搜索", vip.getStringExtra("purchaseSource"));

        search(activity, "星海");
        // After 看广告 the results list fills, so the ad path ends in a search.
        clickButton(ShadowDialog.getLatestDialog(), "看广告");
        waitForResults(activity.findViewById(R.id.recyclerView));
    }

    @Test
    public void cancelOnlyClosesTheTipWhenSearchBoolIsSet() throws Exception {
        signIn(true, "");
        ComicSearchActivity activity = open();
        search(activity, "星海");
        clickButton(ShadowDialog.getLatestDialog(), "取消");
        // Sleeps and idles the looper so any delayed work could run; neither results nor a new
        // screen may appear.
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void clickButton(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds buttons by their visible text in the dialog's view tree and clicks the first
        // match.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}

/*
 * Robolectric tests of the ranking screen against the test backend: the first page with its ad
 * rows, paging with load more and refresh, and the sort tabs. open signs in, starts the activity,
 * waits for the fragment's RecyclerView to exist and keeps the adapter's list object so later
 * waits watch rows arrive. A full page adds ten comics with a null ad entry after every five, so
 * one page is twelve rows. pull calls the refresh layout's private listeners by reflection instead
 * of simulating gestures.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.bean.ComicBean;
import com.galdavex.zyjszs.ui.adapter.ComicRankingAdapter;
import com.galdavex.zyjszs.ui.fragment.comic.ComicDetailsActivity;
import com.galdavex.zyjszs.ui.fragment.comic.ComicRankingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

public class ComicRankingActivityTest extends AppTestBase {

    private ComicRankingActivity activity;
    private RecyclerView list;
    private List<ComicBean> rows;

    private void open() throws Exception {
        signIn(false, "");
        activity = Robolectric.buildActivity(ComicRankingActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The RecyclerView belongs to the fragment, whose view exists only after the
                // fragment transaction runs on the looper.
                return activity.findViewById(R.id.recyclerView) != null;
            }
        });
        list = activity.findViewById(R.id.recyclerView);
        // The adapter's list object itself is kept, so the waits see rows as the fragment adds
        // them.
        rows = ((ComicRankingAdapter) list.getAdapter()).list;
        waitForRows(12);
    }

    private void waitForRows(int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.size() == count;
            }
        });
    }

    @Test
    public void firstPageHasTwoAdRowsWithNativeAds() throws Exception {
        open();
        // Null entries mark ad rows: positions 5 and 11 each follow a run of five comics.
        assertNull(rows.get(5));
        assertNull(rows.get(11));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An ad row counts as filled once a native ad has added a view to it.
                return ((ViewGroup) row(5)).getChildCount() > 0 && ((ViewGroup) row(11)).getChildCount() > 0;
            }
        });
    }

    @Test
    public void loadMoreAppendsUntilTheTotalAndRefreshStartsAgain() throws Exception {
        open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Page 2 brings the list to 24 rows, and the footer must not yet report that there is no
        // more data.
        pull(refresh, "mLoadMoreListener");
        waitForRows(24);
        assertFalse(footerText().contains("No More Data"));
        // page 3 arrives while the list (20 comics, 4 ad rows) holds no fewer rows than the total of 22
        pull(refresh, "mLoadMoreListener");
        // Page 3 adds only 2 rows, with no ad row, for 22 comics, and the footer then shows no
        // more data.
        waitForRows(26);
        assertTrue(footerText().contains("No More Data"));
        // Refresh restarts at page 1, drops back to 12 rows and clears the no-more state, so load
        // more works again.
        pull(refresh, "mRefreshListener");
        waitForRows(12);
        assertFalse(footerText().contains("No More Data"));
        pull(refresh, "mLoadMoreListener");
        waitForRows(24);
    }

    @Test
    public void sortTabsReorderAndRowsOpenDetails() throws Exception {
        open();
        // Tabs go yue, ri, then back to zong, so every click changes the sort from the previous
        // one.
        String[][] tabs = {{"yue", "月榜"}, {"ri", "日榜"}, {"zong", "总榜"}};
        for (String[] tab : tabs) {
            int first = rows.get(0).getId();
            activity.findViewById(getId(tab[0])).performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Requiring a new top comic shows the list was refetched with the new sort,
                    // not merely kept.
                    return rows.size() == 12 && rows.get(0).getId() != first;
                }
            });
            // Comics next to each other, skipping ad rows, must not increase in the count for the
            // tab's sort key.
            for (int i = 1; i < rows.size(); i++) {
                if (rows.get(i) != null && rows.get(i - 1) != null) {
                    assertTrue(rows.get(i - 1).getCount(tab[0]) >= rows.get(i).getCount(tab[0]));
                }
            }
            // Tapping the top row must open details with that comic's id and the tab's label as
            // clickSource.
            row(0).performClick();
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(ComicDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(rows.get(0).getId(), details.getIntExtra("id", 0));
            assertEquals(tab[1], details.getStringExtra("clickSource"));
        }
    }

    private String footerText() {
        return ShadowView.innerText(activity.findViewById(R.id.classicsFooter));
    }

    /** Calls the listener that the fragment gave the refresh layout, as a pull up or down does. */
    private static void pull(SmartRefreshLayout layout, String listener) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        // The field's runtime type decides whether the load-more or the refresh callback is
        // invoked.
        if (field.get(layout) instanceof OnLoadMoreListener) ((OnLoadMoreListener) field.get(layout)).onLoadMore(layout);
        else ((OnRefreshListener) field.get(layout)).onRefresh(layout);
    }

    /** The row's view, with the whole list laid out. */
    private View row(int position) {
        // Measuring, then laying out 4000 px tall, makes the RecyclerView bind rows far enough
        // down for the positions tested to have view holders.
        list.measure(0, 0);
        list.layout(0, 0, 320, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int getId(String name) {
        return name.equals("yue") ? R.id.yue : name.equals("ri") ? R.id.ri : R.id.zong;
    }
}

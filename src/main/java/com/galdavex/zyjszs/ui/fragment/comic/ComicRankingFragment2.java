/*
 * Shows one comic ranking as a paged vertical list with pull-to-refresh and load-more. Requests go
 * through the host activity, which must be a ComicRankingActivity, and carry pageNo, pageSize and
 * type. Replies come back through setData, which sets the adapter's sort key and then replaces or
 * extends the list. pageNo is shared state: refresh and select reset it to 1, load-more increments
 * it, and setRankingData reads it to decide between replacing and appending.
 */
package com.galdavex.zyjszs.ui.fragment.comic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.ComicBean;
import com.galdavex.zyjszs.bean.ComicTotalListBean;
import com.galdavex.zyjszs.ui.adapter.ComicRankingAdapter;
import com.galdavex.zyjszs.ui.tools.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ComicRankingFragment2 extends BaseFragment {
    /**
     * Sent unchanged with every ranking request and public so the host can choose which ranking
     * this instance loads; a change takes effect from the next request.
     */
    public String type = "hanman";
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    private ComicRankingAdapter comicRankingAdapter;
    /**
     * Page currently requested, starting at 1. setRankingData also uses it to choose between
     * replacing and appending, so it has to match the page the host is answering.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comic_ranking, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        classicsHeader = view.findViewById(R.id.classicsHeader);
        classicsFooter = view.findViewById(R.id.classicsFooter);
        comicRankingAdapter = new ComicRankingAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(comicRankingAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The page reset makes the next setRankingData replace the list. The indicator is
                // finished as soon as the request is issued, not when data arrives.
                pageNo = 1;
                ((ComicRankingActivity) getActivity()).getComicMangeRanking(pageNo, pageSize, type);
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more asks for page 2 and its
                // reply is appended.
                pageNo++;
                ((ComicRankingActivity) getActivity()).getComicMangeRanking(pageNo, pageSize, type);
                refreshlayout.finishLoadMore();
            }
        });

        // The first request for page 1 is issued only after both listeners are installed.
        classicsHeader.setEnableLastTime(false);
        ((ComicRankingActivity) getActivity()).getComicMangeRanking(pageNo, pageSize, type);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ComicTotalListBean bean, String sort) {
        if (comicRankingAdapter != null) {
            // Only the keys "zong", "yue" and "ri" are handled, and all three are handled the same
            // way. Any other key, or a call made before initView creates the adapter, drops the
            // page.
            if (sort.equals("zong")) {
                comicRankingAdapter.setSort(sort);
                setRankingData(bean, comicRankingAdapter);
            } else if (sort.equals("yue")) {
                comicRankingAdapter.setSort(sort);
                setRankingData(bean, comicRankingAdapter);
            } else if (sort.equals("ri")) {
                comicRankingAdapter.setSort(sort);
                setRankingData(bean, comicRankingAdapter);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRankingData(ComicTotalListBean bean, ComicRankingAdapter comicRankingAdapter) {
        // Footer is marked exhausted when the server total is no larger than what the adapter
        // keeps (nothing on page 1, which replaces the list), checked before this page is merged,
        // so the page that reaches the total still gets added and the next load stops.
        classicsFooter.setNoMoreData(bean.getData().getTotal() <= (pageNo == 1 ? 0 : comicRankingAdapter.list.size()));

        // Adapter size before merging, used as the first inserted position for
        // notifyItemRangeInserted.
        int startItem = comicRankingAdapter.list.size();

        if (pageNo == 1) {
            // Only a full page gets two null entries. add(5) makes 11 items with null at index 5,
            // then add(11) appends at the new end, so each full page fills 12 slots with nulls at
            // 5 and 11. A shorter page gets no nulls.
            if (bean.getData().getList().size() == pageSize) {
                bean.getData().getList().add(5, null);
                bean.getData().getList().add(11, null);
            }
            comicRankingAdapter.setData(bean.getData().getList());
            comicRankingAdapter.notifyDataSetChanged();
        } else {
            if (bean.getData().getList().size() == pageSize) {
                bean.getData().getList().add(5, null);
                bean.getData().getList().add(11, null);
            }
            comicRankingAdapter.addData(bean.getData().getList());
            // The inserted count includes the two nulls: 12 existing slots plus a full page notify
            // positions 12 through 23.
            comicRankingAdapter.notifyItemRangeInserted(startItem, comicRankingAdapter.list.size() - startItem);
        }
        comicRankingAdapter.setOnItemClickListener(new ComicRankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion, String sort) {
                // Maps the adapter's sort key to the clickSource extra for the details screen; an
                // unknown key leaves it empty.
                String clickSource = "";
                if (sort.equals("zong")) {
                    clickSource = "总榜";
                } else if (sort.equals("yue")) {
                    clickSource = "月榜";
                } else if (sort.equals("ri")) {
                    clickSource = "日榜";
                }
                System.out.println(clickSource);
                ComicBean comicBean = comicRankingAdapter.list.get(postion);
                getActivity().startActivity(new Intent(getActivity(), ComicDetailsActivity.class).putExtra("id", comicBean.getId()).putExtra("clickSource", clickSource));
            }

            @Override
            public void addAds(RelativeLayout adsView, int postion) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Follows the 12-slot pattern: slot 5 gives (5+1)%12 == 6 and shows at
                            // once, while slot 11 gives 0 and waits 2 seconds, as do positions 17
                            // and 23 after a second page. The sleep runs on a new thread so it
                            // does not block the caller.
                            if ((postion + 1) % 12 == 6) {
                                ((ComicRankingActivity) getActivity()).showNativeAds(adsView);
                            } else {
                                Thread.sleep(2000);
                                ((ComicRankingActivity) getActivity()).showNativeAds(adsView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Restarts the list from page 1 for the current type; the null check skips the request while
     * the fragment is detached.
     */
    public void select() {
        pageNo = 1;
        if (getActivity() != null) {
            ((ComicRankingActivity) getActivity()).getComicMangeRanking(pageNo, pageSize, type);
        }
    }
}

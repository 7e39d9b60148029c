/*
 * Shows a comic ranking that can be re-sorted with three tabs, fetching pages through a presenter
 * and handing each result to the ranking fragment. getComicMangeRanking forwards a page request
 * with whatever sort is current. The presenter answers on comicMangeRanking, which moves to the UI
 * thread, closes the loading dialog and passes the page to the fragment. A tab click only stores
 * the new sort and asks the fragment to select again, so the new sort reaches the next request,
 * not rows already shown.
 */
package com.galdavex.zyjszs.ui.fragment.comic;

import android.view.View;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.ComicTotalListBean;
import com.galdavex.zyjszs.presenter.ComicRankingPresenter;
import com.galdavex.zyjszs.ui.tools.BaseActivity;

/**
 * Hosts ComicRankingFragment2 under the sort tabs 总榜, 月榜 and 日榜, and loads its pages.
 */
public class ComicRankingActivity extends BaseActivity implements ComicRankingPresenter.ComicRankingView {

    private ComicRankingPresenter presenter;
    private ComicRankingFragment2 fragment;
    /**
     * Starts as "zong", so requests made before any tab click use that sort.
     */
    private String sort = "zong";

    @Override
    public void initView() {
    }

    @Override
    public void initVar() {
        presenter = new ComicRankingPresenter(this, this);
        fragment = new ComicRankingFragment2();
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        tab(R.id.zong, "zong");
        tab(R.id.yue, "yue");
        tab(R.id.ri, "ri");
        getFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
    }

    private void tab(int id, String tabSort) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before fragment.select() so any request made from then on carries the tapped
                // tab's sort.
                sort = tabSort;
                fragment.select();
            }
        });
    }

    public void getComicMangeRanking(int pageNo, int pageSize, String type) {
        presenter.getComicMangeRanking(pageNo, pageSize, type, sort);
    }

    @Override
    public void comicMangeRanking(ComicTotalListBean bean, String sort) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                fragment.setData(bean, sort);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_comic_ranking;
    }

    @Override
    public void reloadData() {
        fragment.select();
    }
}

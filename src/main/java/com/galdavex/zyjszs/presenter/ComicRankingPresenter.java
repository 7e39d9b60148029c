/*
 * Requests one page of the comic ranking and hands the parsed page to the view. The form carries
 * the page number, page size, type and sort, and HttpUtils posts it and calls back on OkHttp's
 * background thread, so the view must switch to the UI thread before touching widgets.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.galdavex.zyjszs.bean.ComicTotalListBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

/**
 * Presenter for one page of the comic ranking of a type, ordered by the sort's count.
 */
public class ComicRankingPresenter {

    ComicRankingView view;

    Context context;

    public ComicRankingPresenter(ComicRankingView view, Context context) {
        this.view = view;
        this.context = context;
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;

    //漫画排行
    public void getComicMangeRanking(int pageNo, int pageSize, String type, String sort) {
        // Page number and size are sent as decimal strings, for example pageNo 2 becomes "2".
        FormBody formBody = new FormBody.Builder()
                .add("pageNo", pageNo + "")
                .add("pageSize", pageSize + "")
                .add("type", type)
                .add("sort", sort)
                .build();
        httpUtils.networkRequest("/comic/home/comicMangeRanking", formBody, ComicTotalListBean.class, view, new HttpUtils.Success<ComicTotalListBean>() {
            @Override
            public void success(ComicTotalListBean bean) {
                // The sort goes back with the page so the view can show the matching count, which
                // ComicBean.getCount reads by that sort name.
                view.comicMangeRanking(bean, sort);
            }
        });
    }

    public interface ComicRankingView extends BaseView {

        void comicMangeRanking(ComicTotalListBean bean, String sort);
    }
}

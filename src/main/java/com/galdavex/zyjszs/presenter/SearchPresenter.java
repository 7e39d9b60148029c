/*
 * Fetches the hot search keywords and searches comics by name, passing each parsed reply to
 * SearchView. Both are separate form POSTs through one HttpUtils; replies arrive on OkHttp's
 * background thread, and non-200 codes go to fail.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.galdavex.zyjszs.bean.ComicListBean;
import com.galdavex.zyjszs.bean.SearchHotListBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

/**
 * Presenter for the comic search: hot keywords and search by name.
 */
public class SearchPresenter {

    SearchView view;

    Context context;

    public SearchPresenter(SearchView view, Context context) {
        this.view = view;
        this.context = context;
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;

    //热门搜索
    public void getHomeSearchRanking() {
        // Sends an empty form: the hot list needs no input, but the POST still needs a body.
        httpUtils.networkRequest("/comic/home/homeSearchRanking", new FormBody.Builder().build(), SearchHotListBean.class, view, new HttpUtils.Success<SearchHotListBean>() {
            @Override
            public void success(SearchHotListBean bean) {
                view.homeSearchRanking(bean);
            }
        });
    }

    //漫画搜索
    public void getHomeComicSearch(String comicName) {
        // The name is sent as given, so an empty string still sends a search, while null makes the
        // builder throw.
        FormBody formBody = new FormBody.Builder()
                .add("comicName", comicName)
                .build();
        // On code 200 the comic list reaches homeComicSearch; other codes and unparsable replies
        // go to fail.
        httpUtils.networkRequest("/comic/home/homeComicSearch", formBody, ComicListBean.class, view, new HttpUtils.Success<ComicListBean>() {
            @Override
            public void success(ComicListBean bean) {
                view.homeComicSearch(bean);
            }
        });
    }

    public interface SearchView extends BaseView {

        void homeSearchRanking(SearchHotListBean bean);

        void homeComicSearch(ComicListBean bean);
    }
}

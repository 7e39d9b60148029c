/*
 * Comic search screen. On start it asks SearchPresenter for hot keywords, shows them as tappable
 * labels ordered by search count, and fills three ad slots on a background thread. A search can
 * start from the keyboard action, the search button or a label tap; each path runs startSearch and
 * clears the ad slots. startSearch queries the presenter directly only for a user whose comic VIP
 * expiry is still in the future. Otherwise it shows a dialog, and a finished rewarded ad calls
 * MotivateAdsSuccess to run the query. Results arrive in homeComicSearch, which hides the keyword
 * area and shows the list.
 */
package com.galdavex.zyjszs.ui.fragment.comic;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.ComicBean;
import com.galdavex.zyjszs.bean.ComicListBean;
import com.galdavex.zyjszs.bean.SearchHotListBean;
import com.galdavex.zyjszs.presenter.SearchPresenter;
import com.galdavex.zyjszs.ui.adapter.SearchAdapter;
import com.galdavex.zyjszs.ui.dialog.SearchTipDialog;
import com.galdavex.zyjszs.ui.fragment.mine.VIPCenterActivity;
import com.galdavex.zyjszs.ui.tools.BaseActivity;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.TimeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ComicSearchActivity extends BaseActivity implements SearchPresenter.SearchView {
    private LabelsView label;
    private LinearLayout hotLayout;
    private RecyclerView recyclerView;
    private EditText search_et;
    private TextView search;
    private SearchPresenter presenter;
    private SearchAdapter searchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Three ad containers, filled by initAds and emptied by destroyAds whenever a search starts.
     */
    private RelativeLayout adsView, adsView1, adsView2;

    @Override
    public void initVar() {
        presenter = new SearchPresenter(this, this);
        setTitle(getResources().getString(R.string.search));
    }

    @Override
    public void initView() {
        label = findViewById(R.id.label);
        hotLayout = findViewById(R.id.hotLayout);
        recyclerView = findViewById(R.id.recyclerView);
        search_et = findViewById(R.id.search_et);
        search = findViewById(R.id.search);
        adsView = findViewById(R.id.adsView);
        adsView1 = findViewById(R.id.adsView1);
        adsView2 = findViewById(R.id.adsView2);
    }

    @Override
    public void initAttr() {
        searchAdapter = new SearchAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchAdapter);

        // IME_ACTION_SEARCH makes the keyboard's action key report the search action that the
        // editor listener checks for.
        search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search_et.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void initAction() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action the keyboard is hidden, using the search button's window
                // token, before the field is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(search.getWindowToken(), 0);
                    String searchText = search_et.getText().toString().trim();
                    // The text is trimmed first, so " a " becomes "a" with length 1 and only shows
                    // a toast. Two or more characters start a search.
                    if (!searchText.equals("") && searchText.length() > 1) {
                        startSearch(searchText);
                        destroyAds();
                    } else {
                        Toast.makeText(ComicSearchActivity.this, "请输入至少两个关键字", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                String searchText = search_et.getText().toString().trim();
                if (!searchText.equals("") && searchText.length() > 1) {
                    startSearch(searchText);
                    destroyAds();
                } else {
                    Toast.makeText(ComicSearchActivity.this, "请输入至少两个关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Hot keywords and ads are requested once here; reloadData repeats only the keyword
        // request.
        presenter.getHomeSearchRanking();
        initAds();
    }

    @Override
    public void reloadData() {
        presenter.getHomeSearchRanking();
    }

    private void addLabel(SearchHotListBean bean) {
        label.setLabels(bean.getData(), new LabelsView.LabelTextProvider<SearchHotListBean.DataBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SearchHotListBean.DataBean data) {
                // Each label gets its own listener, which copies the keyword into the field before
                // searching. MotivateAdsSuccess later reads the query from that field, so it gets
                // the same keyword.
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search_et.setText(data.getSearchKeyword());
                        startSearch(data.getSearchKeyword());
                        destroyAds();
                    }
                });
                return data.getSearchKeyword();
            }
        });
    }

    @Override
    public void homeSearchRanking(SearchHotListBean bean) {
        // Sorting happens on the calling thread before the list goes to the UI thread to build the
        // labels.
        sort(bean.getData());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();

                addLabel(bean);

            }
        });
    }

    @Override
    public void homeComicSearch(ComicListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing results swaps the keyword area out for the list, and nothing in this
                // class swaps it back.
                recyclerView.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.GONE);
                searchAdapter.getData(bean.getData());
                searchAdapter.notifyDataSetChanged();
                // The listener reads ids from this reply's list, so a tapped position maps to the
                // bean of the search that filled the adapter.
                searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion) {
                        startActivity(new Intent(ComicSearchActivity.this, ComicDetailsActivity.class)
                                .putExtra("id", bean.getData().get(postion).getId())
                                .putExtra("clickSource","搜索"));
                    }
                });
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_comic_search;
    }

    private void sort(List<SearchHotListBean.DataBean> list) {
        Collections.sort(list, new Comparator<SearchHotListBean.DataBean>() {
            @Override
            public int compare(SearchHotListBean.DataBean o1, SearchHotListBean.DataBean o2) {
                // The arguments are reversed to sort in descending order, and Integer.compare
                // avoids the overflow that subtracting counts could cause. For example, counts 3,
                // 10, 7 sort to 10, 7, 3.
                return Integer.compare(o2.getSearchCount(), o1.getSearchCount());
            }
        });
    }

    private void initAds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When systemInfoBean is null or the ad-type flag is false, the first slot
                    // gets a native ad instead of a banner; the other two slots are banners in
                    // both branches. The 2-second sleeps stagger the three loads on this
                    // background thread.
                    if (MyApp.systemInfoBean != null && MyApp.systemInfoBean.getData().getAd().isAdType()) {
                        showBannerAds(adsView);
                        Thread.sleep(2000);
                        showBannerAds(adsView1);
                        Thread.sleep(2000);
                        showBannerAds(adsView2);
                    } else {
                        showNativeAds(adsView);
                        Thread.sleep(2000);
                        showBannerAds(adsView1);
                        Thread.sleep(2000);
                        showBannerAds(adsView2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void destroyAds() {
        adsView.removeAllViews();
        adsView1.removeAllViews();
        adsView2.removeAllViews();
    }

    private void startSearch(String name) {
        // The search runs immediately only when user info exists and the parsed comic VIP expiry
        // is later than now. Otherwise, if system info is also missing, nothing happens at all.
        if (MyApp.userInfoBean != null && TimeUtils.getDate(MyApp.userInfoBean.getData().getComicVipExpiry()) > System.currentTimeMillis()) {
            presenter.getHomeComicSearch(name);
        } else {
            if (MyApp.systemInfoBean != null) {
                // bool is true when the search flag is off. In that case the dialog offers
                // watching an ad for one search, and look() starts a rewarded ad with source "搜索".
                // When the flag is on, the dialog offers only VIP or cancel, and look() does
                // nothing.
                boolean bool = !MyApp.systemInfoBean.getData().getSystem().isSearchBool();
                String cancelStr;
                String msg;
                if (bool) {
                    cancelStr = "看广告";
                    msg = "看一则广告完成一次搜索\n开通VIP永久解锁搜索功能";
                } else {
                    cancelStr = "取消";
                    msg = "开通VIP永久解锁搜索功能";
                }
                SearchTipDialog dialog = new SearchTipDialog(this, "提示", msg, "开通会员", cancelStr);
                dialog.setTipListener(new SearchTipDialog.TipListener() {
                    @Override
                    public void sure() {
                        startActivity(new Intent(ComicSearchActivity.this, VIPCenterActivity.class)
                                .putExtra("purchaseSource","搜索"));
                    }

                    @Override
                    public void close() {

                    }

                    @Override
                    public void look() {
                        if (bool) {
                            showMotivateAds("搜索");
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void MotivateAdsSuccess(String source, String type, boolean bool) {
        super.MotivateAdsSuccess(source, type, bool);
        // Only a successful reward runs the search. It uses whatever the field holds now, trimmed,
        // and the two-character check is not repeated here.
        if (bool) {
            presenter.getHomeComicSearch(search_et.getText().toString().trim());
        }
    }
}

/*
 * Shows videos in a plain list: the home list on start, search results when the search button is
 * pressed, and a report when a row is long-pressed. Both presenters call back off the UI thread,
 * so show and resourceAnomaly move to the UI thread before touching views. The videos field keeps
 * the list behind the current adapter so that a row position maps back to its VideoBean.
 */
package com.galdavex.zyjszs.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.VideoBean;
import com.galdavex.zyjszs.bean.VideoListBean;
import com.galdavex.zyjszs.bean.VideoSearchListBean;
import com.galdavex.zyjszs.presenter.VideoPresenter;
import com.galdavex.zyjszs.presenter.VideoSearchPresenter;
import com.galdavex.zyjszs.ui.tools.BaseActivity;
import com.galdavex.zyjszs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Video screen: lists the video home, searches videos by name, and a long press on a row reports
 * that video as broken.
 */
public class VideoActivity extends BaseActivity implements VideoPresenter.VideoView, VideoSearchPresenter.VideoSearchView {

    private EditText search_et;
    private ListView list;
    private VideoPresenter presenter;
    private VideoSearchPresenter searchPresenter;
    /**
     * Starts empty, and no rows exist before the first reply, so no long press can index it before
     * then.
     */
    private List<VideoBean> videos = new ArrayList<>();

    @Override
    public void initView() {
        search_et = findViewById(R.id.search_et);
        list = findViewById(R.id.list);
    }

    @Override
    public void initVar() {
        // The activity serves as both the view and the Context for the two presenters.
        presenter = new VideoPresenter(this, this);
        searchPresenter = new VideoSearchPresenter(this, this);
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before the name goes to the search presenter.
                searchPresenter.getVideoSearchFor(search_et.getText().toString().trim());
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes videos, which show replaced together with the adapter, so
                // the row and the bean match; the id is sent as a string along with an empty
                // second argument and the type "video".
                presenter.resourceAnomaly(videos.get(position).getId() + "", "", "video");
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        // The home list loads as soon as the actions are set up, with no user input.
        presenter.getVideoVideoHome();
    }

    private void show(List<VideoBean> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                // videos and the adapter are swapped together on the UI thread, so a long-press
                // position always points into the list the rows were drawn from.
                videos = data;
                List<String> names = new ArrayList<>();
                for (VideoBean video : data) names.add(video.getVideoName());
                // A new adapter each time shows the names in reply order, one row per video.
                list.setAdapter(new ArrayAdapter<>(VideoActivity.this, android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void videoVideoHome(VideoListBean videoListBean) {
        show(videoListBean.getData());
    }

    @Override
    public void videoSearchFor(VideoSearchListBean videoSearchListBean) {
        // Search results go through the same show as the home list, so they replace it in the same
        // ListView.
        show(videoSearchListBean.getData());
    }

    @Override
    public void resourceAnomaly(ResultBean resultBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because the toast cannot be shown from the network
                // callback's thread.
                ToastUtil.showMessage(resultBean.getMessage());
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void reloadData() {
        // Reloading asks for the home list again, which replaces any search results on screen.
        presenter.getVideoVideoHome();
    }
}

/*
 * Posts a video-name search through HttpUtils and passes the Gson-parsed VideoSearchListBean to
 * the VideoSearchView. Code 200 goes to videoSearchFor, other codes go to fail with the server's
 * code and message, and an exception during parsing goes to fail with -1.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galdavex.zyjszs.bean.VideoSearchListBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

public class VideoSearchPresenter {

    VideoSearchView view;

    Context context;

    public VideoSearchPresenter(VideoSearchView view, Context context) {
        this.view = view;
        this.context = context;
        // Each presenter makes its own HttpUtils for its requests.
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;


    //视频搜索
    public void getVideoSearchFor(String videoName) {
        // The search text is sent as the single form field videoName, without trimming or checks.
        FormBody formBody = new FormBody.Builder()
                .add("videoName", videoName)
                .build();
        httpUtils.networkRequest("/comic/video/videoSearchFor", formBody, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String reslutJson) {
                try {
                    Gson gson = new Gson();
                    VideoSearchListBean videoSearchListBean = gson.fromJson(reslutJson, VideoSearchListBean.class);
                    if (videoSearchListBean.getCode() == 200) {
                        view.videoSearchFor(videoSearchListBean);
                    } else {
                        view.fail(videoSearchListBean.getCode(), videoSearchListBean.getMessage());
                    }
                } catch (Exception e) {
                    // An empty or unparsable response goes to fail.
                    e.printStackTrace();
                    view.fail(-1, "数据异常");
                }

            }
        });
    }

    /**
     * This is the success callback for searches; error replies arrive through BaseView's fail.
     */
    public interface VideoSearchView extends BaseView {

        void videoSearchFor(VideoSearchListBean videoSearchListBean);

    }
}

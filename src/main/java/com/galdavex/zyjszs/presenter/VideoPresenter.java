/*
 * Sends video requests through HttpUtils and hands each parsed reply to the VideoView given at
 * construction. Each public method builds a form body, posts it to one server path, and in the
 * networkSuccess callback parses the JSON with Gson into a bean. A code of 200 goes to the view's
 * matching success method. Any other code goes to fail with the server's code and message, and an
 * exception while parsing goes to fail with -1.
 */
package com.galdavex.zyjszs.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.VideoListBean;
import com.galdavex.zyjszs.net.HttpUtils;

import okhttp3.FormBody;

public class VideoPresenter {

    VideoView view;

    Context context;

    public VideoPresenter(VideoView view, Context context) {
        this.view = view;
        this.context = context;
        // The HttpUtils is created in the constructor, so both request methods of one presenter
        // share the same instance.
        httpUtils = new HttpUtils();
    }

    private HttpUtils httpUtils;

    //视频首页
    public void getVideoVideoHome() {

        // The home request sends an empty form, so the path alone selects the data.
        FormBody formBody = new FormBody.Builder()
                .build();
        httpUtils.networkRequest("/comic/video/videoHome", formBody, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String reslutJson) {
                try {
                    Gson gson = new Gson();
                    VideoListBean videoListBean = gson.fromJson(reslutJson, VideoListBean.class);
                    // Only code 200 counts as success; a reply with code 500, for example, reaches
                    // fail(500, message) and never videoVideoHome.
                    if (videoListBean.getCode() == 200) {
                        view.videoVideoHome(videoListBean);
                    } else {
                        view.fail(videoListBean.getCode(), videoListBean.getMessage());
                    }
                } catch (Exception e) {
                    // An empty or unparsable body ends here because Gson yields null or throws,
                    // and goes to fail.
                    e.printStackTrace();
                    view.fail(-1, "数据异常");
                }
            }
        });
    }

    //资源加载异常
    public void resourceAnomaly(String resourceId,
                                String chapterId,
                                String types) {

        // The three arguments are posted unchanged as form fields named after them; nothing here
        // checks them.
        FormBody formBody = new FormBody.Builder()
                .add("resourceId", resourceId)
                .add("chapterId", chapterId)
                .add("types", types)
                .build();
        httpUtils.networkRequest("/comic/system/resourceAnomaly", formBody, new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String reslutJson) {
                try {
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(reslutJson, ResultBean.class);
                    // The reply is parsed as a plain ResultBean, so success is judged by its code
                    // alone and the payload is handed over as is.
                    if (resultBean.getCode() == 200) {
                        view.resourceAnomaly(resultBean);
                    } else {
                        view.fail(resultBean.getCode(), resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.fail(-1, "数据异常");
                }
            }
        });
    }


    /**
     * These are the success callbacks this presenter drives; fail is not declared here and comes
     * from BaseView.
     */
    public interface VideoView extends BaseView {

        void videoVideoHome(VideoListBean videoListBean);

        void resourceAnomaly(ResultBean resultBean);

    }
}

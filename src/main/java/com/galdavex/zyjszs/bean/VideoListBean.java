/*
 * Carries the reply of the video home request: a plain list of videos.
 */
package com.galdavex.zyjszs.bean;

import java.util.List;

public class VideoListBean extends BaseBean {
    private List<VideoBean> data;

    public List<VideoBean> getData() {
        return data;
    }
}

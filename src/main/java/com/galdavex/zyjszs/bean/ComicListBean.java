/*
 * Carries a reply whose data is a plain list of comics.
 */
package com.galdavex.zyjszs.bean;

import java.util.List;

public class ComicListBean extends BaseBean {
    private List<ComicBean> data;

    public List<ComicBean> getData() {
        return data;
    }
}

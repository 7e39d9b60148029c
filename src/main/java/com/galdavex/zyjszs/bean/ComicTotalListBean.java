/*
 * Carries one page of the comic ranking: data holds that page's comics and a total count, which
 * the ranking presenter hands to its view.
 */
package com.galdavex.zyjszs.bean;

import java.util.List;

public class ComicTotalListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ComicBean> list;

        public int getTotal() {
            return total;
        }

        public List<ComicBean> getList() {
            return list;
        }
    }
}

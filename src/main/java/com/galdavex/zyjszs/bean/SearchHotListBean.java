/*
 * Carries the reply of the hot search request: a list of keywords, each paired with the number of
 * times it was searched.
 */
package com.galdavex.zyjszs.bean;

import java.util.List;

public class SearchHotListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String searchKeyword;
        private int searchCount;

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public int getSearchCount() {
            return searchCount;
        }
    }
}

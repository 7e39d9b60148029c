/*
 * Carries the reply of the ad grouping request, whose data holds a grouping map from string keys
 * to string values.
 */
package com.galdavex.zyjszs.bean;

import java.util.Map;

public class ResultBean2 extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Map<String, String> grouping;

        public Map<String, String> getGrouping() {
            return grouping;
        }
    }
}

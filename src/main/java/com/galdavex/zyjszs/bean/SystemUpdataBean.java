/*
 * Carries a reply whose data holds a single versionUrl string.
 */
package com.galdavex.zyjszs.bean;

public class SystemUpdataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionUrl;

        public String getVersionUrl() {
            return versionUrl;
        }
    }
}

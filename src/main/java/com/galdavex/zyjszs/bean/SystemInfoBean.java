/*
 * Carries the reply of the system info request, which LoadingPresenter and ToolsPresenter both
 * send, with data split into ad settings and system settings. Gson fills the private fields from
 * the reply's JSON by field name, so each field name must match the key the backend sends.
 */
package com.galdavex.zyjszs.bean;

public class SystemInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * When the reply lacks a key, Gson leaves the field at its Java default: null for ad and
     * system, 0 for ints and false for booleans.
     */
    public static class DataBean {
        private AdBean ad;
        private SystemBean system;

        public AdBean getAd() {
            return ad;
        }

        public SystemBean getSystem() {
            return system;
        }
    }

    /**
     * Ad settings read through getters: an app id, one string per ad format, and two motivate
     * counts.
     */
    public static class AdBean {
        private String appId;
        private int motivateNum;
        private int motivateSum;
        private String rewardedVideoAd;
        private String splashAd;
        private String interstitialAd;
        private String feedAd;
        private String bannerAd;
        /**
         * A boolean here, while the ad requests in LoadingPresenter send adType as a string form
         * field.
         */
        private boolean adType;

        public String getAppId() {
            return appId;
        }

        public int getMotivateNum() {
            return motivateNum;
        }

        public int getMotivateSum() {
            return motivateSum;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public boolean isAdType() {
            return adType;
        }
    }

    /**
     * A missing searchBool key parses as false, and a missing qq key as null.
     */
    public static class SystemBean {
        private String qq;
        private boolean searchBool;

        public String getQq() {
            return qq;
        }

        public boolean isSearchBool() {
            return searchBool;
        }
    }
}

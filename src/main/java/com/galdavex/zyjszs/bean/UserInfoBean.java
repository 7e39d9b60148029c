/*
 * Carries the reply of the user info request: data holds the user's id, gender and VIP expiry, all
 * as strings.
 */
package com.galdavex.zyjszs.bean;

public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String gender;
        private String comicVipExpiry;

        public String getId() {
            return id;
        }

        public String getComicVipExpiry() {
            return comicVipExpiry;
        }

        /**
         * The only setter on these beans, so the gender can be changed after Gson has filled the
         * bean.
         */
        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}

/*
 * Carries the reply of the agreement request: BaseBean's code and message, plus the privacy policy
 * text inside data.
 */
package com.galdavex.zyjszs.bean;

public class AgreementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String privacyPolicy;

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }
    }
}

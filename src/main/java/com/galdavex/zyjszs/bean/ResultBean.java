/*
 * Carries a reply whose data is a single string, such as the token.
 */
package com.galdavex.zyjszs.bean;

public class ResultBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}

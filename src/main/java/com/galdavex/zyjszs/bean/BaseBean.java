package com.galdavex.zyjszs.bean;

/** The code and message that every reply of the backend carries. */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

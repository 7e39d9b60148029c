/*
 * Every view interface extends this callback; HttpUtils sends non-200 codes and unparsable replies
 * to fail.
 */
package com.galdavex.zyjszs.presenter;

public interface BaseView {

    void fail(int errorCode, String message);
}

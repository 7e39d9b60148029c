// Stand-in for the WindMill ad SDK (see WindMillAd).
package com.windmill.sdk;

public interface WMNetworkInitListener {
    void onNetworkInitBefore(int adNetworkId, Object initInstance);

    void onNetworkInitSuccess(int adNetworkId);

    void onNetworkInitFailed(int adNetworkId, int errorCode, String msg);
}

// Stand-in for the WindMill ad SDK (see WindMillAd): the stand-in splash has no eye ad.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}

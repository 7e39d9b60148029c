// Stand-in for the WindMill ad SDK (see WindMillAd): what every ad request carries.
package com.windmill.sdk;

import java.util.Map;

public class WMAdRequest {
    public final String placementId;
    public final String userId;

    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}

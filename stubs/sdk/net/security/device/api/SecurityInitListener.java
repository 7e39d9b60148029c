// Stand-in for the device risk SDK (see SecurityDevice).
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}

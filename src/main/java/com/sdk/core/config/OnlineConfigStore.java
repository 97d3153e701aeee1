/*
 * Holds three fixed storage key names, an optional listener and callback, and a last-update time.
 * The constructor sets the keys to fixed strings, leaves the listener and callback null, and sets
 * the time to zero.
 */
package com.sdk.core.config;

public class OnlineConfigStore
{
    private final String lastConfigTimeKey;
    private final String reportPolicyKey;
    private final String onlineConfigKey;
    private ConfigListener listener;
    private ConfigCallback observer;
    private long lastUpdateTime;
    
    public OnlineConfigStore() {
        super();
        this.lastConfigTimeKey = "last_config_time";
        this.reportPolicyKey = "report_policy";
        this.onlineConfigKey = "online_config";
        this.listener = null;
        this.observer = null;
        this.lastUpdateTime = 0L;
    }
}

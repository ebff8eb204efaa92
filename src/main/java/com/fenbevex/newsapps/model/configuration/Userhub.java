/*
 * Gson model for the user hub settings: an environment, an app id and three host strings under
 * "host", "host-v2" and "host-v3". Each is mutable through a setter and null when its key is
 * absent.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This file maps out the UserHub config.
 */
public class Userhub {

    @Expose
    @SerializedName("environment") private String environment;

    @Expose
    @SerializedName("app_id") private String appId;

    @Expose
    @SerializedName("host") private String host;

    /**
     * The three host fields are independent. No getter falls back from one to another, so each
     * must be read through its own getter.
     */
    @Expose
    @SerializedName("host-v2") private String hostV2;

    @Expose
    @SerializedName("host-v3") private String hostV3;


    public String getHostV3() {
        return hostV3;
    }

    public void setHostV3(String hostV3) {
        this.hostV3 = hostV3;
    }

    public String getEnviornment() {
        return environment;
    }

    public void setEnviornment(String environment) {
        this.environment = environment;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostV2() {
        return hostV2;
    }

    public void setHostV2(String hostV2) {
        this.hostV2 = hostV2;
    }

}

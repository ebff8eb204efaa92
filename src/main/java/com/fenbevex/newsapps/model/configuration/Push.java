/*
 * Gson target holding an endpoint string and a token string. Each one stays null when its key is
 * absent.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Push {

    @Expose
    @SerializedName("endpoint") private String endpoint;

    @Expose
    @SerializedName("token") private String token;

    public String getEndpoint() {
        return endpoint;
    }

    public String getToken() {
        return token;
    }
}

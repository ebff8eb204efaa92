/*
 * Gson target for a token refresh reply. It holds the returned token, or null when the key is
 * absent.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRefreshResponse {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}

// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served): JSON answer of the userhub login/register endpoints.
package com.fenbevex.userhub.model.session;

import com.google.gson.annotations.SerializedName;

public class UserHubAuthResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("authenticated")
    private boolean authenticated;
    @SerializedName("uref")
    private String uref;
    @SerializedName("token")
    private String token;

    public int getCode() {
        return code;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getUref() {
        return uref;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Logout reply read by Gson that carries a numeric code, a token-creation value and a logged-in
 * flag, each with a getter and a setter.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutResponse {

    /**
     * The code and the logged-in flag are primitives, so when their keys are missing from the JSON
     * they read as 0 and false.
     */
    @SerializedName("code")
    @Expose
    private int code;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("token_created")
    @Expose
    private String tokenCreated;

    @SerializedName("is_logged_in")
    @Expose
    private boolean isLoggedIn;
    /**
     *
     * @return
     * The code
     */
    public int getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     *
     * @return
     * The token_created
     */
    public String getTokenCreated() {
        return tokenCreated;
    }

    /**
     *
     * @param tokenCreated
     * The token_created
     */
    public void setTokenCreated(String tokenCreated) {
        this.tokenCreated = tokenCreated;
    }

    /**
     *
     * @return
     * The isLoggedIn
     */
    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     *
     * @param isLoggedIn
     * The is_logged_in
     */
    public void setLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}

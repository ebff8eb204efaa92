/*
 * Holds a session's uref and token, which are fixed at construction, plus an email that can be set
 * later.
 */
package com.fenbevex.newsapps.model.userhub;

public class UserhubSession {

    private final String uref;
    private final String token;
    /**
     * Null until setEmail is called.
     */
    private String email;

    public UserhubSession(String uref, String token) {
        this.uref = uref;
        this.token = token;
    }

    public String getUref() {
        return uref;
    }

    public String getToken() {
        return token;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

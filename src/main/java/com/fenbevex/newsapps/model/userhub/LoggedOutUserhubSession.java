/*
 * Session for the logged-out state, built with both parent arguments null.
 */
package com.fenbevex.newsapps.model.userhub;

public class LoggedOutUserhubSession extends UserhubSession {
    public LoggedOutUserhubSession() {
        super(null,null);
    }
}

/*
 * Keeps the current session in memory and mirrors its token and uref into SharedPreferences so it
 * survives restarts. The constructor restores it, and setCurrentSession updates both copies.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.userhub.UserhubSession;

public class UserhubSessionRepositoryImpl implements UserhubSessionRepository {

    private UserhubSession currentSession;
    private SharedPreferences sharedPreferences;
    /**
     * Sentinel written to both keys when the session is null; reading it back means no session.
     */
    private final String NO_SESSION_VALUE = "NO_SESSION";
    private final String TOKEN_KEY = "token";
    private final String UREF_KEY = "uref";

    public UserhubSessionRepositoryImpl(SharedPreferences sharedPreferences) {
        String token = sharedPreferences.getString(TOKEN_KEY, NO_SESSION_VALUE);
        String uref = sharedPreferences.getString(UREF_KEY, NO_SESSION_VALUE);
        this.sharedPreferences = sharedPreferences;
        // A session is restored only when both keys hold real values. If either is absent or holds
        // the sentinel, currentSession stays null.
        if(!token.equals(NO_SESSION_VALUE) && !uref.equals(NO_SESSION_VALUE)) {
             currentSession = new UserhubSession(uref, token);
        }
    }

    @Override
    public boolean setCurrentSession(UserhubSession userhubSession) {
        String token = NO_SESSION_VALUE;
        String uref = NO_SESSION_VALUE;
        if(userhubSession != null) {
            uref = userhubSession.getUref();
            token = userhubSession.getToken();
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_KEY, token);
        editor.putString(UREF_KEY, uref);
        // apply writes in the background, so the field assigned next is what getCurrentSession
        // reports at once; the method returns true whatever happens to the write.
        editor.apply();
        currentSession = userhubSession;
        return true;
    }

    @Override
    public UserhubSession getCurrentSession() {
        return currentSession;
    }
}

/*
 * Carries the app id and session that the resources store needs for one lookup.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

public class UserhubResourcesKey {

    private final UserhubSession currentSession;
    private final String appId;

    public UserhubResourcesKey(Userhub userhub, UserhubSession userhubSession) {
        // A null userhub or a null app id leaves the id as an empty string, so getAppId never
        // returns null. The session is kept as given, including null.
        String appId = "";
        if(userhub != null && userhub.getAppId() != null) {
            appId = userhub.getAppId();
        }
        currentSession = userhubSession;
        this.appId = appId;
    }

    public UserhubSession getCurrentSession() {
        return currentSession;
    }

    public String getAppId() { return appId; }
}

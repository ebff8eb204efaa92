package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.userhub.UserhubSession;

// stores the current session information needed to retrieve valid userhub resources
public interface UserhubSessionRepository {
    /**
     * Replaces the current session; getCurrentSession then returns that same object.
     */
    boolean setCurrentSession(UserhubSession userhubSession);
    UserhubSession getCurrentSession();
}

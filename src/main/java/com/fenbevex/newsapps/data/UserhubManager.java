/*
 * Holds one shared IUserhubManager for the app. It is built on the first init call and returned by
 * every later init or get call.
 */
package com.fenbevex.newsapps.data;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;

public class UserhubManager {

    // Static reference to the singleton instance
    private static IUserhubManager instance;

    /**
     * Only the first call builds the manager. Arguments passed to later calls are ignored and the
     * existing instance is returned.
     */
    public static IUserhubManager init(Userhub config, UserhubService service,
                                       UserhubSessionRepository sessionRepository,
                                       UserhubSessionResourcesRepository reourcesRepository,
                                       SharedPreferences sharedPreferences,
                                       BookmarksRepository bookmarksRepository) {
        if (instance == null) {
            instance = new UserhubManagerImpl(config, service, sessionRepository, reourcesRepository, sharedPreferences, bookmarksRepository);
        }

        return instance;
    }

    /**
     * Returns null until init has been called.
     */
    public static IUserhubManager get() {
        return instance;
    }

}

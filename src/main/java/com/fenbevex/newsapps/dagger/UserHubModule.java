/*
 * Provides the userhub pieces as singletons: a session repository backed by SharedPreferences, and
 * a resources repository that combines the Userhub configuration with the resources Store from
 * StoreModule. The manager is built from both of these. Because providesUserhubManager takes the
 * two repositories as parameters, Dagger creates them before the manager. The manager also
 * receives the userhub service, SharedPreferences and the bookmarks repository.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.UserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepositoryImpl;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepositoryImpl;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UserHubModule {

    @Provides
    @Singleton
    UserhubSessionRepository providesSessionRepository(SharedPreferences sharedPreferences) {
        return new UserhubSessionRepositoryImpl(sharedPreferences);
    }

    @Provides
    @Singleton
    UserhubSessionResourcesRepository providesResourceRepository(Userhub userhub,
                                                                 Store<UserhubResourcesResponse, UserhubResourcesKey> store) {
        // The Store argument is the singleton that StoreModule.providesResourcesStore builds
        // around the userhub service.
        return new UserhubSessionResourcesRepositoryImpl(userhub, store);
    }

    @Provides
    @Singleton
    IUserhubManager providesUserhubManager(Userhub userhub,
                                           UserhubService userhubService,
                                           UserhubSessionRepository sessionRepository,
                                           UserhubSessionResourcesRepository resourcesRepository,
                                           SharedPreferences sharedPreferences,
                                           BookmarksRepository bookmarksRepository) {
        // Built through the static UserhubManager.init rather than a constructor; the returned
        // object is what callers injecting IUserhubManager receive.
        return UserhubManager.init(userhub, userhubService, sessionRepository, resourcesRepository,
                sharedPreferences, bookmarksRepository);
    }
}

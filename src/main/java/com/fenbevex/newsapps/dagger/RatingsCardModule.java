/*
 * Declares how the injection graph obtains its single RatingsCardManager.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.NewsAppRatingCardManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RatingsCardModule {
    /**
     * With singleton scope the component reuses one manager. The init call takes the repository
     * before the ratings, unlike this method's own parameter order.
     */
    @Provides
    @Singleton
    RatingsCardManager providesRatingsCardManager(Context context,
                                                  AppRatings ratings,
                                                  CardConfigurationRepository repository) {
        return NewsAppRatingCardManager.init(context, repository, ratings);
    }
}

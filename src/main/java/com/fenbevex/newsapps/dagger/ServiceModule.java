/*
 * Builds the network service objects the app injects, each once per singleton component. Nine
 * interfaces become implementations through Retrofit.create on the shared Retrofit instance. The
 * closings, organization, userhub and push-segment services are hand-written classes that receive
 * that Retrofit instance themselves, plus whatever configuration they need. The push-segment
 * service takes its push settings and the userhub app id from the single Configuration object, so
 * that configuration must carry a userhub section.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.ClosingsFeedServiceImpl;
import com.fenbevex.newsapps.data.service.DeepLinkStoryService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.NoAdsService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.OrganizationServiceImpl;
import com.fenbevex.newsapps.data.service.ProductListService;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.data.service.PushSegmentsServiceImpl;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.data.service.SearchService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.UserhubServiceImpl;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.userhub.data.service.UserHubService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ServiceModule {

    @Provides
    @Singleton
    NewsFeedService providesNewsFeedService(Retrofit retrofit) {
        // Retrofit.create returns a proxy whose methods become HTTP calls described by the
        // interface annotations and resolved against the Retrofit base URL; @Singleton keeps one
        // proxy per component.
        return retrofit.create(NewsFeedService.class);
    }

    @Provides
    @Singleton
    DeepLinkStoryService providesDeepLinkService(Retrofit retrofit) {
        return retrofit.create(DeepLinkStoryService.class);
    }

    @Provides
    @Singleton
    WeatherFeedService providesWeatherFeedService(Retrofit retrofit) {
        return retrofit.create(WeatherFeedService.class);
    }

    @Provides
    @Singleton
    SearchService providesSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    @Provides
    @Singleton
    RemoteConfigurationService providesRemoteConfigService(Retrofit retrofit) {
        return retrofit.create(RemoteConfigurationService.class);
    }

    @Provides
    @Singleton
    RatingsConfigurationService providesRatingsService(Retrofit retrofit) {
        return retrofit.create(RatingsConfigurationService.class);
    }

    @Provides
    @Singleton
    NoAdsService providesNoAdService(Retrofit retrofit) {
        return retrofit.create(NoAdsService.class);
    }

    @Provides
    @Singleton
    ProductListService providesProductListService(Retrofit retrofit) {
        return retrofit.create(ProductListService.class);
    }

    @Provides
    @Singleton
    BookmarksService providesBookmarksService(Retrofit retrofit) {
        return retrofit.create(BookmarksService.class);
    }

    @Provides
    @Singleton
    ClosingsFeedService providesClosingsService(Retrofit retrofit) {
        // Here a concrete class receives the Retrofit instance, instead of a Retrofit proxy being
        // returned directly.
        return new ClosingsFeedServiceImpl(retrofit);
    }

    @Provides
    @Singleton
    OrganizationService providesOrganizationService(Retrofit retrofit) {
        return new OrganizationServiceImpl(retrofit);
    }

    @Provides
    @Singleton
    UserhubService providesUserhubService(Retrofit retrofit, Userhub userhub) {
        // The Userhub configuration section is injected as its own object here, whereas the
        // push-segment provider below reads its Userhub from inside Configuration.
        return new UserhubServiceImpl(retrofit, userhub);
    }

    @Provides
    @Singleton
    PushSegmentsService providesPushSegmentsService(Context context, Retrofit retrofit, Configuration configuration) {
        // getUserhub() must return non-null, or getAppId() fails with a NullPointerException while
        // the graph builds this singleton.
        return new PushSegmentsServiceImpl(context, retrofit, configuration.getPush(),
                configuration.getUserhub().getAppId());
    }

    /**
     * The service of the old userhub library. Nothing injected asks for it (the app uses
     * {@link UserhubService}), and that library is not available, so it is not built here.
     */
    @Provides
    @Singleton
    UserHubService providesOldUserHubService(Context context, Configuration configuration) {
        // Any injection site that requests UserHubService makes the component throw this exception
        // at the moment the object is requested, not when the component is built.
        throw new UnsupportedOperationException("the old userhub library is not available; use UserhubService");
    }
}

/*
 * Dagger component for the whole app, built from eleven modules, whose `@Singleton` bindings live
 * as long as the one component instance does. Each `inject` method fills the `@Inject` members of
 * the Android activity, fragment or service passed to it. Classes that declare their own injected
 * fields need their own overload here.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.SilentPushIntentService;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class, ServiceModule.class, StoreModule.class,
        RepositoryModule.class, UserHubModule.class, NoAdsModule.class, RatingsCardModule.class,
        SettingsModule.class, ViewModule.class, NewsTabsModule.class})
public interface DiComponent {
    // Dagger injects by the parameter's declared type, and Java picks the overload by the
    // argument's compile-time type. Passing a subclass through this method fills only the members
    // declared on `BaseActivity` and its superclasses.
    void inject(BaseActivity activity);

    void inject(ArticleListActivity2 activity);

    void inject(BookmarksActivity activity);

    void inject(LoginPromptActivity activity);

    void inject(ClosingsLoginActivity activity);

    void inject(OrganizationSearchActivity activity);

    void inject(LoginActivity activity);

    void inject(OnBoardingActivity activity);

    void inject(OnboardingPushSettingActivity activity);

    void inject(WSIRadarActivity activity);

    void inject(ContinuousVideoPlaybackActivity activity);

    // Fragments and the push service are injected through the same component, so they get the same
    // singleton instances as the activities.
    void inject(ContinuousVideoPlaybackFragment2 fragment);

    void inject(NewsTabsActivity activity);

    void inject(SettingsActivity activity);

    void inject(PushSettingsActivity activity);

    void inject(FeedActivity activity);

    void inject(FeaturedAssetFragment fragment);

    void inject(MediaGalleryActivity activity);

    void inject(ClosingsActivity activity);

    void inject(SilentPushIntentService service);
}

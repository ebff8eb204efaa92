/*
 * Checks that the test application, a NewsApplication, exposes a DI component, and that building
 * OldNewsTabsActivity fills BaseActivity's configuration, preferences, analytics and
 * remote-configuration fields. Two activities built one after the other get the same analytics
 * service instance.
 */
package com.fenbevex.newsapps.view.base;

import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.view.newstabs.OldNewsTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndItsComponentInjectsActivities() {
        NewsApplication application = (NewsApplication) RuntimeEnvironment.getApplication();
        assertNotNull(application.getDiComponent());
        BaseActivity activity = Robolectric.buildActivity(OldNewsTabsActivity.class).setup().get();
        assertNotNull(activity.configuration);
        assertNotNull(activity.sharedPreferences);
        assertNotNull(activity.analyticsService);
        assertNotNull(activity.remoteConfiguration);
        // singletons: a second activity gets the same ones
        BaseActivity second = Robolectric.buildActivity(OldNewsTabsActivity.class).setup().get();
        // assertSame checks identity, not equals, so both activities must share one instance.
        assertSame(activity.analyticsService, second.analyticsService);
    }
}

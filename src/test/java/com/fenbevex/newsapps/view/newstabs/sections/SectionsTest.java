/*
 * Walks the Sections tab. It checks the served list of sections in order, opens Local News into a
 * FeedActivity that still shows that feed after being recreated, and checks that Contact Us loads
 * its page in NewsAppWebActivity's WebView. sections and localNews both run a layout pass before
 * reading visible text, so they can be called again and again inside idleUntil.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void theSectionsTabListsTheServedSectionsAndOpensAFeedAndAnInternalLink() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Sections"));
        // Waiting for "Local News" comes first so the prefix check runs on a loaded list. Each
        // label ends in "\n", which makes startsWith test the order as well, for example the
        // "Saved" heading before "Saved Stories".
        Backend.idleUntil(() -> sections(tabs.get()).contains("Local News"));
        assertTrue(sections(tabs.get()), sections(tabs.get()).startsWith(
                "Saved\nSaved Stories\nNews\nLocal News\nPolitics\nBusiness\nHealth\nEducation\nSports & Entertainment\nSports\n"));

        assertTrue(Backend.click(tabs.get(), "Local News"));
        Intent intent = shadowOf(tabs.get()).getNextStartedActivity();
        tabs.pause().stop();
        ActivityController<FeedActivity> feed = Robolectric.buildActivity(FeedActivity.class, intent).setup();
        Backend.idleUntil(() -> localNews(feed.get()));
        // made anew, as on a tablet's rotation, the screen shows the feed again
        feed.recreate();
        // After recreate, feed.get() returns the rebuilt activity, so the same check runs on the
        // new instance.
        Backend.idleUntil(() -> localNews(feed.get()));
        // The order restart, start, resume matches an activity returning from the stopped state;
        // only then is the tab clicked again.
        tabs.restart().start().resume();

        Backend.idleUntil(() -> Backend.click(tabs.get(), "Contact Us"));
        Intent link = shadowOf(tabs.get()).getNextStartedActivity();
        NewsAppWebActivity page = Robolectric.buildActivity(NewsAppWebActivity.class, link).setup().get();
        // The address is read from the WebView's last loaded URL rather than from the intent,
        // which shows the page was actually loaded.
        assertEquals("http://localhost:8089/pages/contact", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Whether the feed screen shows the Local News feed. */
    private static boolean localNews(FeedActivity feed) {
        // Lays out first, then requires the feed title, the BREAKING label and the first headline
        // in that order at the top of the screen.
        Backend.layout(feed);
        return Backend.visibleText(feed.getWindow().getDecorView())
                .startsWith("Local News\nBREAKING\nDowntown water main break closes three blocks of Meridian Street\n");
    }

    /** What the Sections tab shows. */
    private static String sections(NewsTabsActivity tabs) {
        // Only a SectionsFeedFragment that has a view counts; otherwise "" is returned, so the
        // caller's wait keeps going.
        Backend.layout(tabs);
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof SectionsFeedFragment && f.getView() != null) return Backend.visibleText(f.getView());
        }
        return "";
    }
}

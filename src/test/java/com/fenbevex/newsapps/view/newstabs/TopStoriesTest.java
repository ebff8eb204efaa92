/*
 * Checks the Top Stories screen of the tabs: its segment labels and first headline, and that
 * scrolling to the last row appends a further page. The @Before hook builds an onboarded
 * NewsTabsActivity and keeps its stories list, which both tests read.
 */
package com.fenbevex.newsapps.view.newstabs;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopStoriesTest {

    private NewsTabsActivity activity;
    private RecyclerView stories;

    @Before
    public void startOnboarded() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // The stories list is looked up once here and shared by both tests, so neither test has to
        // find it again.
        stories = Backend.stories(activity, 2);
    }

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void storiesSegmentShowsTheFirstHeadlineOfTheNewsFeed() {
        String text = Backend.visibleText(activity.getWindow().getDecorView());
        assertTrue(text, text.contains("Top Stories"));
        assertTrue(text, text.contains("Stories"));
        assertTrue(text, text.contains("Videos"));
        assertTrue(text, text.contains("Downtown water main break closes three blocks of Meridian Street"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        // The item count before scrolling marks the first page; if it held 10 rows, any count
        // above 10 passes. Layout runs on every check so that the scroll to the last row takes
        // effect.
        int firstPage = stories.getAdapter().getItemCount();
        stories.scrollToPosition(firstPage - 1);
        Backend.idleUntil(() -> {
            Backend.layout(activity);
            return stories.getAdapter().getItemCount() > firstPage;
        });
    }
}

/*
 * Exercises the Search tab. It checks a term's results in the Stories and Videos scopes, opens
 * results into the article and video screens, searches a term containing an ampersand, and checks
 * that a one-letter term is refused. searchTab brings an onboarded tabs activity to a shown
 * SearchFragment, and search(tabs, term) types and submits the term. results returns the visible
 * text of the child SearchResultsFragment whose scope equals the fragment's current scope, so
 * selecting a tab in tabLayout changes what results reads.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Titles served by the test Backend: STORY and FILM appear under Stories, VIDEO only under
     * Videos.
     */
    private static final String STORY = "Historic Fountain Square theater reopens after two-year restoration";
    private static final String FILM = "Indie film shot in Indianapolis premieres at festival";
    private static final String VIDEO = "Watch: first look inside the restored Fountain Square theater";

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void aTermFindsTwoStoriesAndOneVideoAndTheResultsOpen() throws Exception {
        NewsTabsActivity tabs = searchTab();
        search(tabs, "theater");
        // Both story titles must be present before the video's absence is checked, so the negative
        // assertion runs on loaded results.
        Backend.idleUntil(() -> results(tabs).contains(STORY) && results(tabs).contains(FILM));
        assertFalse(results(tabs).contains(VIDEO));

        // The click only records an intent; the article screen is built from that intent and
        // waited on until it shows FILM.
        Backend.click(tabs, FILM);
        Intent article = shadowOf(tabs).getNextStartedActivity();
        ArticleListActivity2 story = Robolectric.buildActivity(ArticleListActivity2.class, article).setup().get();
        Backend.idleUntil(() -> {
            Backend.layout(story);
            return Backend.visibleText(story.getWindow().getDecorView()).contains(FILM);
        });

        // Selecting the tab at index 1 switches the current scope, and with it the page that
        // results reads, to Videos.
        search(tabs).tabLayout.getTabAt(1).select();
        Backend.idleUntil(() -> results(tabs).contains(VIDEO));
        assertFalse(results(tabs).contains(STORY));
        Backend.click(tabs, VIDEO);
        Intent video = shadowOf(tabs).getNextStartedActivity();
        ContinuousVideoPlaybackActivity player = Robolectric.buildActivity(ContinuousVideoPlaybackActivity.class, video).setup().get();
        Backend.idleUntil(() -> {
            Backend.layout(player);
            return Backend.visibleText(player.getWindow().getDecorView()).contains(VIDEO);
        });
    }

    @Test
    public void aTermWithAnAmpersandIsSearchedWhole() throws Exception {
        NewsTabsActivity tabs = searchTab();
        search(tabs, "Q&A");
        // FILM matches "Q&A" and STORY does not, which shows that the whole term, ampersand
        // included, reached the search.
        Backend.idleUntil(() -> results(tabs).contains(FILM));
        assertFalse(results(tabs).contains(STORY));
    }

    @Test
    public void aOneLetterTermIsRefusedWithoutSearching() throws Exception {
        NewsTabsActivity tabs = searchTab();
        search(tabs, "t");
        // The refusal dialog is already up right after the tap, so no wait is needed; its message
        // names the three-character minimum.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Search queries must contain 3 characters.", shadowOf(alert).getMessage().toString());
        // The half-second pause gives any search the tap might have started time to arrive before
        // the page is read; "Enter a search term." then shows that none ran.
        Thread.sleep(500);
        Backend.layout(tabs);
        assertEquals("Enter a search term.\n", results(tabs));
        // The second scope is checked as well, so neither page received results.
        search(tabs).tabLayout.getTabAt(1).select();
        assertEquals("Enter a search term.\n", results(tabs));
    }

    /** From the start: the Search tab, shown. */
    private static NewsTabsActivity searchTab() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // The tap and the check that the fragment's view is shown are both waited on, so callers
        // get a view they can type into.
        Backend.idleUntil(() -> Backend.click(tabs, "Search"));
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            return search(tabs) != null && search(tabs).getView().isShown();
        });
        return tabs;
    }

    private static SearchFragment search(NewsTabsActivity tabs) {
        // Returns the first SearchFragment among the activity's top-level fragments, or null when
        // none is attached yet.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) return (SearchFragment) f;
        }
        return null;
    }

    /** Types the term and taps Search. */
    private static void search(NewsTabsActivity tabs, String term) {
        // Assumes searchTab has already run: both the fragment and its view must exist here.
        View view = search(tabs).getView();
        ((TextView) view.findViewById(R.id.search_edit_txt)).setText(term);
        view.findViewById(R.id.search_button).performClick();
    }

    /** What the page of the selected scope (Stories or Videos) shows. */
    private static String results(NewsTabsActivity tabs) {
        // Layout comes first so the child pages reflect the latest scope selection. If no page of
        // the current scope exists yet, "" is returned and contains conditions stay false.
        Backend.layout(tabs);
        SearchFragment search = search(tabs);
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultsFragment && ((SearchResultsFragment) f).getScope() == search.getCurrentScope()) {
                return Backend.visibleText(f.getView());
            }
        }
        return "";
    }
}

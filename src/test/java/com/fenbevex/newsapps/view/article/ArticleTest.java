/*
 * Drives the article reader end to end under Robolectric against Backend. Each test starts from
 * the tabs screen, takes the Stories list, taps a card, and builds ArticleListActivity2 from the
 * intent that the tap started. A page of the reader's PageableViewPager is found through the
 * ArticleFragment whose position matches the current item. One test checks a story's byline and
 * body, a swipe to the next story, and opening that story's photo gallery. The other pages to a
 * premium story and checks that only its excerpt shows. Backend.processEnded runs after each test.
 */
package com.fenbevex.newsapps.view.article;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.utils.EmptyActivity;
import com.fenbevex.newsapps.view.base.PageableViewPager;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static final String SECOND = "City council approves new bike lanes along Massachusetts Avenue";
    private static final String THIRD = "Historic Fountain Square theater reopens after two-year restoration";
    private static final String PREMIUM = "Investigation: Inside the city's pothole repair backlog";

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void openTheSecondStorySwipeToTheNextAndOpenItsPhotos() throws Exception {
        // Asking for more than two items ensures the second story's card exists before it is
        // looked for.
        ArticleListActivity2 article = openStory(topStories(2), SECOND);
        PageableViewPager pager = article.findViewById(R.id.article_pager);
        View page = currentPage(article, pager);
        String text = Backend.visibleText(page);
        assertTrue(text, text.contains(SECOND));
        assertTrue(text, text.contains("Posted Jun 12, 2024 by Mark Ellison"));
        // The body is loaded into a WebView with loadDataWithBaseURL. The shadow records the data
        // of the last such call, so the body text is read from there rather than from the visible
        // text.
        String body = shadowOf((WebView) page.findViewById(R.id.content_web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("The 6-3 vote funds two miles of protected lanes by next spring."));

        // This is an animated swipe, so the new page may not be laid out at once; hence the wait
        // for the next story's title.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        Backend.idleUntil(() -> {
            Backend.layout(article);
            return Backend.visibleText(currentPage(article, pager)).contains(THIRD);
        });
        // getNextStartedActivity removes the intent it returns. Taking the EmptyActivity start
        // queued by the page change here leaves the gallery intent as the next one read below.
        assertEquals(EmptyActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        currentPage(article, pager).findViewById(R.id.media_count_view).performClick();
        Intent galleryIntent = shadowOf(article).getNextStartedActivity();
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent).setup().get();
        Backend.layout(gallery);
        // The gallery title gives the photo's position out of the total: the first of three.
        assertEquals("1 of 3", gallery.getTitle().toString());
        assertTrue(Backend.visibleText(gallery.getWindow().getDecorView()).contains(THIRD + " (photo 1)"));
    }

    @Test
    public void aPremiumStoryBehindThePaywallShowsOnlyItsExcerpt() throws Exception {
        // the premium story is on the third page: load all pages, open a story, swipe to it
        RecyclerView stories = topStories(30);
        // A null title opens the last non-empty card shown, whichever story that is.
        ArticleListActivity2 article = openStory(stories, null);
        PageableViewPager pager = article.findViewById(R.id.article_pager);
        // Starts at the last page and steps back one page at a time, without animation and laying
        // out after each step, until the current page shows the premium title.
        for (int i = pager.getAdapter().getCount() - 1; !Backend.visibleText(currentPage(article, pager)).contains(PREMIUM); i--) {
            pager.setCurrentItem(i, false);
            Backend.layout(article);
        }
        View page = currentPage(article, pager);
        // Behind the paywall the full-body view is gone and the excerpt view is shown instead.
        assertEquals(View.GONE, page.findViewById(R.id.content_web_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.excerpt_webview).getVisibility());
        String excerpt = shadowOf((WebView) page.findViewById(R.id.excerpt_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(excerpt, excerpt.contains("WXYZ Insider: records show 4,000 open repair requests."));
    }

    /** From the start: the Stories list once it holds that many items (scrolled to its end to load more). */
    private static RecyclerView topStories(int moreThan) throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        return Backend.stories(Robolectric.buildActivity(NewsTabsActivity.class).setup().get(), moreThan);
    }

    /** Taps the card of that story (scrolling down to it), or the last card shown if title is null. */
    private static ArticleListActivity2 openStory(RecyclerView stories, String title) {
        // The list's context is the tabs activity itself, so the intents that activity started are
        // read from its shadow.
        NewsTabsActivity tabs = (NewsTabsActivity) stories.getContext();
        // A one-element array lets the lambda store the card it finds, because captured locals
        // must be effectively final.
        View[] card = new View[1];
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            for (int i = 0; i < stories.getChildCount(); i++) {
                String text = Backend.visibleText(stories.getChildAt(i));
                // Later matches overwrite earlier ones, so with a null title the last child with
                // any text wins.
                if (title == null ? !text.isEmpty() : text.contains(title)) card[0] = stories.getChildAt(i);
            }
            // Nothing has matched yet, so the list scrolls down 300 pixels and the next check sees
            // new rows.
            if (card[0] == null) stories.scrollBy(0, 300);
            return card[0] != null;
        });
        card[0].performClick();

        Intent intent = shadowOf(tabs).getNextStartedActivity();
        ArticleListActivity2 article = Robolectric.buildActivity(ArticleListActivity2.class, intent).setup().get();
        // With no title, the card's own text, trimmed, is what the reader must show before this
        // method returns.
        String shown = title != null ? title : Backend.visibleText(card[0]).trim();
        Backend.idleUntil(() -> {
            Backend.layout(article);
            return Backend.visibleText(article.getWindow().getDecorView()).contains(shown);
        });
        return article;
    }

    private static View currentPage(ArticleListActivity2 article, PageableViewPager pager) {
        // The pager keeps several fragments attached at once; only the one at the current item
        // counts.
        for (Fragment f : article.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment && ((ArticleFragment) f).getPosition() == pager.getCurrentItem()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }
}

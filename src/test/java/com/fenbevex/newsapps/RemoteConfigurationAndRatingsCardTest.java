/*
 * Drives whole app starts under Robolectric against the local StubServer. One test checks that a
 * remote configuration from the server is saved to a file, used only from the next start on, and
 * dropped after an app update. The other tests check that the ratings card appears at position 5
 * after two opens and stories read, and that it leads either to the store page or to a feedback
 * email. Each test starts with the server override cleared and the user onboarded, and ends by
 * resetting process statics; restart() starts a new process inside the same JVM.
 */
package com.fenbevex.newsapps;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItemAdapter;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigurationAndRatingsCardTest {

    /**
     * Headlines the tests look for in the stories list and the article pager; the swipes expect
     * them in this order.
     */
    private static final String FIRST = "Downtown water main break closes three blocks of Meridian Street";
    private static final String SECOND = "City council approves new bike lanes along Massachusetts Avenue";
    private static final String THIRD = "Historic Fountain Square theater reopens after two-year restoration";

    @Before
    public void remoteConfigurationFromTheServer() throws Exception {
        // The server is static and shared by every test in the JVM, so an override left by an
        // earlier test is cleared first.
        Backend.start().overrideConfiguration(null);
        // Onboarding and the push opt-in are marked done before any activity is built.
        Backend.onboarded(RuntimeEnvironment.getApplication());
    }

    @After
    public void end() {
        // Resets the statics after each test, so the next test's start builds its singletons and
        // FirebaseApp anew.
        Backend.processEnded();
    }

    @Test
    public void aChangedRemoteConfigurationIsSavedAndUsedAtTheNextStartUntilAnAppUpdate() throws Exception {
        // The server now serves a configuration that renames the news tab.
        Backend.start().overrideConfiguration("{\"feature-rename\": {\"news\": \"Headlines\"}}");
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote-configuration.json");
        NewsTabsActivity first = start();
        // The first start saves the fetched configuration, yet still shows the shipped title.
        Backend.idleUntil(saved::exists);
        assertEquals("Top Stories", firstTab(first));

        restart();
        NewsTabsActivity second = start();
        // After the restart, the saved copy supplies the new title.
        assertEquals("Headlines", firstTab(second));

        // an update of the app drops the saved copy: the shipped configuration again until the next refresh
        Utils.setLatestAppVersion(RuntimeEnvironment.getApplication(), "6.39.0.2022010100");
        restart();
        NewsTabsActivity updated = start();
        assertEquals("Top Stories", firstTab(updated));
    }

    @Test
    public void ratingsCardAtItsPositionGoesFromFiveStarsToTheStorePageAndThanks() throws Exception {
        // Five stars and submit lead to the store prompt.
        View card = ratingsCardAfterTwoOpensAndTwoStories();
        card.findViewById(R.id.star_5).performClick();
        card.findViewById(R.id.btn_submit_stars).performClick();
        click(card, "Thanks! Would you rate us on Google Play?", "Rate Now");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent opens the market page for the app's own package.
        assertEquals("market://details?id=com.fenbevex.newsapps", store.getDataString());
        // The list is taken while the card is still attached to it, so it can be polled after
        // Close.
        RecyclerView stories = (RecyclerView) card.getParent();
        click(card, "Thanks for rating WXYZ!", "Close");
        // Polls every adapter position until none has the ratings view type.
        Backend.idleUntil(() -> !hasRatingsCard(stories));

        // answered and closed: not shown again at the next start
        restart();
        // A list of more than five items would have room for position 5, so the card's absence is
        // real.
        assertFalse(hasRatingsCard(Backend.stories(start(), 5)));
    }

    @Test
    public void ratingsCardWithTwoStarsSendsFeedbackToTheConfiguredAddress() throws Exception {
        View card = ratingsCardAfterTwoOpensAndTwoStories();
        card.findViewById(R.id.star_2).performClick();
        card.findViewById(R.id.btn_submit_stars).performClick();
        click(card, "Sorry to hear that. Would you tell us how to improve?", "Send Feedback");
        // The mail goes through a chooser, and the email intent itself is its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@wxyz.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(card, "Thanks for your feedback!", "Close");
    }

    /**
     * From the start: the user opens the app, opens a story and swipes to two more (the swiped-to ones count as
     * read), and opens the app again; the Stories list then holds the ratings card at app-ratings.position (5).
     */
    private View ratingsCardAfterTwoOpensAndTwoStories() throws Exception {
        NewsTabsActivity first = start();
        // Waits until the app has written its ratings-properties file before opening a story.
        Backend.idleUntil(() -> new File(first.getFilesDir(), "ratings-properties").exists());
        RecyclerView stories = Backend.stories(first, 5);
        // Only laid-out children are searched, so FIRST must be among the rows shown on the first
        // screen.
        for (int i = 0; i < stories.getChildCount(); i++) {
            if (Backend.visibleText(stories.getChildAt(i)).contains(FIRST)) stories.getChildAt(i).performClick();
        }
        // The click only records an intent, and the article screen is built from that intent by
        // hand.
        ArticleListActivity2 article = Robolectric.buildActivity(ArticleListActivity2.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ViewPager pager = article.findViewById(R.id.article_pager);
        Backend.idleUntil(() -> {
            Backend.layout(article);
            return Backend.visibleText(article.getWindow().getDecorView()).contains(FIRST);
        });
        for (String next : new String[]{SECOND, THIRD}) {
            // Each swipe waits for the next headline before the following swipe, so the pager must
            // hold FIRST, SECOND and THIRD in that order.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            Backend.idleUntil(() -> {
                Backend.layout(article);
                return Backend.visibleText(article.getWindow().getDecorView()).contains(next);
            });
        }

        restart();
        RecyclerView again = Backend.stories(start(), 5);
        Backend.idleUntil(() -> {
            // Scrolls and lays out on every round until position 5 is bound; a null holder or
            // another holder type keeps the wait going.
            again.scrollToPosition(5);
            Backend.layout((NewsTabsActivity) again.getContext());
            RecyclerView.ViewHolder holder = again.findViewHolderForAdapterPosition(5);
            return holder instanceof RatingsItem.ViewHolder && Backend.visibleText(holder.itemView).contains("How would you rate the WXYZ app?");
        });
        return again.findViewHolderForAdapterPosition(5).itemView;
    }

    /**
     * Builds and fully starts NewsTabsActivity, then waits until the stories list holds more than
     * five items, scrolling for more pages if needed.
     */
    private static NewsTabsActivity start() {
        NewsTabsActivity activity = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        Backend.stories(activity, 5);
        return activity;
    }

    private static boolean hasRatingsCard(RecyclerView stories) {
        for (int i = 0; i < stories.getAdapter().getItemCount(); i++) {
            // Checks adapter view types rather than bound views, so a card scrolled out of view
            // still counts.
            if (stories.getAdapter().getItemViewType(i) == NewsViewItemAdapter.Types.RATINGS.getTypeCode()) return true;
        }
        return false;
    }

    /** The first tab's title. */
    private static String firstTab(NewsTabsActivity activity) {
        Backend.layout(activity);
        // The first TextView under the bottom navigation, in depth-first order, is taken as the
        // first tab's title.
        return Backend.views(activity.findViewById(R.id.bottom_navigation), TextView.class).get(0).getText().toString();
    }

    /** Waits for the card to show that text, then taps its button with that label. */
    private static void click(View card, String text, String button) {
        Backend.idleUntil(() -> {
            // Lays out the card's activity on every round, so text bound since the last pass
            // becomes visible.
            Backend.layout((NewsTabsActivity) card.getContext());
            return Backend.visibleText(card).contains(text);
        });
        for (TextView view : Backend.views(card, TextView.class)) {
            // Only a shown view whose whole text equals the label matches.
            if (view.isShown() && button.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        // The failure message lists what the card did show, which helps find a changed label.
        throw new AssertionError("no button " + button + " in " + Backend.visibleText(card));
    }

    /** What a process restart does: the statics of the ended process are gone and the Application starts again. */
    private static void restart() {
        // Statics go first, then onCreate runs again on the same Application object, as at the
        // start of a new process.
        Backend.processEnded();
        RuntimeEnvironment.getApplication().onCreate();
    }
}

/*
 * Robolectric tests of video playback on two paths: the continuous player opened from the first
 * card of the tabs' second segment, and an article's featured video. Playback state is reached
 * through fragment tags ("current_video_fragment", "video_playback_fragment", "video_fragment")
 * and, by reflection, the private fields "player", "adTag" and "adsController". play advances the
 * system clock 50 ms for each check, so that videos can run to their end. Setup goes through
 * Backend, and processEnded runs after each test.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.article.ArticleFragment;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment;
import com.fenbevex.newsapps.view.base.PageableViewPager;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void aVideoCardPlaysItsStreamAfterThePreRollThenTheFeedsNextVideo() throws Exception {
        ContinuousVideoPlaybackActivity playback = openTheFirstCardOfTheVideosSegment();
        // The wait holds until the current fragment's content player has a media item, which is
        // what prepared tests.
        Backend.idleUntil(() -> prepared(contentPlayer(currentVideo(playback))));
        VideoPlaybackFragment first = currentVideo(playback);
        Player player = contentPlayer(first);
        assertEquals("http://localhost:8089/media/video-drone-view-of-the.mp4",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Video: Drone view of the Meridian Street water main repair", playback.toolbar.getTitle().toString());
        // The ad tag is read from the private field by reflection; only its prefix and a few
        // parameters are asserted.
        String adTag = (String) field(first, "adTag");
        assertTrue(adTag, adTag.startsWith("https://pubads.g.doubleclick.net/gampad/ads?env=vp&"));
        assertTrue(adTag, adTag.contains("&iu=/1234567/app.wxyz/local&ad_rule=2&"));
        // the pre-roll comes first: the content waits for IMA's answer to the ad request
        assertNull(first.playerView.getPlayer());
        assertFalse(player.getPlayWhenReady());

        // IMA's ads loader answers from its JavaScript in a WebView, which can't run here: the request goes
        // unanswered. Given the error IMA reports for a failed request, the app's listener plays the content
        ((AdErrorEvent.AdErrorListener) field(first, "adsController")).onAdError(failedRequest());
        // Once the listener has the error, the content player is attached to the view and set to
        // play.
        assertSame(player, first.playerView.getPlayer());
        assertTrue(player.getPlayWhenReady());
        // The player view's own pause and play buttons switch playWhenReady off and on.
        first.playerView.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        first.playerView.findViewById(R.id.exo_play).performClick();
        assertTrue(player.getPlayWhenReady());

        // played to its end (one second): the feed's next video follows, without a pre-roll (ad cadence 2)
        play(() -> currentVideo(playback) != first && prepared(contentPlayer(currentVideo(playback))));
        VideoPlaybackFragment second = currentVideo(playback);
        Player next = contentPlayer(second);
        assertEquals("http://localhost:8089/media/highlights-pacers-clinch-playoff-spot.mp4",
                next.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Highlights: Pacers clinch playoff spot in overtime", playback.toolbar.getTitle().toString());
        assertSame(next, second.playerView.getPlayer());
        assertTrue(next.getPlayWhenReady());
    }

    @Test
    public void anArticlesFeaturedVideoPlaysMutedAndItsMuteButtonTurnsTheSoundOnAndOff() throws Exception {
        ArticleListActivity2 article = openStory("Storms bring heavy rain and gusty winds tonight");
        FeaturedAssetFragment featured = featuredAsset(article);
        // The featured video's player exists only after the play button is clicked, so that click
        // comes before the wait.
        featured.playButton.performClick();
        Backend.idleUntil(() -> prepared(contentPlayer(featuredVideo(featured))));
        Player player = contentPlayer(featuredVideo(featured));
        assertEquals("http://localhost:8089/media/forecast-update.mp4",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        // A volume of 0 means the video starts muted.
        assertEquals(0f, player.getVolume(), 0f);

        assertTrue(featured.muteButton.isShown());
        featured.muteButton.performClick();
        assertEquals(1f, player.getVolume(), 0f);
        // The main looper is idled between the two clicks, so the work posted by the first click
        // runs before the second.
        shadowOf(getMainLooper()).idle();
        featured.muteButton.performClick();
        assertEquals(0f, player.getVolume(), 0f);
    }

    private static ContinuousVideoPlaybackActivity openTheFirstCardOfTheVideosSegment() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        View root = tabs.getWindow().getDecorView();
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            return !Backend.views(root, TabLayout.class).isEmpty();
        });
        // Selects the tab at index 1.
        Backend.views(root, TabLayout.class).get(0).getTabAt(1).select();
        // A one-element array, because the lambda can only capture effectively final locals; a
        // later list that qualifies overwrites an earlier one.
        View[] card = new View[1];
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            for (RecyclerView list : Backend.views(root, RecyclerView.class)) {
                View first = list.getChildAt(0);
                // A list's first child counts as a video card when it is shown and contains a
                // video_title_text view.
                if (first != null && first.isShown() && first.findViewById(R.id.video_title_text) != null) {
                    card[0] = first;
                }
            }
            return card[0] != null;
        });
        // Robolectric only records the started intent, so the playback activity is built from it
        // by hand.
        card[0].performClick();
        return Robolectric.buildActivity(ContinuousVideoPlaybackActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    /**
     * From the start: loads the three pages of Top Stories, opens the first story and swipes through
     * the stories to that one.
     */
    private static ArticleListActivity2 openStory(String title) throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        RecyclerView stories = Backend.stories(tabs, 30);
        Backend.layout(tabs);
        stories.getChildAt(0).performClick();
        ArticleListActivity2 article = Robolectric.buildActivity(ArticleListActivity2.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        PageableViewPager pager = article.findViewById(R.id.article_pager);
        Backend.idleUntil(() -> {
            Backend.layout(article);
            // Waits until the pager holds at least the 30 stories loaded above.
            return pager.getAdapter() != null && pager.getAdapter().getCount() >= 30;
        });
        // The loop checks the story on screen before it moves, so the pages are visited in order
        // 0, then last, last−1, and so on, until one shows the title.
        for (int i = pager.getAdapter().getCount() - 1; !Backend.visibleText(currentStory(article).getView()).contains(title); i--) {
            pager.setCurrentItem(i, false);
            Backend.layout(article);
        }
        Backend.idleUntil(() -> {
            Backend.layout(article);
            // Waits until the featured asset has a view and its play button is shown, so the test
            // can click it.
            return featuredAsset(article) != null && featuredAsset(article).playButton.isShown();
        });
        return article;
    }

    private static ArticleFragment currentStory(ArticleListActivity2 article) {
        PageableViewPager pager = article.findViewById(R.id.article_pager);
        for (Fragment page : article.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages alive as well, so the story is chosen by matching
            // its position with the current item.
            if (page instanceof ArticleFragment && ((ArticleFragment) page).getPosition() == pager.getCurrentItem()) {
                return (ArticleFragment) page;
            }
        }
        throw new AssertionError("no story at " + pager.getCurrentItem());
    }

    private static FeaturedAssetFragment featuredAsset(ArticleListActivity2 article) {
        for (Fragment child : currentStory(article).getChildFragmentManager().getFragments()) {
            // Only a featured asset that has a view counts; without one the result is null, which
            // openStory's wait allows for.
            if (child instanceof FeaturedAssetFragment && child.getView() != null) return (FeaturedAssetFragment) child;
        }
        return null;
    }

    private static VideoPlaybackFragment featuredVideo(FeaturedAssetFragment featured) {
        ContinuousVideoPlaybackFragment2 continuous = (ContinuousVideoPlaybackFragment2)
                featured.getChildFragmentManager().findFragmentByTag("video_playback_fragment");
        // Both levels are looked up by tag; null until the outer fragment has been added.
        return continuous == null ? null
                : (VideoPlaybackFragment) continuous.getChildFragmentManager().findFragmentByTag("video_fragment");
    }

    /** Lets the clock run on while the players work, until done. */
    private static void play(BooleanSupplier done) {
        Backend.idleUntil(() -> {
            // At 50 ms per check, twenty checks make one second of clock time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static VideoPlaybackFragment currentVideo(ContinuousVideoPlaybackActivity activity) {
        ContinuousVideoPlaybackFragment2 continuous = (ContinuousVideoPlaybackFragment2)
                activity.getSupportFragmentManager().findFragmentByTag("current_video_fragment");
        return continuous == null ? null
                : (VideoPlaybackFragment) continuous.getChildFragmentManager().findFragmentByTag("video_fragment");
    }

    /** The fragment's content player (its ad player is another). */
    private static Player contentPlayer(VideoPlaybackFragment fragment) {
        // Gives null for a null fragment, so callers can chain from currentVideo before a fragment
        // exists.
        return fragment == null ? null : (Player) field(fragment, "player");
    }

    private static boolean prepared(Player player) {
        // A player counts as prepared once it has a current media item, whatever its playback
        // state.
        return player != null && player.getCurrentMediaItem() != null;
    }

    private static AdErrorEvent failedRequest() {
        // Builds the error as a load failure with FAILED_TO_REQUEST_ADS; the user request context
        // is null.
        AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                "There was a problem requesting ads from the server.");
        return new AdErrorEvent() {
            @Override public AdError getError() { return error; }
            @Override public Object getUserRequestContext() { return null; }
        };
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, and
            // any reflection failure becomes an AssertionError carrying the cause.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

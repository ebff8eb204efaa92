package com.fenbevex.newsapps.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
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
        Backend.idleUntil(() -> state(contentPlayer(currentVideo(playback))) == Player.STATE_READY);
        VideoPlaybackFragment first = currentVideo(playback);
        Player player = contentPlayer(first);
        assertEquals("http://localhost:8089/media/video-drone-view-of-the.mp4",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Video: Drone view of the Meridian Street water main repair", playback.toolbar.getTitle().toString());
        String adTag = (String) field(first, "adTag");
        assertTrue(adTag, adTag.startsWith("https://pubads.g.doubleclick.net/gampad/ads?env=vp&"));
        assertTrue(adTag, adTag.contains("&iu=/1234567/app.wxyz/local&ad_rule=2&"));
        // the pre-roll comes first: the content waits for IMA's answer to the ad request
        assertNull(first.playerView.getPlayer());
        assertFalse(player.getPlayWhenReady());

        // IMA's ads loader answers from its JavaScript in a WebView, which can't run here: the request
        // fails, as an ad error to the listener the app gave the loader, and the content plays
        ((AdErrorEvent.AdErrorListener) field(first, "adsController")).onAdError(failedRequest());
        assertSame(player, first.playerView.getPlayer());
        assertTrue(player.getPlayWhenReady());
        first.playerView.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        first.playerView.findViewById(R.id.exo_play).performClick();
        assertTrue(player.getPlayWhenReady());

        // played to its end (one second): the feed's next video follows, without a pre-roll (ad cadence 2)
        play(() -> currentVideo(playback) != first && state(contentPlayer(currentVideo(playback))) == Player.STATE_READY);
        VideoPlaybackFragment second = currentVideo(playback);
        Player next = contentPlayer(second);
        assertEquals("http://localhost:8089/media/highlights-pacers-clinch-playoff-spot.mp4",
                next.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Highlights: Pacers clinch playoff spot in overtime", playback.toolbar.getTitle().toString());
        assertSame(next, second.playerView.getPlayer());
        assertTrue(next.getPlayWhenReady());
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
        Backend.views(root, TabLayout.class).get(0).getTabAt(1).select();
        View[] card = new View[1];
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            for (RecyclerView list : Backend.views(root, RecyclerView.class)) {
                View first = list.getChildAt(0);
                if (first != null && first.isShown() && first.findViewById(R.id.video_title_text) != null) {
                    card[0] = first;
                }
            }
            return card[0] != null;
        });
        card[0].performClick();
        return Robolectric.buildActivity(ContinuousVideoPlaybackActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    /** Lets the clock run on while the players work, until done. */
    private static void play(BooleanSupplier done) {
        Backend.idleUntil(() -> {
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
        return fragment == null ? null : (Player) field(fragment, "player");
    }

    private static int state(Player player) {
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    private static AdErrorEvent failedRequest() {
        AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                "There was a problem requesting ads from the server.");
        return new AdErrorEvent() {
            @Override public AdError getError() { return error; }
            @Override public Object getUserRequestContext() { return null; }
        };
    }

    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

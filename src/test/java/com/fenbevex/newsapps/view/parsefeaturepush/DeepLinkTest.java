/*
 * Robolectric tests that drive deep links and pushes through the real screens. A view intent with
 * the app scheme goes through ParseFeaturePushActivity to NewsTabsActivity, and that intent is
 * then fed to a real tabs activity to check the selected tab. An opened push with a URL action
 * goes through the registered notification listener to ArticleListActivity2, which either shows
 * the story or finishes and hands the URL to the web view. A silent push must end up as a pending
 * JobScheduler job for SilentPushIntentService.
 */
package com.fenbevex.newsapps.view.parsefeaturepush;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.SilentPushIntentService;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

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
public class DeepLinkTest {

    /**
     * JUnit runs this after every test, passing or failing, so Backend.processEnded follows each
     * Backend.start.
     */
    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void weatherDeepLinkOpensTheTabsOnTheWeatherTab() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wxyz://app/weather"));
        ParseFeaturePushActivity parse = Robolectric.buildActivity(ParseFeaturePushActivity.class, link).setup().get();
        // The activity forwards within setup and finishes, leaving the forwarded intent as its
        // next started activity.
        assertTrue(parse.isFinishing());
        Intent next = shadowOf(parse).getNextStartedActivity();
        assertEquals(NewsTabsActivity.class.getName(), next.getComponent().getClassName());

        // The forwarded intent starts a real tabs activity, so the test checks what the intent
        // does, not only where it points.
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class, next).setup().get();
        // Backend.idleUntil re-evaluates this condition, laying the tabs out on each pass, until
        // the weather list is shown with the expected place text.
        Backend.idleUntil(() -> {
            Backend.layout(tabs);
            RecyclerView weather = tabs.findViewById(R.id.weather_recycler);
            return weather != null && weather.isShown() && Backend.visibleText(weather).contains("in Indianapolis, IN");
        });
        ViewGroup tabBar = tabs.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // A tab must be selected exactly when its text is "Weather\n"; the text is also the
            // assertion message, so a failure names the tab.
            assertEquals(Backend.visibleText(tabBar.getChildAt(i)), Backend.visibleText(tabBar.getChildAt(i)).equals("Weather\n"), tabBar.getChildAt(i).isSelected());
        }

        // a link to the app itself, with no path, opens the tabs as they are
        ParseFeaturePushActivity home = Robolectric.buildActivity(ParseFeaturePushActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wxyz://app"))).setup().get();
        Intent tabsAgain = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsTabsActivity.class.getName(), tabsAgain.getComponent().getClassName());
        // Null extras mean no tab was requested, unlike the weather link above.
        assertEquals(null, tabsAgain.getExtras());
    }

    @Test
    public void pushOpenShowsTheLinkedStoryOrElseItsWebPageAndASilentPushGoesToTheService() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        // The links opened below are read back from this activity's shadow, so they are expected
        // to be started from it.
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();

        // An http URL takes the web branch of onNotificationOpened, so a story screen with this
        // story's headline is expected.
        open("http://localhost:8089/stories/city-council-approves-new-bike");
        ArticleListActivity2 story = Robolectric.buildActivity(ArticleListActivity2.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> {
            Backend.layout(story);
            return Backend.visibleText(story.getWindow().getDecorView()).contains("City council approves new bike lanes along Massachusetts Avenue");
        });

        // A slug the backend does not know: the story screen finishes and opens the original URL
        // in NewsAppWebActivity.
        open("http://localhost:8089/stories/no-such-story");
        ArticleListActivity2 missing = Robolectric.buildActivity(ArticleListActivity2.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        Backend.idleUntil(missing::isFinishing);
        Intent web = shadowOf(missing).getNextStartedActivity();
        assertEquals(NewsAppWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8089/stories/no-such-story", web.getStringExtra(WebViewActivity.URL));

        // A bundle without actions, delivered with notificationPosted false, takes the silent
        // path; its one key serves only as payload here.
        Bundle silent = new Bundle();
        silent.putString("force-purchase-card", "true");
        ((NewsApplication) RuntimeEnvironment.getApplication()).getAirshipReady().getAirshipListener().onPushReceived(new PushMessage(silent), false);
        // as a job, not a started service, which Android refuses to an app in the background
        JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        // get(0) takes the first pending job to be the one the silent push enqueued, and its
        // service must be SilentPushIntentService.
        assertEquals(SilentPushIntentService.class.getName(), job.getService().getClassName());
    }

    /** What Airship does when the user opens a notification whose action opens that URL. */
    private static void open(String url) {
        Bundle push = new Bundle();
        // Builds the shape linkFrom reads: a JSON object string under the actions key with the URL
        // as the "^u" value; the URL is spliced in unescaped, so it must contain no quotes.
        push.putString("com.urbanairship.actions", "{\"^u\":\"" + url + "\"}");
        // Goes through the listener registered on the shared Airship instance, so the app's own
        // wiring is exercised; true means a link was found and an activity was started.
        assertTrue(UAirship.shared().getPushManager().getNotificationListener().onNotificationOpened(new PushMessage(push)));
    }
}

package com.fenbevex.newsapps.view.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private static final String HEADLINE = "Downtown water main break closes three blocks of Meridian Street";

    @Test
    public void bookmarkAStoryAfterCreatingAnAccountSeeItInSavedStoriesAndRemoveIt() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        Backend.idleUntil(() -> click(tabs.get(), HEADLINE));
        ActivityController<ArticleListActivity2> article = startNext(tabs, ArticleListActivity2.class);
        Backend.idleUntil(() -> menuItemShown(article.get(), R.id.action_bookmark));
        toolbar(article.get()).getMenu().performIdentifierAction(R.id.action_bookmark, 0);

        // not logged in: the prompt asks first, then the user creates an account
        ActivityController<LoginPromptActivity> prompt = startNext(article, LoginPromptActivity.class);
        assertTrue(text(prompt.get()), text(prompt.get()).contains("One account to bookmark stories and stay connected with WXYZ"));
        click(prompt.get(), "Continue with email");
        ActivityController<LoginActivity> login = startNext(prompt, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.register_email_edt)).setText("saver@example.com");
        Backend.views(login.get().getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText("secret2");
        login.get().findViewById(R.id.submit_button).performClick();
        Backend.idleUntil(() -> login.get().isFinishing());
        back(login, prompt);
        assertTrue(prompt.get().isFinishing());
        back(prompt, article);
        // the article saves the bookmark it was asked for
        Backend.idleUntil(() -> menuItemShown(article.get(), R.id.action_unbookmark));
        article.get().onBackPressed();
        back(article, tabs);

        Backend.idleUntil(() -> click(tabs.get(), "Sections"));
        Backend.idleUntil(() -> click(tabs.get(), "Saved Stories"));
        ActivityController<BookmarksActivity> saved = startNext(tabs, BookmarksActivity.class);
        Backend.idleUntil(() -> text(saved.get()).contains(HEADLINE));

        Backend.views(saved.get().getWindow().getDecorView(), BookmarkButton.class).get(0).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(saved.get());
        Backend.idleUntil(() -> prefs.getStringSet("bookmark_set", null).isEmpty()); // the server has answered
        saved.pause().stop().restart().start().resume();
        Backend.idleUntil(() -> text(saved.get()).contains("You have no bookmarks yet."));
        assertFalse(text(saved.get()).contains(HEADLINE));
    }

    /** Starts the activity that one started, as Android would, that one going to the background. */
    private static <T extends Activity> ActivityController<T> startNext(ActivityController<? extends Activity> from, Class<T> type) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        from.pause().stop();
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The finished activity goes away and the one under it comes back. */
    private static void back(ActivityController<? extends Activity> finished, ActivityController<? extends Activity> under) {
        finished.pause().stop().destroy();
        under.restart().start().resume();
    }

    private static Toolbar toolbar(Activity activity) {
        return Backend.views(activity.getWindow().getDecorView(), Toolbar.class).get(0);
    }

    private static boolean menuItemShown(Activity activity, int id) {
        Backend.layout(activity);
        MenuItem item = toolbar(activity).getMenu().findItem(id);
        return item != null && item.isVisible();
    }

    private static String text(Activity activity) {
        Backend.layout(activity);
        return Backend.visibleText(activity.getWindow().getDecorView());
    }

    /** Clicks the first shown view with that text (or its nearest clickable parent), scrolling the lists down to find it. */
    private static boolean click(Activity activity, String label) {
        Backend.layout(activity);
        for (int i = 0; i < 10; i++) {
            for (TextView view : Backend.views(activity.getWindow().getDecorView(), TextView.class)) {
                if (!view.isShown() || !label.contentEquals(view.getText())) continue;
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                return target.performClick();
            }
            for (RecyclerView list : Backend.views(activity.getWindow().getDecorView(), RecyclerView.class)) {
                if (list.isShown()) list.scrollBy(0, 300);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}

/*
 * Walks a bookmarking flow across several activities under Robolectric. From the tabs screen, a
 * headline opens the article reader. Its bookmark action sends a logged-out user to
 * LoginPromptActivity and then to LoginActivity to register. Going back down the stack leaves the
 * article bookmarked. The story then shows under Sections, Saved Stories, and tapping its
 * BookmarkButton empties the stored set. Each next screen is built with Backend.startNext from the
 * intent the previous screen started, and Backend.back returns control to the screen below.
 */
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
        // Retried until Backend.click succeeds, since the headline only appears after the feed has
        // loaded.
        Backend.idleUntil(() -> Backend.click(tabs.get(), HEADLINE));
        ActivityController<ArticleListActivity2> article = Backend.startNext(tabs, ArticleListActivity2.class);
        // The bookmark action is only triggered once the toolbar menu shows it.
        Backend.idleUntil(() -> menuItemShown(article.get(), R.id.action_bookmark));
        toolbar(article.get()).getMenu().performIdentifierAction(R.id.action_bookmark, 0);

        // not logged in: the prompt asks first, then the user creates an account
        ActivityController<LoginPromptActivity> prompt = Backend.startNext(article, LoginPromptActivity.class);
        assertTrue(Backend.text(prompt.get()), Backend.text(prompt.get()).contains("One account to bookmark stories and stay connected with WXYZ"));
        Backend.click(prompt.get(), "Continue with email");
        ActivityController<LoginActivity> login = Backend.startNext(prompt, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.register_email_edt)).setText("saver@example.com");
        // Several EditTexts may carry password_edt; only the one currently shown is filled.
        Backend.views(login.get().getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText("secret2");
        login.get().findViewById(R.id.submit_button).performClick();
        // Waits until the login screen finishes itself after submit.
        Backend.idleUntil(() -> login.get().isFinishing());
        Backend.back(login, prompt);
        // Back from a successful login, the prompt must close itself so that control returns to
        // the article.
        assertTrue(prompt.get().isFinishing());
        Backend.back(prompt, article);
        // the article saves the bookmark it was asked for
        Backend.idleUntil(() -> menuItemShown(article.get(), R.id.action_unbookmark));
        article.get().onBackPressed();
        Backend.back(article, tabs);

        Backend.idleUntil(() -> Backend.click(tabs.get(), "Sections"));
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Saved Stories"));
        ActivityController<BookmarksActivity> saved = Backend.startNext(tabs, BookmarksActivity.class);
        Backend.idleUntil(() -> Backend.text(saved.get()).contains(HEADLINE));

        // Only one story has been bookmarked in this test, so the first BookmarkButton belongs to
        // the headline.
        Backend.views(saved.get().getWindow().getDecorView(), BookmarkButton.class).get(0).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(saved.get());
        // Reads bookmark_set straight from the default shared preferences; the wait ends once the
        // set is empty.
        Backend.idleUntil(() -> prefs.getStringSet("bookmark_set", null).isEmpty()); // the server has answered
        // A full pause-to-resume cycle, after which the screen must show its empty message and no
        // longer list the headline.
        saved.pause().stop().restart().start().resume();
        Backend.idleUntil(() -> Backend.text(saved.get()).contains("You have no bookmarks yet."));
        assertFalse(Backend.text(saved.get()).contains(HEADLINE));
    }

    /**
     * Takes the first Toolbar in the window; each screen here is expected to have one.
     */
    private static Toolbar toolbar(Activity activity) {
        return Backend.views(activity.getWindow().getDecorView(), Toolbar.class).get(0);
    }

    /**
     * Lays out first so the menu reflects its latest state. A missing item counts as not shown.
     */
    private static boolean menuItemShown(Activity activity, int id) {
        Backend.layout(activity);
        MenuItem item = toolbar(activity).getMenu().findItem(id);
        return item != null && item.isVisible();
    }
}

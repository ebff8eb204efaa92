/*
 * Exercises the closings screens under Robolectric against Backend. The tests find and save
 * organizations through OrganizationSearchActivity, hit the premium prompt once more organizations
 * are saved than allowed, toggle each organization's tag in the push channel's closings tag group,
 * and sync saved organizations by signing in from ClosingsLoginActivity. Screen text is checked as
 * one string from Backend.text, so several assertions depend on the order in which rows are laid
 * out. The helpers type into the toolbar SearchView, tap popup menu items, find a row's button by
 * organization name, and cut the saved part off the top of the screen text. savedOnServer queries
 * the backend's user-preferences endpoints directly to see what sign-in stored.
 */
package com.fenbevex.newsapps.view.closings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.urbanairship.UAirship;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClosingsTest {

    private static final String PROMPT = "Subscribe to premium to save more than one organization.";

    /**
     * JUnit runs this after every test, including tests that fail.
     */
    @After
    public void end() throws Exception {
        Backend.processEnded();
    }

    @Test
    public void searchAnOrganizationSaveItSeeItsStatusAndTurnItsNotificationsOn() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        // Retried until the tabs screen offers a tappable closings entry.
        Backend.idleUntil(() -> Backend.click(tabs.get(), "closings and delays"));
        ActivityController<ClosingsActivity> closings = Backend.startNext(tabs, ClosingsActivity.class);
        // The count line appearing shows that the closings feed has loaded.
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("4 closings or delay"));

        Backend.click(closings.get(), "Add an organization");
        ActivityController<OrganizationSearchActivity> search = Backend.startNext(closings, OrganizationSearchActivity.class);
        // Carmel Clay Schools in the unfiltered list shows that the search screen has loaded
        // before any query is typed.
        Backend.idleUntil(() -> Backend.text(search.get()).contains("Carmel Clay Schools"));
        search(search.get(), "lawr");
        // The results are filtered once the unrelated Carmel Clay Schools row is gone, while the
        // query still keeps Lawrence Township.
        Backend.idleUntil(() -> !Backend.text(search.get()).contains("Carmel Clay Schools"));
        rowButton(search.get(), "MSD of Lawrence Township", R.id.add_button).performClick();
        // Adding an organization confirms with a toast that names it.
        assertEquals("Added MSD of Lawrence Township", ShadowToast.getTextOfLatestToast());
        // The search screen is closed by hand, and then control returns to the closings screen.
        search.get().finish();
        Backend.back(search, closings);

        // saved: listed first, with the status the closings feed serves for it
        Backend.idleUntil(() -> Backend.text(closings.get()).startsWith("School Closings\nSign in to sync your organizations\n"
                + "MSD of Lawrence Township\n2 Hour Delay\nAdd an organization\n4 closings or delay\n"));
        // Saving also adds the organization's uuid as a tag in the push channel's closings tag
        // group.
        assertTrue(UAirship.shared().getChannel().getTagGroup("closings").contains("org-lawrence"));

        // Turning notifications off and then on through the row's popup removes the tag and adds
        // it back; each change is waited for with idleUntil.
        rowButton(closings.get(), "MSD of Lawrence Township", R.id.menu_button).performClick();
        popupItem("Turn off notifications");
        Backend.idleUntil(() -> !UAirship.shared().getChannel().getTagGroup("closings").contains("org-lawrence"));
        rowButton(closings.get(), "MSD of Lawrence Township", R.id.menu_button).performClick();
        popupItem("Turn on notifications");
        Backend.idleUntil(() -> UAirship.shared().getChannel().getTagGroup("closings").contains("org-lawrence"));
    }

    @Test
    public void savingPastTheLimitShowsThePremiumPromptOnBothScreens() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        // Starts ClosingsActivity directly with an explicit intent instead of going through the
        // tabs screen.
        ActivityController<ClosingsActivity> closings = Robolectric.buildActivity(ClosingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosingsActivity.class)).setup();
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("4 closings or delay"));
        Backend.click(closings.get(), "Add an organization");
        ActivityController<OrganizationSearchActivity> search = Backend.startNext(closings, OrganizationSearchActivity.class);
        Backend.idleUntil(() -> Backend.text(search.get()).contains("Carmel Clay Schools"));
        search(search.get(), "school");
        // The school query hides Butler University, so its absence shows that the filter has run.
        Backend.idleUntil(() -> !Backend.text(search.get()).contains("Butler University"));
        for (String school : new String[] {"Indianapolis Public Schools", "Carmel Clay Schools", "Cathedral High School"}) {
            rowButton(search.get(), school, R.id.add_button).performClick();
        }
        // the shipped limit is 3: the fourth asks for premium and is not saved
        rowButton(search.get(), "St. Richard's Episcopal School", R.id.add_button).performClick();
        // The prompt appears inside the search screen itself, not as a new activity.
        assertTrue(Backend.text(search.get()), Backend.text(search.get()).contains(PROMPT));
        Backend.click(search.get(), "No thanks");
        assertFalse(Backend.text(search.get()).contains(PROMPT));
        search.get().finish();
        Backend.back(search, closings);
        // favorites keeps only the text before the add row, so only saved rows are matched; each
        // row reads as the name followed by a status line.
        Backend.idleUntil(() -> favorites(closings.get()).contains("Cathedral High School\nE-Learning Day\n"));
        assertTrue(favorites(closings.get()).contains("Carmel Clay Schools\nNo closing or delay\n"));
        assertTrue(favorites(closings.get()).contains("Indianapolis Public Schools\nClosed\n"));
        // The fourth organization appears nowhere on the screen, including the active closings.
        assertFalse(Backend.text(closings.get()).contains("St. Richard's Episcopal School"));

        // an active closing's add button on the closings screen asks too; premium stays unpaid
        rowButton(closings.get(), "MSD of Lawrence Township", R.id.add_button).performClick();
        // Lawrence Township has an active closing, so its row in the closings list has an add
        // button; with the limit already full, tapping it prompts as well.
        assertTrue(Backend.text(closings.get()).contains(PROMPT));
        Backend.click(closings.get(), "Go Premium");
        assertFalse(Backend.text(closings.get()).contains(PROMPT));
        // toUri(0) flattens the started intent to one string so the page it targets can be checked
        // by substring.
        assertTrue(shadowOf(closings.get()).getNextStartedActivity().toUri(0).contains("android-closings.html"));
    }

    @Test
    public void signingInFromTheClosingsScreenSyncsTheSavedOrganizations() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<ClosingsActivity> closings = Robolectric.buildActivity(ClosingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosingsActivity.class)).setup();
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("4 closings or delay"));
        // Saves directly from the active-closings list; the saved part then reads name, status,
        // and then the add row.
        rowButton(closings.get(), "Indianapolis Public Schools", R.id.add_button).performClick();
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("Indianapolis Public Schools\nClosed\nAdd an organization"));

        Backend.click(closings.get(), "Sign in to sync your organizations");
        ActivityController<ClosingsLoginActivity> login = Backend.startNext(closings, ClosingsLoginActivity.class);
        ((EditText) login.get().findViewById(R.id.email_edit)).setText("closings@example.com");
        ((EditText) login.get().findViewById(R.id.password_edt)).setText("secret3");
        // Submits the sign-in; the screen is expected to finish itself afterwards.
        login.get().findViewById(R.id.continue_button).performClick();
        Backend.idleUntil(() -> login.get().isFinishing());
        Backend.back(login, closings);
        // After a successful login, the sign-in line disappears from the closings screen.
        Backend.idleUntil(() -> !Backend.text(closings.get()).contains("Sign in to sync your organizations"));
        // The stored preferences must now list the saved organization under closings, in exactly
        // this JSON layout.
        assertTrue(savedOnServer("closings@example.com", "secret3").contains("\"closings\":{\"organizations\":[{\"uuid\":\"org-ips\""));
    }

    /** The user's preferences as the userhub stand-in keeps them. */
    private static String savedOnServer(String email, String password) throws Exception {
        // Backend.start is used here only for its base URL; the preferences checked must be the
        // ones stored earlier in the test.
        String base = Backend.start().baseUrl() + "/userhub/prod/users/v1/wxyz/";
        String login = request(base + "login/", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        // A regex pulls the token value out of the login JSON. If the key is missing, replaceFirst
        // returns the whole response unchanged.
        String token = login.replaceFirst(".*\"token\":\"([^\"]+)\".*", "$1");
        return request(base + "preferences/", token, null);
    }

    /**
     * Without a body the request stays a GET; with one, setDoOutput makes HttpURLConnection send
     * it as a POST.
     */
    private static String request(String url, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The token goes in the Authorization header after that scheme prefix.
        if (token != null) connection.setRequestProperty("Authorization", "HTTP_AUTHORIZATION " + token);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so a failed request fails the
        // test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Types the query into the screen's search field and submits it, as the keyboard's search key does. */
    private static void search(Activity activity, String query) {
        // Lays out first so the toolbar and its menu are current before the search item is looked
        // up.
        Backend.layout(activity);
        Toolbar toolbar = Backend.views(activity.getWindow().getDecorView(), Toolbar.class).get(0);
        MenuItem item = toolbar.getMenu().findItem(R.id.search);
        assertTrue(item.isVisible());
        SearchView searchView = (SearchView) item.getActionView();
        // Expands the SearchView so that its text field is shown.
        searchView.setIconified(false);
        View field = searchView.findViewById(R.id.search_src_text);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field); // the host's stand-in for the window's focus
        // Passing true submits the query rather than only changing the text.
        searchView.setQuery(query, true);
    }

    /** Taps the item with that title in the popup menu that was shown last. */
    private static void popupItem(String title) {
        // Robolectric's application shadow keeps the last shown PopupWindow, and its content holds
        // the menu as a ListView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = Backend.views(popup.getContentView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items are MenuItems; contentEquals compares the title's characters
            // whatever CharSequence type it is.
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // Clicks with the row index as both position and id; no row view is passed.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /** The button with that id in the first shown list row with that name. */
    private static View rowButton(Activity activity, String name, int id) {
        Backend.layout(activity);
        for (TextView view : Backend.views(activity.getWindow().getDecorView(), TextView.class)) {
            // Only name views that are shown count, so hidden rows are skipped, and the first
            // match wins.
            if (view.getId() == R.id.org_name_txt && view.isShown() && name.contentEquals(view.getText())) {
                // The button sits in the view two levels above the name text, so this lookup
                // depends on that layout nesting.
                View button = ((View) view.getParent().getParent()).findViewById(id);
                // The button must be shown too; otherwise the row does not offer that action.
                assertTrue(name, button.isShown());
                return button;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The saved organisations' part of the closings screen. */
    private static String favorites(Activity activity) {
        String text = Backend.text(activity);
        // If the add row is absent, indexOf gives -1 and max turns it into 0, so the result is
        // empty rather than an exception.
        return text.substring(0, Math.max(0, text.indexOf("Add an organization")));
    }
}

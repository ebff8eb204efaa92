/*
 * Robolectric tests that drive the app's settings screens through their views and check what they
 * save: Airship tags, push and quiet-time state, the AutoplaySettings value, the intents started,
 * and OneTrust consent. Each test first prepares the app through Backend, builds its first
 * activity with Robolectric, and reaches later screens with Backend.startNext and Backend.back.
 * The @After hook hands the end of each test to Backend.processEnded. Most screens are found
 * through startOnSettingsTab, and switches through switchFor, which matches a switch by the label
 * text in its row. The class-wide shadow makes GoogleApiAvailability report Play services as
 * present.
 */
package com.fenbevex.newsapps.view.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.urbanairship.UAirship;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone these run on has Google Play services, as the push settings row asks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.PlayServicesInstalled.class, instrumentedPackages = "com.google.android.gms.common")
public class SettingsTest {

    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesInstalled {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Gives SUCCESS for any context, so any availability check in the app sees Play
            // services installed.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * JUnit runs this after every test, failed ones included, so Backend.processEnded is reached
     * even when an assertion throws.
     */
    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void pushSettingsListTheServedSegmentsAndSaveATagAndTheQuietTimeInAirship() throws Exception {
        // The tabs controller is kept so that startNext can take the activity its Push
        // Notifications row starts.
        ActivityController<NewsTabsActivity> tabs = startOnSettingsTab();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Push Notifications"));
        ActivityController<PushSettingsActivity> push = Backend.startNext(tabs, PushSettingsActivity.class);
        // Waits for the segment list to show "Politics & Elections" before reading the text, so
        // the checks below see loaded rows.
        Backend.idleUntil(() -> Backend.text(push.get()).contains("Politics & Elections"));
        String shown = Backend.text(push.get());
        for (String segment : new String[]{"Breaking News", "Severe Weather Alerts", "Traffic", "Sports"}) {
            // The screen text is the failure message, so a missing segment prints what was shown.
            assertTrue(shown, shown.contains(segment));
        }
        // the segments can be chosen once push notifications are on; opening the screen subscribes to nothing
        assertFalse(switchFor(push.get(), "Traffic").isEnabled());
        // The master switch is turned on first; the Traffic switch stays disabled until then, so
        // the wait below is needed before it can be clicked.
        switchFor(push.get(), "Push Notifications").performClick();
        Backend.idleUntil(() -> switchFor(push.get(), "Traffic").isEnabled());
        switchFor(push.get(), "Traffic").performClick();
        Backend.idleUntil(() -> switchFor(push.get(), "Traffic").isChecked());
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        // Comparing with a singleton also proves that no other tag was set, and that the tag is
        // the lower-case "traffic".
        assertEquals(Collections.singleton("traffic"), UAirship.shared().getChannel().getTags());

        switchFor(push.get(), "Quiet Time").performClick();
        // The start and end pickers are MaterialSpinners that only appear once Quiet Time is on,
        // so the test waits until one exists.
        Backend.idleUntil(() -> !Backend.views(push.get().getWindow().getDecorView(), MaterialSpinner.class).isEmpty());
        assertTrue(UAirship.shared().getPushManager().isQuietTimeEnabled());
        MaterialSpinner start = push.get().findViewById(R.id.start_time_spin);
        assertEquals("10 AM", start.getText().toString());
        choose(start, "9 PM");
        // Saving the hour is not assumed to be immediate, so the test waits until the interval's
        // first hour reads 21.
        Backend.idleUntil(() -> hours(UAirship.shared().getPushManager().getQuietTimeInterval())[0] == 21);
        // Choosing 9 PM changes only the start: the interval becomes 21:00 to 19:00, which hours
        // turns into {21, 19}.
        assertArrayEquals(new int[]{21, 19}, hours(UAirship.shared().getPushManager().getQuietTimeInterval()));
    }

    @Test
    public void aSavedOrganizationsSwitchInPushSettingsTurnsItsClosingsNotificationsOffAndOn() throws Exception {
        // Uses Backend.start without onboarded, and opens ClosingsActivity directly instead of
        // going through the tabs.
        Backend.start();
        ActivityController<ClosingsActivity> closings = Robolectric.buildActivity(ClosingsActivity.class).setup();
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("4 closings or delay"));
        // More than one view can carry the add_button id, so the first one that is shown gets the
        // click.
        Backend.views(closings.get().getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getId() == R.id.add_button && v.isShown()).findFirst().get().performClick();
        // Waits until the organization is listed as Closed, followed by the "Add an organization"
        // row, which shows it was saved.
        Backend.idleUntil(() -> Backend.text(closings.get()).contains("Indianapolis Public Schools\nClosed\nAdd an organization"));
        // The closings screen is torn down before the tabs open, so the saved organization has to
        // outlast that activity for the rows below to list it.
        closings.pause().stop().destroy();

        ActivityController<NewsTabsActivity> tabs = startOnSettingsTab();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Push Notifications"));
        ActivityController<PushSettingsActivity> push = Backend.startNext(tabs, PushSettingsActivity.class);
        Backend.idleUntil(() -> Backend.text(push.get()).contains("Indianapolis Public Schools"));
        switchFor(push.get(), "Push Notifications").performClick();
        Backend.idleUntil(() -> switchFor(push.get(), "Indianapolis Public Schools").isEnabled());
        // Turning push on alone puts the organization's "org-ips" tag into the "closings" tag
        // group; its own switch has not been touched yet.
        assertTrue(UAirship.shared().getChannel().getTagGroup("closings").contains("org-ips"));
        switchFor(push.get(), "Indianapolis Public Schools").performClick();
        Backend.idleUntil(() -> !UAirship.shared().getChannel().getTagGroup("closings").contains("org-ips"));
        // The tag removal and the unchecked switch are waited for separately, since either may
        // land first.
        Backend.idleUntil(() -> !switchFor(push.get(), "Indianapolis Public Schools").isChecked());
        switchFor(push.get(), "Indianapolis Public Schools").performClick();
        Backend.idleUntil(() -> UAirship.shared().getChannel().getTagGroup("closings").contains("org-ips"));
    }

    @Test
    public void autoplayInSettingsAsksALoggedOutReaderToLogInThenSavesTheChoice() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        // Settings is opened from the toolbar menu here, not from the tab; the condition gives
        // false until the menu holds a "Settings" item, and then the result of performing it.
        Backend.idleUntil(() -> {
            Backend.layout(tabs.get());
            Menu menu = Backend.views(tabs.get().getWindow().getDecorView(), Toolbar.class).get(0).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if ("Settings".contentEquals(menu.getItem(i).getTitle())) {
                    // contentEquals compares against the CharSequence title; the cast relies on
                    // the appcompat toolbar menu being a MenuBuilder at runtime.
                    return ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                }
            }
            return false;
        });
        ActivityController<SettingsActivity> settings = Backend.startNext(tabs, SettingsActivity.class);
        // "Enabled off Wifi" shows while autoplay is on; its disappearance is waited for further
        // down.
        Backend.idleUntil(() -> Backend.text(settings.get()).contains("Enabled off Wifi"));

        switchFor(settings.get(), "Autoplay enabled").performClick();
        ActivityController<LoginPromptActivity> prompt = Backend.startNext(settings, LoginPromptActivity.class);
        // While logged out, the click opens the login prompt and leaves autoplay enabled.
        assertTrue(AutoplaySettings.get().enabled());
        Backend.click(prompt.get(), "Continue with email");
        ActivityController<LoginActivity> login = Backend.startNext(prompt, LoginActivity.class);
        ((EditText) login.get().findViewById(R.id.register_email_edt)).setText("autoplay@example.com");
        Backend.views(login.get().getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText("secret3");
        login.get().findViewById(R.id.submit_button).performClick();
        Backend.idleUntil(() -> login.get().isFinishing());
        // Backend.back returns from login to the prompt, and then from the prompt to settings, in
        // that order.
        Backend.back(login, prompt);
        Backend.back(prompt, settings);

        // back in settings, logged in: the change asked for is made
        Backend.idleUntil(() -> !Backend.text(settings.get()).contains("Enabled off Wifi"));
        assertFalse(AutoplaySettings.get().enabled());
        assertFalse(switchFor(settings.get(), "Autoplay enabled").isChecked());
    }

    @Test
    public void settingsTabRowsOpenTheAdFreePageAnEmailToSupportAndTheDoNotSellChoice() throws Exception {
        ActivityController<NewsTabsActivity> tabs = startOnSettingsTab();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Go ad-free"));
        // The ad-free row starts WebViewActivity; the page is passed in its URL extra.
        assertEquals("https://assets.newsapp.example/core-mobile-apps/assets/webview/product-discontinue/android-ad-free.html",
                shadowOf(tabs.get()).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Contact Support"));
        // The support email is wrapped in EXTRA_INTENT, as Intent.createChooser does, so the SEND
        // intent is read from inside the started intent.
        Intent email = shadowOf(tabs.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@wxyz.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The OneTrust SDK instance is made here only to read consent after each dialog choice.
        OTPublishersHeadlessSDK oneTrust = new OTPublishersHeadlessSDK(tabs.get());
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Do Not Sell My Info"));
        AlertDialog preferences = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Backend.visibleText(preferences.getWindow().getDecorView()).contains("Privacy Preference Center"));
        preferences.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button sets group "C0004" to status 0, the positive button (below) to 1;
        // both are waited for, not read at once.
        Backend.idleUntil(() -> oneTrust.getConsentStatusForGroupId("C0004") == 0);
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Do Not Sell My Info"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> oneTrust.getConsentStatusForGroupId("C0004") == 1);
    }

    /**
     * Every path here prepares and onboards the app, opens the tabs and clicks "Settings", then
     * waits for "Version" to show, which proves the settings tab is up. The controller is returned
     * so callers can take the activities its rows start.
     */
    private static ActivityController<NewsTabsActivity> startOnSettingsTab() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Settings"));
        Backend.idleUntil(() -> Backend.text(tabs.get()).contains("Version"));
        return tabs;
    }

    /** Picks the hour in the spinner's drop-down, as a tap on it does. */
    private static void choose(MaterialSpinner spinner, String hour) {
        // The drop-down is opened first; the hours are then matched by each adapter item's
        // toString.
        spinner.expand();
        ListView hours = spinner.getListView();
        for (int i = 0; i < hours.getAdapter().getCount(); i++) {
            if (hour.equals(hours.getAdapter().getItem(i).toString())) {
                // No row view is passed, and the position doubles as the id.
                hours.performItemClick(null, i, i);
                return;
            }
        }
        // A missing hour fails the test instead of leaving the spinner unchanged.
        throw new AssertionError(hour + " not offered");
    }

    /**
     * Maps each Date to its hour of day in the default time zone, one entry per date; a 21:00 to
     * 19:00 interval gives {21, 19}.
     */
    private static int[] hours(Date[] interval) {
        int[] hours = new int[interval.length];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < interval.length; i++) {
            calendar.setTime(interval[i]);
            hours[i] = calendar.get(Calendar.HOUR_OF_DAY);
        }
        return hours;
    }

    /** The switch in the row that shows that text. */
    private static SwitchCompat switchFor(Activity activity, String label) {
        // Lays the activity out through Backend before searching, then tries every SwitchCompat in
        // the window; the TextViews under the switch's parent make up its row. The first match in
        // traversal order wins.
        Backend.layout(activity);
        for (SwitchCompat toggle : Backend.views(activity.getWindow().getDecorView(), SwitchCompat.class)) {
            for (TextView view : Backend.views((ViewGroup) toggle.getParent(), TextView.class)) {
                // SwitchCompat is itself a TextView, so the switch is skipped, and only a label
                // that is shown and equal to the text counts.
                if (view != toggle && view.isShown() && label.contentEquals(view.getText())) return toggle;
            }
        }
        // The failure message carries the whole screen text.
        throw new AssertionError("no switch for " + label + " in\n" + Backend.text(activity));
    }
}

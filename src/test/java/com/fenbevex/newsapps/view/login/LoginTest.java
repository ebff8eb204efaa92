/*
 * Drives the login screens end to end against the test Backend. The first test registers from the
 * Settings tab, checks where the Delete Account and Forgot password? links lead, signs out, is
 * refused with a wrong password and then signs back in. The second test shows the dialogs for an
 * address that is already registered and for a malformed one. submit fills whichever form is on
 * screen and taps Submit, and dialogText reads the latest dialog. Each asynchronous result is
 * handed to Backend.idleUntil as a condition before the next step runs.
 */
package com.fenbevex.newsapps.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs after every test, pass or fail, so Backend.processEnded is reached even when an
     * assertion throws partway through.
     */
    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void registerLogOutThenLogInWithAWrongAndTheRightPasswordFromTheSettingsTab() throws Exception {
        Backend.start();
        // Marking the app onboarded lets setup land on the tabs themselves; OnboardingTest leaves
        // this call out, and there the tabs start OnBoardingActivity instead.
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Settings"));
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Create account"));
        // Robolectric does not start activities by itself, so the login screen that the Create
        // account tap launched is built here as its own controller.
        ActivityController<LoginActivity> login = Backend.startNext(tabs, LoginActivity.class);
        // The screen text is also the assertion message, so a failure shows what the screen held
        // in place of "Register".
        assertTrue(Backend.text(login.get()), Backend.text(login.get()).contains("Register"));
        submit(login, R.id.register_email_edt, "reader@example.com", "secret1");
        // A successful registration closes the screen rather than showing a dialog, so the
        // condition is that the activity is finishing.
        Backend.idleUntil(() -> login.get().isFinishing());
        Backend.back(login, tabs);
        // After returning to the tabs, the Settings tab must show the new account's email before
        // the account entries are tapped.
        Backend.idleUntil(() -> Backend.text(tabs.get()).contains("reader@example.com"));
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Delete Account"));
        // Delete Account does no deletion itself: it starts a web screen, and the page address is
        // read from that intent's WebViewActivity.URL extra.
        assertEquals("http://localhost:8089/pages/delete-account",
                shadowOf(tabs.get()).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        // Signing out comes first so that Sign in is on offer, and its tap starts a second
        // LoginActivity.
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Sign out"));
        Backend.idleUntil(() -> Backend.click(tabs.get(), "Sign in"));
        ActivityController<LoginActivity> signIn = Backend.startNext(tabs, LoginActivity.class);
        // Forgot password? starts a web screen without leaving the login form, so the same signIn
        // screen then takes the credentials.
        Backend.click(signIn.get(), "Forgot password?");
        assertEquals("http://localhost:8089/pages/forgot-password",
                shadowOf(signIn.get()).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        // A wrong password for a registered address is answered with the "User not found" dialog;
        // the next statement presses its positive button so the dialog is gone before the correct
        // password is submitted.
        submit(signIn, R.id.email_edit, "reader@example.com", "wrong");
        Backend.idleUntil(() -> dialogText().contains("User not found"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        submit(signIn, R.id.email_edit, "reader@example.com", "secret1");
        Backend.idleUntil(() -> signIn.get().isFinishing());
        Backend.back(signIn, tabs);
        // Both texts must appear together, the email and Manage account, which shows the tab is in
        // its signed-in state.
        Backend.idleUntil(() -> Backend.text(tabs.get()).contains("reader@example.com") && Backend.text(tabs.get()).contains("Manage account"));
    }

    @Test
    public void registeringATakenOrMalformedEmailShowsWhatWentWrong() throws Exception {
        Backend.start();
        // The REGISTER_ACTION extra opens LoginActivity straight on its registration form, so this
        // test needs neither the tabs nor the onboarded call.
        Intent register = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.ACTION, LoginActivity.REGISTER_ACTION);
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class, register).setup();
        submit(first, R.id.register_email_edt, "taken@example.com", "secret1");
        // The first registration must succeed, shown by the screen finishing, so that the address
        // is taken for the second screen.
        Backend.idleUntil(() -> first.get().isFinishing());

        // A fresh screen from the same intent, because the first has finished; a different
        // password does not matter, since the address alone is refused.
        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class, register).setup();
        submit(second, R.id.register_email_edt, "taken@example.com", "other");
        Backend.idleUntil(() -> dialogText().contains("Username already exists"));
        // The earlier dialog is not dismissed; dialogText reads only the latest dialog, so this
        // wait sees the new message.
        submit(second, R.id.register_email_edt, "not-an-email", "secret1");
        Backend.idleUntil(() -> dialogText().contains("Invalid Registration"));
        // The same dialog carries both the "Invalid Registration" heading and this explanation.
        assertTrue(dialogText(), dialogText().contains("Must provide valid email and password to register."));
    }

    /** Types the email and password into the shown form and taps Submit. */
    private static void submit(ActivityController<LoginActivity> login, int emailId, String email, String password) {
        ((EditText) login.get().findViewById(emailId)).setText(email);
        // The layout can hold more than one view with the id password_edt. Only the one that
        // isShown is filled, and get() throws if none is shown.
        Backend.views(login.get().getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText(password);
        // Submit is tapped on the same screen whose fields were just set; any result arrives later
        // and is waited on by the caller.
        login.get().findViewById(R.id.submit_button).performClick();
    }

    /**
     * Returns "" when there is no dialog or it is hidden, so contains conditions stay false
     * instead of throwing a NullPointerException.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Backend.visibleText(dialog.getWindow().getDecorView()) : "";
    }
}

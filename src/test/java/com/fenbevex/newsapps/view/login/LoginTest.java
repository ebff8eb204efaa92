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

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void registerLogOutThenLogInWithAWrongAndTheRightPasswordFromTheSettingsTab() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        ActivityController<NewsTabsActivity> tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        Backend.idleUntil(() -> click(tabs.get(), "Settings"));
        Backend.idleUntil(() -> click(tabs.get(), "Create account"));
        ActivityController<LoginActivity> login = startNext(tabs);
        assertTrue(text(login.get()), text(login.get()).contains("Register"));
        submit(login, R.id.register_email_edt, "reader@example.com", "secret1");
        Backend.idleUntil(() -> login.get().isFinishing());
        back(login, tabs);
        Backend.idleUntil(() -> text(tabs.get()).contains("reader@example.com"));
        Backend.idleUntil(() -> click(tabs.get(), "Delete Account"));
        assertEquals("http://localhost:8089/pages/delete-account",
                shadowOf(tabs.get()).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        Backend.idleUntil(() -> click(tabs.get(), "Sign out"));
        Backend.idleUntil(() -> click(tabs.get(), "Sign in"));
        ActivityController<LoginActivity> signIn = startNext(tabs);
        click(signIn.get(), "Forgot password?");
        assertEquals("http://localhost:8089/pages/forgot-password",
                shadowOf(signIn.get()).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        submit(signIn, R.id.email_edit, "reader@example.com", "wrong");
        Backend.idleUntil(() -> dialogText().contains("User not found"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        submit(signIn, R.id.email_edit, "reader@example.com", "secret1");
        Backend.idleUntil(() -> signIn.get().isFinishing());
        back(signIn, tabs);
        Backend.idleUntil(() -> text(tabs.get()).contains("reader@example.com") && text(tabs.get()).contains("Manage account"));
    }

    @Test
    public void registeringATakenOrMalformedEmailShowsWhatWentWrong() throws Exception {
        Backend.start();
        Intent register = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.ACTION, LoginActivity.REGISTER_ACTION);
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class, register).setup();
        submit(first, R.id.register_email_edt, "taken@example.com", "secret1");
        Backend.idleUntil(() -> first.get().isFinishing());

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class, register).setup();
        submit(second, R.id.register_email_edt, "taken@example.com", "other");
        Backend.idleUntil(() -> dialogText().contains("Username already exists"));
        submit(second, R.id.register_email_edt, "not-an-email", "secret1");
        Backend.idleUntil(() -> dialogText().contains("Invalid Registration"));
        assertTrue(dialogText(), dialogText().contains("Must provide valid email and password to register."));
    }

    /** Types the email and password into the shown form and taps Submit. */
    private static void submit(ActivityController<LoginActivity> login, int emailId, String email, String password) {
        ((EditText) login.get().findViewById(emailId)).setText(email);
        Backend.views(login.get().getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText(password);
        login.get().findViewById(R.id.submit_button).performClick();
    }

    /** Starts the activity the tabs started, as Android would, the tabs going to the background. */
    private static ActivityController<LoginActivity> startNext(ActivityController<NewsTabsActivity> tabs) {
        Intent next = shadowOf(tabs.get()).getNextStartedActivity();
        tabs.pause().stop();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        Backend.layout(login.get());
        return login;
    }

    /** The finished login screen goes away and the tabs come back. */
    private static void back(ActivityController<LoginActivity> login, ActivityController<NewsTabsActivity> tabs) {
        login.pause().stop().destroy();
        tabs.restart().start().resume();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Backend.visibleText(dialog.getWindow().getDecorView()) : "";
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

/*
 * Follows a first launch without the onboarded flag. NewsTabsActivity first starts
 * OnBoardingActivity; on a later resume it starts the push opt-in, and only after that does it
 * show its tabs and start nothing. Robolectric does not start activities, so each screen is built
 * from shadowOf(...).getNextStartedActivity(), and the launcher is paused and resumed to make it
 * start the next step. One test skips onboarding and accepts push. The other creates an account
 * through LoginActivity and skips push, and each checks Airship's user-notifications flag at its
 * end.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.urbanairship.UAirship;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    public void freshStartWalksThroughOnboardingAndThePushOptInToTheTabs() throws Exception {
        Backend.start();
        ActivityController<NewsTabsActivity> launcher = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        NewsTabsActivity tabs = launcher.get();

        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        Backend.layout(onboarding);
        String welcome = Backend.visibleText(onboarding.getWindow().getDecorView());
        assertTrue(welcome, welcome.contains("Welcome to WXYZ"));
        // Skip finishes onboarding at once, without any asynchronous step, so the assertion needs
        // no wait.
        onboarding.findViewById(R.id.ob_skip_button).performClick();
        assertTrue(onboarding.isFinishing());

        // Only after this pause and resume does the launcher start the push opt-in.
        launcher.pause().resume();
        next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(OnboardingPushSettingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingPushSettingActivity optIn = Robolectric.buildActivity(OnboardingPushSettingActivity.class, next).setup().get();
        // The opt-in list is waited on until it holds more than one segment row, which shows the
        // segments have loaded.
        Backend.idleUntil(() -> {
            Backend.layout(optIn);
            RecyclerView segments = optIn.findViewById(R.id.push_tags_recycler);
            return segments.getChildCount() > 1;
        });
        String segments = Backend.visibleText(optIn.getWindow().getDecorView());
        assertTrue(segments, segments.contains("Breaking News"));
        optIn.findViewById(R.id.submit_button).performClick();
        Backend.idleUntil(optIn::isFinishing);
        // Submitting the opt-in turns user notifications on in Airship.
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());

        launcher.pause().resume();
        // null here means the launcher started nothing more: both onboarding steps are done and
        // the tabs are shown.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        Backend.layout(tabs);
        assertTrue(Backend.visibleText(tabs.getWindow().getDecorView()).contains("Top Stories"));

        // A second, fresh tabs activity also starts nothing, so onboarding stays complete beyond
        // the launcher instance.
        NewsTabsActivity second = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void creatingAnAccountLeadsToTheSuccessPageAndItsContinueToThePushOptIn() throws Exception {
        Backend.start();
        ActivityController<NewsTabsActivity> launcher = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        ActivityController<OnBoardingActivity> onboarding =
                Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(launcher.get()).getNextStartedActivity()).setup();
        // Create account changes the page inside the same onboarding activity; a layout pass is
        // needed before its text can be read.
        onboarding.get().findViewById(R.id.ob_create_account_button).performClick();
        Backend.layout(onboarding.get());
        String page = Backend.visibleText(onboarding.get().getWindow().getDecorView());
        assertTrue(page, page.contains("Create your WXYZ account"));
        onboarding.get().findViewById(R.id.ob_email_login_button).performClick();

        Intent register = shadowOf(onboarding.get()).getNextStartedActivity();
        // The default of -1 makes a missing extra fail the equality check.
        assertEquals(LoginActivity.REGISTER_ACTION, register.getIntExtra(LoginActivity.ACTION, -1));
        onboarding.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, register).setup().get();
        ((EditText) login.findViewById(R.id.register_email_edt)).setText("onboarding@example.com");
        // More than one view can carry the id password_edt. Only the shown one is filled, and
        // get() throws if none is shown.
        Backend.views(login.getWindow().getDecorView(), EditText.class).stream()
                .filter(e -> e.getId() == R.id.password_edt && e.isShown()).findFirst().get().setText("secret1");
        login.findViewById(R.id.submit_button).performClick();
        Backend.idleUntil(login::isFinishing);

        onboarding.restart().start().resume();
        Backend.layout(onboarding.get());
        page = Backend.visibleText(onboarding.get().getWindow().getDecorView());
        // Back on onboarding after a successful registration, the page shows that the user is
        // signed in.
        assertTrue(page, page.contains("You are signed in."));
        onboarding.get().findViewById(R.id.ob_continue_success_button).performClick();
        assertTrue(onboarding.get().isFinishing());

        // As in the first test, resuming the launcher makes it start the push opt-in next.
        launcher.pause().resume();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        OnboardingPushSettingActivity optIn = Robolectric.buildActivity(OnboardingPushSettingActivity.class, next).setup().get();
        optIn.findViewById(R.id.skip_button).performClick();
        Backend.idleUntil(optIn::isFinishing);
        // Skipping the opt-in leaves user notifications off.
        assertFalse(UAirship.shared().getPushManager().getUserNotificationsEnabled());
    }
}

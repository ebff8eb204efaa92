package com.fenbevex.newsapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.stubserver.StubServer;
import com.fenbevex.newsapps.utils.Utils;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in backend on the port the shipped configuration names, and the host's part of a run. */
public final class Backend {
    /**
     * One server per JVM, shared by every test that calls start.
     */
    private static StubServer server;

    private Backend() {}

    /**
     * synchronized so two concurrent callers cannot both bind the port.
     */
    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start(8089);
        }
        return server;
    }

    /**
     * What the end of the app's process clears between two starts in one JVM: FirebaseApp's static registry and
     * the app's static singletons.
     */
    public static void processEnded() {
        // Clears Firebase's registry so the next Application onCreate can register the default app
        // again.
        FirebaseApp.clearInstancesForTest();
        // Each pair is a class name and a static field, which is set to null. A class name that no
        // longer exists fails the test with an AssertionError.
        String[][] singletons = {
                {"com.fenbevex.newsapps.NewsAppRatingCardManager", "instance"},
                {"com.fenbevex.newsapps.NoAdsManager", "instance"},
                {"com.fenbevex.newsapps.data.UserhubManager", "instance"},
                {"com.fenbevex.newsapps.data.service.NewsAnalyticsService", "instance"},
                {"com.fenbevex.newsapps.model.AdStateManager", "instance"},
                {"com.fenbevex.newsapps.model.AutoplaySettings", "instance"},
                {"com.fenbevex.newsapps.model.TextSizeSettings", "instance"},
                {"com.fenbevex.newsapps.view.base.BaseActivity$ActivityCounter", "instance"},
                {"com.urbanairship.UAirship", "sharedAirship"}};
        for (String[] singleton : singletons) {
            try {
                ReflectionHelpers.setStaticField(Class.forName(singleton[0]), singleton[1], null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the app itself stores once a user has finished onboarding and the push opt-in. */
    public static void onboarded(Context context) {
        Utils.setHasOnboarded(context, true);
        Utils.setHasSeenPushSettings(context, true);
    }

    /** Runs the main looper (and lets the network threads work) until done, for at most 15 s. */
    public static void idleUntil(BooleanSupplier done) {
        // 15 000 ms deadline. done is checked after each idle, so a condition that is already true
        // returns after one pass.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the activity out on its screen, as the window manager does on the next frame. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // EXACTLY specs force the full screen size, as a real window would.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's Stories list once it holds more than that many items, scrolling down for the next pages. */
    public static RecyclerView stories(Activity tabs, int moreThan) {
        // One-element array, because the lambda cannot assign a local.
        RecyclerView[] stories = new RecyclerView[1];
        idleUntil(() -> {
            layout(tabs);
            List<RecyclerView> lists = views(tabs.getWindow().getDecorView(), RecyclerView.class);
            stories[0] = lists.isEmpty() ? null : lists.get(0);
            // Two or fewer items count as not yet loaded.
            if (stories[0] == null || stories[0].getAdapter().getItemCount() <= 2) return false;
            if (stories[0].getAdapter().getItemCount() > moreThan) return true;
            // Scrolling to the last item asks for the next page. Polling goes on until the count
            // passes moreThan or the deadline hits.
            stories[0].scrollToPosition(stories[0].getAdapter().getItemCount() - 1);
            return false;
        });
        return stories[0];
    }

    /** The views of that type under root, depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // root itself is included if it matches.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the shown views under root, one a line. */
    public static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The visible text of the activity's screen, laid out. */
    public static String text(Activity activity) {
        layout(activity);
        return visibleText(activity.getWindow().getDecorView());
    }

    /** Clicks the first shown view with that text (or its nearest clickable parent), scrolling the lists down to find it. */
    public static boolean click(Activity activity, String label) {
        layout(activity);
        // Up to 10 rounds, each scrolling every shown list 300 px down; false if the label never
        // appears.
        for (int i = 0; i < 10; i++) {
            for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
                // The label must equal the whole text, not just part of it.
                if (!view.isShown() || !label.contentEquals(view.getText())) continue;
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                return target.performClick();
            }
            for (RecyclerView list : views(activity.getWindow().getDecorView(), RecyclerView.class)) {
                if (list.isShown()) list.scrollBy(0, 300);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    /** Starts the activity that one started, as Android would, that one going to the background. */
    public static <T extends Activity> ActivityController<T> startNext(ActivityController<? extends Activity> from, Class<T> type) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        // Fails if the started activity is of another class; it throws if nothing was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The previous activity is stopped but not destroyed, so back() can bring it back.
        from.pause().stop();
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The finished activity goes away and the one under it comes back. */
    public static void back(ActivityController<? extends Activity> finished, ActivityController<? extends Activity> under) {
        finished.pause().stop().destroy();
        // restart, then start, then resume: the order in which a stopped activity returns.
        under.restart().start().resume();
    }
}

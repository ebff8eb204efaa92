package com.fenbevex.newsapps;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part only. Starts the stand-in backend, then the app from its manifest
 * (NewsApplication, then the launcher NewsTabsActivity) as Android would, waits for the first feed, prints the
 * launcher screen's visible text and the screen the app opens next, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        // The controller is closed when the block ends, after the text has been printed.
        try (ActivityController<NewsTabsActivity> launcher = Robolectric.buildActivity(NewsTabsActivity.class).setup()) {
            NewsTabsActivity activity = launcher.get();
            // "More than one item" in any list is taken as the first feed having arrived.
            Backend.idleUntil(() -> {
                Backend.layout(activity);
                return Backend.views(activity.getWindow().getDecorView(), RecyclerView.class).stream()
                        .anyMatch(list -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            });
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            System.out.print(Backend.visibleText(activity.getWindow().getDecorView()));
            // null when the launcher opened nothing else; then only its own text is printed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("== then opens " + next.getComponent().getShortClassName() + " ==");
            }
        }
    }
}

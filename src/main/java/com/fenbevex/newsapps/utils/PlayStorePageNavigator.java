/*
 * Opens this app's own store listing: it first tries a market: link for an installed store app,
 * and if no activity can handle that, starts the same listing as an https page instead.
 */
package com.fenbevex.newsapps.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStorePageNavigator {

    private PlayStorePageNavigator() {
    }

    public static void goToStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a non-Activity context needs a new task; the web fallback
        // copies the same flags.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            webIntent.addFlags(intent.getFlags());
            context.startActivity(webIntent);
        }
    }
}

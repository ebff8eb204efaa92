/*
 * Static helpers that return unbuilt MaterialDialog builders; progressDialog layers an
 * indeterminate progress indicator on top of themedDialog.
 */
package com.fenbevex.newsapps;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public final class NewsAppAlertDialog {

    private NewsAppAlertDialog() {
    }

    public static MaterialDialog.Builder themedDialog(Context context) {
        return new MaterialDialog.Builder(context);
    }

    public static MaterialDialog.Builder progressDialog(Context context) {
        return themedDialog(context)
                .progress(true, 0);
    }
}

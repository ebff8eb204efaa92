/*
 * Holds only the callback told a saved snapshot's Uri.
 */
package com.fenbevex.newsapps.utils.wsimaputil;

import android.net.Uri;

public class SnapshotSaver {

    public interface OnSnapshotSaverCallback {
        void onSnapshotSaved(Uri uri);
    }
}

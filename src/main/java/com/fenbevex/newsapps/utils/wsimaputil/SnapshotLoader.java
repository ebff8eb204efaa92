/*
 * Holds only the callback that receives a loaded snapshot Bitmap.
 */
package com.fenbevex.newsapps.utils.wsimaputil;

import android.graphics.Bitmap;

public class SnapshotLoader {

    public interface OnSnapshotLoaderCallback {
        void onSnapshotLoaded(Bitmap bitmap);
    }
}

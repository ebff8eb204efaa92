// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served).
package com.wsi.mapsdk.map;

import android.graphics.Bitmap;

public interface OnWSIMapSnapshotReady {
    void onSnapshotReady(Bitmap bitmap);
}

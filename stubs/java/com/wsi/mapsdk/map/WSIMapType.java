// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): map styles.
package com.wsi.mapsdk.map;

public enum WSIMapType {
    LIGHT
}

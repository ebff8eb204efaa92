// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): callout data (type only).
package com.wsi.mapsdk.map;

public class WSIMapCalloutInfoList {
}

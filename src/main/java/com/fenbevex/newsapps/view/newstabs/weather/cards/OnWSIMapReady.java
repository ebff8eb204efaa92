/*
 * Callback interface taking a single WSIMap.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import com.wsi.mapsdk.map.WSIMap;

public interface OnWSIMapReady
{
    void onWSIMapReady(WSIMap map);
}

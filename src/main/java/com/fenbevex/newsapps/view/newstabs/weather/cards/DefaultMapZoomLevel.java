/*
 * Holds the zoom level WSIMapViewHolder uses when centering the map.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

public class DefaultMapZoomLevel {
    public static final double ZOOM = 8.9;
}

/*
 * Declares the location opt-in and dialog callbacks that a weather tab presenter must handle.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

public abstract class WeatherTabPresenter {

    public abstract void setCurrentLocationDialogSeen(boolean seen, boolean startLocationUpdates);

    public abstract void grantedLocationPermissions(boolean accepted);

    public abstract void locationIconClicked();
}

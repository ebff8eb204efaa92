/*
 * Declares the calls between the weather feed screen and its presenter, plus a small location
 * value passed along with feed updates. The View side takes refresh state, new feed data,
 * permission requests, dialogs, location-update status and errors. The Presenter side takes user
 * choices, permission results, lifecycle pause and resume, and radar play and pause events.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import com.google.android.gms.maps.model.LatLng;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

public interface WeatherFeedContract {

    interface View {

        void setRefreshing(boolean isRefreshing);

        /**
         * zipChanged tells the view whether this update came with a different postal code from the
         * previous location.
         */
        void updateDataForLocation(WeatherFeed weatherFeed, Location userLocation, boolean zipChanged);

        void requestLocationPermission(String[] permissionType, int documentID);

        void usingCurrentLocation(final boolean usingCurrentLocation);

        void showCurrentLocationDialog();

        void startedLocationUpdates();

        void stoppedLocationUpdates();

        void showError(Exception error);
    }

    interface Presenter {

        void setUseCurrentLocation(boolean currentLocation);

        void setDialogSeen(boolean dialogSeen, boolean currentLocation);

        /**
         * Receives the same request code, permissions and grant results that the view passed into
         * its permission request.
         */
        void receivedPermissionResults(int requestCode, String[] permissions, int[] grantResults);

        void startLocationUpdatesIfPossible();

        void stopLocationUpdatesIfPossible();

        void setView(View view);

        void updateData();

        void pause();

        void resume();

        void playedRadar();

        void pausedRadar();
    }

    /**
     * Location has no setters, so its three values are fixed when it is built.
     */
    public static class Location {

        private String displayName;
        private LatLng latLng;
        private String zip;

        /**
         * The constructor takes the zip before the coordinates, which differs from the order the
         * fields are declared in.
         */
        public Location(String displayName, String zip, LatLng latLng) {
            this.displayName = displayName;
            this.latLng = latLng;
            this.zip = zip;
        }

        public String getZip() {
            return zip;
        }

        public LatLng getLatLng() {
            return this.latLng;
        }

        public String getDisplayName() {
            return this.displayName;
        }

    }
}

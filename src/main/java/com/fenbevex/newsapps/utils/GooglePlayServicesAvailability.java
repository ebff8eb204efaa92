/*
 * Reports whether Google Play services are usable for the activity, returning true only on
 * SUCCESS.
 */
package com.fenbevex.newsapps.utils;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesAvailability {
    public static boolean hasPlayServices(Activity activity) {
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        int connectionResult = gaa.isGooglePlayServicesAvailable(activity);
        final int PLAY_SERVICES_REQUEST_CODE = 2404;
        if (connectionResult != ConnectionResult.SUCCESS) {
            // For user-resolvable errors the library's resolution dialog is shown, its request
            // code reaching the activity's onActivityResult; false is returned either way.
            if (gaa.isUserResolvableError(connectionResult)) {
                Dialog dialog = gaa.getErrorDialog(activity, connectionResult, PLAY_SERVICES_REQUEST_CODE);
                dialog.show();
            }
            return false;
        }
        return true;
    }
}

/*
 * Decides which location weather content uses. It keeps a consent flag and the last device
 * location in a private SharedPreferences file, and otherwise falls back to the location from
 * configuration, which is converted once in the constructor. Locations are saved as JSON under one
 * key and read back by latestLocation only while the flag is on; turning the flag off erases the
 * saved one.
 */
package com.fenbevex.newsapps.data.repository.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.wsi.mapsdk.utils.WLatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationRepositoryImpl implements LocationRepository{

    private final String PREF_NAME = "current_location_prefs";
    private final String CURRENT_LOCATION_ALLOWED = "current_location_allowed";
    private final String LAST_CURRENT_LOCATION = "latest_current_location";

    private final String LAT = "lat";
    private final String LON = "lon";
    private final String NAME = "name";
    private final String ZIP = "zip";

    private WeatherLocation configuredLocation;
    private WeatherLocation latestLocation;

    private SharedPreferences sharedPreferences;

    public LocationRepositoryImpl(Context context, Location configLocation) {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.configuredLocation = convertConfigLocationToDisplayLocation(configLocation);
    }

    @Override
    public boolean usingCurrentLocation() {
        return sharedPreferences.getBoolean(CURRENT_LOCATION_ALLOWED, false);
    }

    @Override
    public void setUsingCurrentLocation(boolean usingCurrent) {
        sharedPreferences.edit()
                .putBoolean(CURRENT_LOCATION_ALLOWED, usingCurrent)
                .apply();

        // Erasing on opt-out means a later opt-in shows the configured location until a new device
        // location is saved.
        if(!usingCurrent) {
            setLatestLocation(null);
        }
    }

    @Override
    public WeatherLocation configurationLocation() {
        return configuredLocation;
    }

    @Override
    public WeatherLocation latestLocation() {
        // Three cases: flag on with a parsable saved location returns it; flag on with nothing
        // saved or bad data falls back to the configured location; flag off returns the configured
        // location whatever is saved.
        if(usingCurrentLocation()) {
            latestLocation = readCurrentLocation();
        }

        if(usingCurrentLocation() && latestLocation != null) {
            // no need to do anything, we've got the latest location
        } else {
            latestLocation = configurationLocation();
        }

        return latestLocation;
    }

    @Override
    public void setLatestLocation(WeatherLocation loc) {
        // Writes without checking the flag, so a location saved while the flag is off is only
        // returned once the flag is turned on.
        saveCurrentLocation(loc);
    }

    private WeatherLocation readCurrentLocation() {
        WeatherLocation weatherLocation = null;
        String val = sharedPreferences.getString(LAST_CURRENT_LOCATION, null);

        // A null string, malformed JSON or any missing field ends in the catch, so the method
        // returns null rather than throwing.
        try {
            JSONObject jsonObject = new JSONObject(val);
            String name = jsonObject.getString(NAME);
            double lat = jsonObject.getDouble(LAT);
            double lon = jsonObject.getDouble(LON);
            WLatLng latLng = new WLatLng(lat, lon);
            String zip = jsonObject.getString(ZIP);
            weatherLocation = new WeatherLocation(name, zip, latLng, true);
        } catch (Exception e) {
            // do nothing, weatherLocation will be assigned to null
        }

        return weatherLocation;
    }

    private void saveCurrentLocation(WeatherLocation weatherLocation) {
        if(weatherLocation == null) {
            // Stores null under the key, which readCurrentLocation then treats as no location.
            sharedPreferences.edit().putString(LAST_CURRENT_LOCATION, null).apply();
        } else {
            try {
                JSONObject obj = new JSONObject();
                obj.put(NAME, weatherLocation.getDisplayName());
                WLatLng latLng = weatherLocation.getLatLng();
                // getLatLng is dereferenced directly, so a saved location needs coordinates. A
                // JSONException is only logged, and the previous value stays in place.
                obj.put(LAT, latLng.latitude);
                obj.put(LON, latLng.longitude);
                obj.put(ZIP, weatherLocation.getZip());
                sharedPreferences.edit().putString(LAST_CURRENT_LOCATION, obj.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private WeatherLocation convertConfigLocationToDisplayLocation(Location configLocation) {
       // configLocation must be non-null. Only when latitude, longitude and zip are all null is an
       // empty location at 0,0 returned. Otherwise each missing coordinate becomes 0: latitude
       // 40.5 with no longitude and zip 10001 gives (40.5, 0) with that zip.
       if(configLocation.getLatitude() == null &&
               configLocation.getLongitude() == null && configLocation.getZipCode() == null) {
           return new WeatherLocation("", "", new WLatLng(0d, 0d));
       } else {
           String locationName = configLocation.getCityState();
           String zipcode = configLocation.getZipCode();
           double lat = configLocation.getLatitude() != null ? configLocation.getLatitude() : 0d;
           double lon = configLocation.getLongitude() != null ? configLocation.getLongitude() : 0d;
           WLatLng wLatLng = new WLatLng(lat, lon);
           return new WeatherLocation(locationName, zipcode, wLatLng);
       }
    }
}

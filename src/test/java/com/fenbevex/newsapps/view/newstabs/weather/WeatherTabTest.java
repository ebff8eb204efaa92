/*
 * Checks the Weather tab on a phone and on a tablet, and the radar deep link, against the test
 * Backend's forecast for the configured Indianapolis location. The phone test swaps the platform
 * Geocoder for CarmelGeocoder. It then accepts the in-app location prompt and the runtime
 * permission by hand and feeds a GPS fix until the tab switches to the Carmel forecast.
 * startOnWeatherTab taps the bottom navigation entry, weatherShowing waits until the weather list
 * shows a given text, and radarMap builds the radar screen from its intent and returns its WSIMap.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.Backend;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.parsefeaturepush.ParseFeaturePushActivity;
import com.fenbevex.newsapps.view.radar.WSIMapFragment;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.weather.pangea.geom.LatLng;
import com.wsi.mapsdk.map.WSIMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {

    /** The device's geocoder: Carmel, IN (46032) is where the device is. */
    @Implements(Geocoder.class)
    public static class CarmelGeocoder {
        /**
         * Replaces only getFromLocation. Each lookup returns a list of one Carmel, IN address,
         * whatever maxResults asks for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setPostalCode("46032");
            address.setCountryCode("US");
            address.setLocality("Carmel");
            address.setAdminArea("IN");
            // The coordinates are echoed back, so the address carries exactly the fix it was asked
            // about.
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @After
    public void end() {
        Backend.processEnded();
    }

    @Test
    @Config(shadows = CarmelGeocoder.class)
    public void phoneWeatherTabShowsTheConfiguredZipThenTheCurrentLocationsZip() throws Exception {
        NewsTabsActivity activity = startOnWeatherTab();
        // The configured location's header must be on screen before its temperature and condition
        // are read.
        RecyclerView weather = weatherShowing(activity, "in Indianapolis, IN");
        String header = Backend.visibleText(weather);
        assertTrue(header, header.contains("78°") && header.contains("Partly Cloudy"));
        // scroll down to the daily forecast card
        RecyclerView[] days = new RecyclerView[1];
        // A one-element array holds the found list because a lambda can capture only effectively
        // final locals. Each pass scrolls 200 pixels further down and keeps the last nested list
        // whose adapter is DailyWeatherRecyclerAdapter, until that list has a row.
        Backend.idleUntil(() -> {
            weather.scrollBy(0, 200);
            for (RecyclerView list : Backend.views(weather, RecyclerView.class)) {
                if (list.getAdapter() instanceof DailyWeatherRecyclerAdapter) days[0] = list;
            }
            return days[0] != null && days[0].getChildCount() > 0;
        });
        // The first row is the first forecast day, and its high and low are checked together with
        // the day name.
        String firstDay = Backend.visibleText(days[0].getChildAt(0));
        assertTrue(firstDay, firstDay.contains("Wed") && firstDay.contains("80°") && firstDay.contains("64°"));

        // the device is in Carmel: allow the current location, then the system permission
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the prompt is accepted, so the location request that follows has a
        // provider to use.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // dialogWithText searches every shown dialog, not just the latest, since the prompt may
        // not be the newest one.
        dialogWithText("Use your current location?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The permission request arrives after the prompt's button, so it is waited on before it
        // is read.
        Backend.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric shows no system permission dialog, so the permissions are granted on the
        // application shadow and the result is then delivered by hand. The granted array has one
        // PERMISSION_GRANTED for each requested name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // CarmelGeocoder answers Carmel for any coordinates, so this fix only needs to be a valid
        // location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9784);
        here.setLongitude(-86.1180);
        // The fix is simulated again on each pass, and each pass scrolls 1000 pixels back up so
        // the header with the place name is on screen.
        Backend.idleUntil(() -> {
            shadowOf(locationManager).simulateLocation(here);
            weather.scrollBy(0, -1000);
            return Backend.visibleText(weather).contains("in Carmel, IN");
        });
        String carmel = Backend.visibleText(weather);
        assertTrue(carmel, carmel.contains("76°") && carmel.contains("Mostly Cloudy"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp-mdpi")
    public void tabletSplitViewShowsTheForecastAndItsMapExpandsToTheRadar() throws Exception {
        NewsTabsActivity activity = startOnWeatherTab();
        RecyclerView weather = weatherShowing(activity, "in Indianapolis, IN");
        String text = Backend.visibleText(weather);
        assertTrue(text, text.contains("78°"));

        activity.findViewById(R.id.expand_map_button).performClick();
        // The expand button starts the radar screen, and the test checks its class name before
        // building it.
        Intent radar = shadowOf(activity).getNextStartedActivity();
        assertEquals(WSIRadarActivity.class.getName(), radar.getComponent().getClassName());
        WSIMap map = radarMap(radar);
        LatLng centre = map.getCameraPosition().getTarget();
        // The centre is compared to four decimal places (tolerance 1e-4 degrees) with the
        // configured location; the deep-link test expects the same point.
        assertEquals(39.7684, centre.getLatitude(), 1e-4);
        assertEquals(-86.1581, centre.getLongitude(), 1e-4);
        assertEquals("RadarSmooth", map.getActiveRasterLayer().getName());
    }

    @Test
    public void radarDeepLinkOpensTheRadarAtTheConfiguredLocation() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        // The link starts more than one intent from ParseFeaturePushActivity. Each
        // getNextStartedActivity call takes the next one, and the loop skips intents until the
        // radar screen's intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wxyz://app/radar"));
        ParseFeaturePushActivity parse = Robolectric.buildActivity(ParseFeaturePushActivity.class, link).setup().get();
        Intent radar;
        do {
            radar = shadowOf(parse).getNextStartedActivity();
        } while (!radar.getComponent().getClassName().equals(WSIRadarActivity.class.getName()));
        LatLng centre = radarMap(radar).getCameraPosition().getTarget();
        assertEquals(39.7684, centre.getLatitude(), 1e-4);
        assertEquals(-86.1581, centre.getLongitude(), 1e-4);
    }

    private WSIMap radarMap(Intent radar) {
        WSIRadarActivity radarActivity = Robolectric.buildActivity(WSIRadarActivity.class, radar).setup().get();
        // The title check sits in the helper, so both radar tests assert it.
        assertEquals("Radar", radarActivity.getTitle().toString());
        // The map is read through the fragment declared with id wsi_map_fragment in the radar
        // layout.
        WSIMapFragment mapFragment = (WSIMapFragment) radarActivity.getSupportFragmentManager().findFragmentById(R.id.wsi_map_fragment);
        return mapFragment.getWsiMapView().getWSIMap();
    }

    private NewsTabsActivity startOnWeatherTab() throws Exception {
        Backend.start();
        Backend.onboarded(RuntimeEnvironment.getApplication());
        NewsTabsActivity activity = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // Layout first, so the bottom navigation's label views exist before they are searched.
        Backend.layout(activity);
        for (TextView title : Backend.views(activity.findViewById(R.id.bottom_navigation), TextView.class)) {
            // The tap goes to the label's parent view, the navigation item, not to the TextView
            // itself.
            if (title.getText().toString().equals("Weather")) ((View) title.getParent()).performClick();
        }
        return activity;
    }

    private RecyclerView weatherShowing(NewsTabsActivity activity, String text) {
        RecyclerView[] weather = new RecyclerView[1];
        Backend.idleUntil(() -> {
            Backend.layout(activity);
            // Reset on each pass, so a list found on an earlier pass is never returned unless it
            // is found again.
            weather[0] = null;
            for (RecyclerView list : Backend.views(activity.getWindow().getDecorView(), RecyclerView.class)) {
                if (list.getId() == R.id.weather_recycler) weather[0] = list;
            }
            return weather[0] != null && Backend.visibleText(weather[0]).contains(text);
        });
        return weather[0];
    }

    private AlertDialog dialogWithText(String text) {
        // getShownDialogs also lists dialogs already dismissed, so only those still showing are
        // searched. No match fails the test with an AssertionError.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Backend.visibleText(dialog.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog: " + text);
    }
}

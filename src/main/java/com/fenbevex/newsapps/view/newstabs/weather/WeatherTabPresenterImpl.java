/*
 * Drives weather tab data loads and the user's current-location choice. Feed requests are RxJava
 * Singles from the weather repository, and their Disposables are collected so movedAwayFromView
 * and destroy can dispose them all. needsUpdate makes the next loadData go through fetch instead
 * of get. Turning current location on or off stores the choice in the location repository and logs
 * it. Turning it off also stops address updates and requests fresh data. As an address service
 * listener, the presenter replaces the latest location when a new address has a different postal
 * code, then requests fresh data. Whether the location dialog was seen is kept in private shared
 * preferences.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;
import com.fenbevex.newsapps.view.newstabs.Tab;
import com.wsi.mapsdk.utils.WLatLng;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WeatherTabPresenterImpl extends WeatherTabPresenter implements AddressUpdateService.AddressServiceEventListener {

    /**
     * Starts true so the first loadData uses fetch, and is set back to true whenever the view is
     * left or the presenter is destroyed.
     */
    private boolean needsUpdate = true;
    private WeatherFeedRepository weatherFeedRepository;
    private LocationRepository locationRepository;
    private Context context;
    private NewsTabsContract.View view;
    /**
     * Every subscription made here is added to this list so unsubscribe can dispose it later.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    private final String PREF_NAME = "current_location_prefs";
    private static final String SEEN_LOCATION_DIALOG = "seen_location_dialog";
    private SharedPreferences locationPrefs;
    private Tab tab;
    private AddressUpdateService addressUpdateService;
    private AnalyticsService analyticsService;
    private boolean cintricStarted = false;

    public WeatherTabPresenterImpl(String title, Context context, WeatherFeedRepository weatherFeedRepository,
                                   AddressUpdateService addressUpdateService, LocationRepository locationRepository,
                                   AnalyticsService analyticsService) {
        this.context = context;
        // MODE_PRIVATE keeps the preference file readable only by this app.
        this.locationPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.addressUpdateService = addressUpdateService;
        this.weatherFeedRepository = weatherFeedRepository;
        this.locationRepository = locationRepository;
        this.analyticsService = analyticsService;
    }

    private void displayDialogIfNeeded() {
        hasSeenLocationDialog();
    }

    private boolean hasSeenLocationDialog() {
        return locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false);
    }

    private void setSeenLocationDialog(boolean seen) {
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, seen).apply();
    }

    /**
     * Always goes through fetch for the latest stored location, without checking or changing
     * needsUpdate.
     */
    public void requestFreshData(Tab tab) {

        WeatherLocation weatherLocation = locationRepository.latestLocation();

        Single<WeatherFeedRepository.Response> weatherFeedSingle = weatherFeedRepository.fetch(weatherLocation);

        subscriptions.add(weatherFeedSingle
                .subscribe(new Consumer<WeatherFeedRepository.Response>() {
                    @Override
                    public void accept(WeatherFeedRepository.Response response) throws Exception {
                        response.getWeatherFeed();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Uses get by default and swaps in fetch once when needsUpdate is set. The flag is cleared
     * before the request runs, so a failed fetch is not retried with fetch until the view is left
     * or the presenter is destroyed.
     */
    public void loadData(Tab tab) {

        WeatherLocation weatherLocation = locationRepository.latestLocation();

        Single<WeatherFeedRepository.Response> weatherFeedSingle = weatherFeedRepository.get(weatherLocation);

        if (needsUpdate) {
            weatherFeedSingle = weatherFeedRepository.fetch(weatherLocation);
            needsUpdate = false;
        }

        subscriptions.add(weatherFeedSingle
                .subscribe(new Consumer<WeatherFeedRepository.Response>() {
                    @Override
                    public void accept(WeatherFeedRepository.Response response) throws Exception {
                        isUsingCurrentLocation();
                        weatherLocation.isCurrent();
                        response.getWeatherFeed();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public void nowInView() {
        analyticsService.logScreen("Weather Tab");
    }

    private boolean isUsingCurrentLocation() {
        return locationRepository.usingCurrentLocation();
    }

    private void startAddressUpdates(boolean force) {
        hasSeenLocationDialog();
    }

    private void stopAddressUpdates() {
        addressUpdateService.stopUpdates();
    }

    public void movedAwayFromView() {
        unsubscribe();
        needsUpdate = true;
    }

    /**
     * Locks the list while disposing so it is not cleared during iteration from this block. Null
     * or already disposed entries are skipped, and the list is emptied afterwards.
     */
    private void unsubscribe() {
        synchronized (subscriptions) {
            for (Disposable subscription : subscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subscriptions.clear();
        }
    }

    public void destroy() {
        unsubscribe();
        needsUpdate = true;
    }

    @Override
    public void locationIconClicked() {
        // Clicking toggles the choice: a user who is currently on current location opts out, and
        // anyone else opts in.
        boolean optedIn = !isUsingCurrentLocation();
        permissionStatusChanged(optedIn);
        logOptIn(optedIn);
    }

    @Override
    public void grantedLocationPermissions(boolean accepted) {
        permissionStatusChanged(accepted);
    }

    private void logOptIn(boolean state) {
        String label = "Location Opt-in";
        if (!state) {
            label = "Location Opt-out";
        }
        analyticsService.logEvent(new HitBuilders.EventBuilder("Weather", label));
    }

    /**
     * Stores the choice first, so later reads of usingCurrentLocation see the new value. Opting
     * out stops address updates and refreshes data for the stored location.
     */
    private void permissionStatusChanged(boolean accepted) {
        locationRepository.setUsingCurrentLocation(accepted);
        if (accepted) {
            startAddressUpdates(false);
        } else {
            stopAddressUpdates();
            requestFreshData(tab);
        }

        logOptIn(accepted);
    }

    @Override
    public void setCurrentLocationDialogSeen(boolean seen, boolean accepted) {
        // The seen flag is saved whatever the answer, so a refusal still records that the dialog
        // was shown.
        setSeenLocationDialog(seen);
        if (accepted) {
            startAddressUpdates(false);
        }
    }

    @Override
    public void updatedToAddress(AddressUpdateService service, Address address) {
        WeatherLocation latestWeatherLocation = locationRepository.latestLocation();
        if (locationRepository.usingCurrentLocation()) {
            if (!latestWeatherLocation.getZip().equalsIgnoreCase(address.getPostalCode())) {
                WeatherLocation newWeatherLocation = convertAddressToDisplayLocation(address);
                locationRepository.setLatestLocation((newWeatherLocation));

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                requestFreshData(tab);
            }
        }
    }

    /**
     * Joins the city and the state with ", " only when both are present. For example, "Austin" and
     * "Texas" give "Austin, Texas", while "Austin" with no state gives "Austin". Null parts become
     * empty, and true is passed as the last constructor argument.
     */
    private WeatherLocation convertAddressToDisplayLocation(Address address) {
        double latitude = address.getLatitude();
        double longitude = address.getLongitude();
        String postCode = address.getPostalCode();
        WLatLng latLng = new WLatLng(latitude, longitude);

        String city = address.getLocality();
        String state = address.getAdminArea();
        city = city == null ? "" : city;
        state = state == null ? "" : state;

        String separator = city.length() == 0 || state.length() == 0 ? "" : ", ";
        String displayName = city + separator + state;
        return new WeatherLocation(displayName, postCode, latLng, true);
    }

    @Override
    public void stopped(AddressUpdateService service) {

    }

    @Override
    public void started(AddressUpdateService service) {

    }
}

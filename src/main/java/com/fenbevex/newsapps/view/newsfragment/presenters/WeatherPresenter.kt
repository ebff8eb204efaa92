/*
 * Drives the weather tab: it builds the feed fragment and a view holder that forwards calls to it,
 * loads weather through RxJava subscriptions on the repository, and manages opting in to
 * device-location updates. On resume it binds the holder, shows the spinner, fetches unless a
 * system permission request is pending, and starts address updates. An address change refetches
 * only while a current view holder exists. The location icon and permission results go through
 * permissionStatusChanged, which stores the choice, starts or stops updates and logs analytics.
 * Pause stops updates and disposes every tracked subscription.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences
import android.location.Address
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.data.service.AddressUpdateService
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedRecyclerAdapter

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class WeatherPresenter(name: String,
                       val addressUpdateService: AddressUpdateService,
                       val locationPrefs: SharedPreferences,
                       val configuration: Configuration,
                       val weatherFeedRepository: SimpleWeatherRepository,
                       val adStateManager: IAdStateManager,
                       val analyticsService: AnalyticsService
) : PresenterAdapter.Presenter<WeatherPresenter.ViewHolder>(name), WeatherFeedFragment.Delegate, AddressUpdateService.AddressServiceEventListener {

    /**
     * Preference key for whether the in-app location dialog was seen; a missing entry reads as
     * false, so the dialog is shown.
     */
    private val SEEN_LOCATION_DIALOG = "seen_location_dialog"

    override fun createFragment(position: Int): Fragment {
        return WeatherFeedFragment.fragmentWithConfiguration(configuration)
    }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The cast throws ClassCastException for any fragment that is not a WeatherFeedFragment;
        // each call wraps the fragment in a new holder.
        return ViewHolder(fragment as WeatherFeedFragment, adStateManager, configuration.callLetters)
    }

    override fun refreshed(fragment: WeatherFeedFragment) {
        getFreshData()
    }

    override fun resumeViewHolder(vh: ViewHolder) {
        viewHolder = vh
        viewHolder?.setDelegate(this)
        // The spinner turned on here is turned off only by the success callback of getFreshData;
        // the error path leaves it set.
        viewHolder?.setRefreshing(true)
        if (!requestingLocationPermission) {
            getFreshData()
        }
        // Passing true means resuming never triggers the system permission prompt itself, though
        // it may still show the in-app dialog and start updates.
        startAddressUpdates(true)
    }

    override fun locationIconOnClick(fragment: WeatherFeedFragment, view: View) {
        createViewHolder(fragment)

        // Passes the opposite of the stored setting, so each tap toggles: current location on
        // becomes off and off becomes on.
        permissionStatusChanged(fragment, !weatherFeedRepository.isUsingCurrentLocation())
    }

    override fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, granted: Boolean) {
        permissionStatusChanged(fragment, granted)
    }

    /**
     * Replaces the bound holder. When granted, data comes from the address-update callback;
     * otherwise updates stop and the feed is fetched at once.
     */
    private fun permissionStatusChanged(fragment: WeatherFeedFragment, granted: Boolean) {
        viewHolder = createViewHolder(fragment)
        weatherFeedRepository.setUsingCurrentLocation(granted)
        if (granted) {
            startAddressUpdates()
        } else {
            stopAddressUpdates()
            getFreshData()
        }
        logOptIn(granted)
    }

    private fun logOptIn(optedIn: Boolean) {
        // false logs "Location Opt-out", true logs "Location Opt-in", both under the "Weather"
        // category.
        val eventName = if (!optedIn) "Location Opt-out" else "Location Opt-in"
        val hitBuilder = HitBuilders.EventBuilder("Weather", eventName)
        analyticsService.logEvent(hitBuilder)
    }

    /**
     * Accepting or denying both clear the pending flag and mark the dialog seen, so later
     * startAddressUpdates calls skip the dialog; only acceptance asks for the system permission.
     */
    override fun acceptedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        setSeenLocationDialog(true)
        createViewHolder(fragment).requestLocationPermission()
    }

    override fun deniedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        setSeenLocationDialog(true)
        createViewHolder(fragment)
    }

    /**
     * Null between pauseViewHolder and the next resumeViewHolder, so the safe calls in callbacks
     * then do nothing.
     */
    var viewHolder: ViewHolder? = null

    /**
     * The success callback reads the field when it runs, not when the fetch starts; the
     * subscription is tracked so pause can cancel it.
     */
    private fun getFreshData() {
        disposables.add(weatherFeedRepository.fetch().subscribe(
                {
                    viewHolder?.setCurrentLocationRefreshing(false)
                    viewHolder?.showWeatherFeed(it.first, it.second)
                    viewHolder?.setRefreshing(false)
                },
                {
                    val vh = getCurrentViewHolder()
                    vh?.showError(Exception("There was an error loading the weather feed"))
                }))
    }

    /**
     * Unlike getFreshData, the callbacks use the holder passed in, even if the field has changed
     * since.
     */
    private fun getData(viewHolder: ViewHolder?) {
        val disposable = weatherFeedRepository.get().subscribe(
                {
                    viewHolder?.setCurrentLocationRefreshing(false)
                    viewHolder?.showWeatherFeed(it.first, it.second)
                    viewHolder?.setRefreshing(false)
                },
                { viewHolder?.showError(Exception("There was an error loading the weather feed")) }
        )

        disposables.add(disposable)
    }

    override fun updatedToAddress(service: AddressUpdateService, address: Address) {
        updatingLocation = false
        if (getCurrentViewHolder() != null) {
            getFreshData()
        }
    }

    var requestingLocationPermission: Boolean = false
    var updatingLocation = false
    /**
     * Read from preferences on every access rather than cached.
     */
    private val hasSeenLocationDialog: Boolean
        get() = locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false)

    private fun setSeenLocationDialog(seenLocationDialog: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, seenLocationDialog).apply()
    }

    /**
     * Example: on first run the dialog is unseen, so it is shown, no permission is requested and
     * no updates start; only after a dialog choice marks it seen can later calls start updates.
     */
    private fun startAddressUpdates(ignorePermissions: Boolean = false) {
        requestingLocationPermission = false

        if (!hasSeenLocationDialog) {
            viewHolder?.showLocationDialog()
        }

        // Ask for the system permission only once the in-app location dialog has been seen
        val needPermission: Boolean = viewHolder?.needsLocationPermission() ?: false
        // Example: seen dialog, missing permission and ignorePermissions false set the pending
        // flag, which then blocks the update start below.
        if (needPermission && hasSeenLocationDialog && !ignorePermissions) {
            requestingLocationPermission = true
            viewHolder?.requestLocationPermission()
        }

        val usingCurrentLocation = weatherFeedRepository.isUsingCurrentLocation()

        // Updates start only when the dialog was seen, no system request is pending and the
        // repository is set to use the current location.
        if (hasSeenLocationDialog && !requestingLocationPermission && usingCurrentLocation) {
            // Registers the listener once, so repeated calls do not deliver duplicate callbacks.
            if (!addressUpdateService.containsListener(this)) {
                addressUpdateService.addListener(this)
            }
            addressUpdateService.startUpdates()
            viewHolder?.setCurrentLocationRefreshing(true)
            updatingLocation = true
            requestingLocationPermission = false
        }
    }

    private fun stopAddressUpdates() {
        addressUpdateService.removeListener(this)
        addressUpdateService.stopUpdates()
        updatingLocation = false
    }

    /**
     * Holds every subscription started by the fetch methods; emptied on pause.
     */
    val disposables: LinkedList<Disposable> = LinkedList()

    /**
     * Stops location updates first, then disposes subscriptions not already disposed, so no
     * callback reaches the UI after pause.
     */
    override fun pause() {
        stopAddressUpdates()
        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposables.clear()
    }

    /**
     * Only the field is cleared; subscriptions stay alive until pause.
     */
    override fun pauseViewHolder(viewHolder: ViewHolder) {
        this.viewHolder = null
    }

    override fun getTitle(): String {
        return "Weather"
    }

    /**
     * Start and stop events from the address service are ignored; only updatedToAddress triggers
     * work.
     */
    override fun started(service: AddressUpdateService) {

    }

    override fun stopped(service: AddressUpdateService) {

    }

    /**
     * Thin wrapper forwarding presenter calls to the fragment, holding ad state used to choose row
     * types.
     */
    class ViewHolder(val weatherFeedFragment: WeatherFeedFragment, val adStateManager: IAdStateManager, val callLetters: String) : PresenterAdapter.ViewHolder(weatherFeedFragment) {

        fun setDelegate(delegate: WeatherFeedFragment.Delegate) {
            weatherFeedFragment.delegate = delegate
        }

        fun setWeatherLocation(weatherLocation: WeatherLocation) {
            weatherFeedFragment.weatherLocation = weatherLocation
        }

        fun setRefreshing(refreshing: Boolean) {
            weatherFeedFragment.isRefreshing = refreshing
        }

        /**
         * Row types are computed from the same feed and set before the feed is handed to the
         * fragment.
         */
        fun showWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
            weatherFeedFragment.weatherTypes = weatherTypes(weatherFeed)
            weatherFeedFragment.setWeatherFeed(weatherLocation, weatherFeed)
        }

        fun weatherTypes(weatherFeed: WeatherFeed): List<Int> {
            val hasPlayServices = weatherFeedFragment.hasPlayServices()
            // A detached fragment has a null context, which counts as not a tablet.
            val isTablet = weatherFeedFragment.context?.let { Utils.isTablet(it) } ?: false
            return WeatherFeedRecyclerAdapter.weatherTypes(weatherFeed, adStateManager.cachedShouldShowAds(), hasPlayServices, isTablet)
        }

        fun needsLocationPermission(): Boolean {
            return weatherFeedFragment.needsLocationPermission()
        }

        fun setCurrentLocationRefreshing(refreshing: Boolean) {
            weatherFeedFragment.setCurrentLocationRefreshing(refreshing)
        }

        fun requestLocationPermission() {
            weatherFeedFragment.requestLocationPermission()
        }

        fun showToast(text: String) {
            weatherFeedFragment.showToast(text)
        }

        fun showLocationDialog() {
            weatherFeedFragment.showLocationDialog()
        }

        fun removeEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.removeEventListener(eventListener)
        }

        fun addEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.addEventListener(eventListener)
        }

        fun showError(exception: Exception) {
            weatherFeedFragment.showError(exception)
        }
    }
}

/*
 * Drives the tablet weather tab by wrapping a MapWeatherSplitFragment in a ViewHolder and feeding
 * it from SimpleWeatherRepository results and AddressUpdateService callbacks. On resume the
 * presenter becomes the fragment's delegate, fetches unless a permission request is pending, and
 * runs the location flow: show the location dialog until it is marked seen, then ask for the
 * system permission, then start address updates if the repository uses the current location. Each
 * new address triggers another fetch. The flags updatingLocation and requestingLocationPermission,
 * plus a seen-dialog preference, carry state between these steps, and pause() stops updates and
 * disposes pending subscriptions.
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
import com.fenbevex.newsapps.view.newstabs.weather.MapWeatherSplitFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedRecyclerAdapter

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class TabletWeatherPresenter(
        name: String,
        val addressUpdateService: AddressUpdateService,
        val locationPrefs: SharedPreferences,
        val configuration: Configuration,
        val weatherFeedRepository: SimpleWeatherRepository,
        val adStateManager: IAdStateManager,
        val analyticsService: AnalyticsService
) : PresenterAdapter.Presenter<TabletWeatherPresenter.ViewHolder>(name), AddressUpdateService.AddressServiceEventListener, WeatherFeedFragment.Delegate {
    /**
     * Key in locationPrefs recording that the location dialog was answered; both accepting and
     * denying set it to true.
     */
    private val SEEN_LOCATION_DIALOG = "seen_location_dialog"

    /**
     * Holds the subscriptions from getFreshData and getData so pause() can dispose every one and
     * stop late results from reaching the view.
     */
    val disposables = LinkedList<Disposable>()
    /**
     * True from the moment startAddressUpdates starts the service until updatedToAddress or
     * stopAddressUpdates resets it.
     */
    var updatingLocation: Boolean = false
    /**
     * While true, resumeViewHolder skips its fetch; startAddressUpdates clears it first and sets
     * it again only when it asks for the system permission.
     */
    var requestingLocationPermission = false

    fun needsUpdate(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return "Weather"
    }

    override fun createFragment(position: Int): Fragment {
        return MapWeatherSplitFragment.fragmentWithConfiguration(configuration)
    }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The cast holds only for fragments built by createFragment. The delegate callbacks call
        // this to get a fresh wrapper around the fragment they were handed.
        return ViewHolder(fragment as MapWeatherSplitFragment, adStateManager, configuration.callLetters)
    }


    class ViewHolder(val weatherFeedFragment: MapWeatherSplitFragment, val adStateManager: IAdStateManager, val callLetters: String) : PresenterAdapter.ViewHolder(weatherFeedFragment) {
        fun removeEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.removeEventListener(eventListener)
        }

        fun addEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.addEventListener(eventListener)
        }

        fun setDelegate(delegate: WeatherFeedFragment.Delegate) {
            weatherFeedFragment.delegate = delegate
        }

        fun setWeatherLocation(weatherLocation: WeatherLocation) {
            weatherFeedFragment.setWeatherLocation(weatherLocation)
        }

        fun setRefreshing(refreshing: Boolean) {
            weatherFeedFragment.setRefreshing(refreshing)
        }

        /**
         * Row types are set from the feed first, then the feed data itself is passed to the
         * fragment.
         */
        fun showWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
            weatherFeedFragment.setWeatherTypes(weatherTypes(weatherFeed))
            weatherFeedFragment.setWeatherFeed(weatherLocation, weatherFeed)
        }

        fun showError(exception: Exception) {
            weatherFeedFragment.showError(exception)
        }

        /**
         * The row layout depends on ad state, Play Services and device size; a detached fragment
         * has a null context and counts as not a tablet.
         */
        fun weatherTypes(weatherFeed: WeatherFeed): List<Int> =
                WeatherFeedRecyclerAdapter.weatherTypes(weatherFeed, adStateManager.cachedShouldShowAds(), weatherFeedFragment.hasPlayServices(), if (weatherFeedFragment.getContext() != null) Utils.isTablet(weatherFeedFragment.getContext()) else false)

        fun needsLocationPermission() =
                weatherFeedFragment.needsLocationPermission()

        fun setCurrentLocationRefreshing(refreshing: Boolean) {
            weatherFeedFragment.setCurrentLocationRefreshing(refreshing)
        }

        fun requestLocationPermission() {
            weatherFeedFragment.requestLocationPermission()
        }

        fun showLocationDialog() {
            weatherFeedFragment.showLocationDialog()
        }
    }


    override fun pauseViewHolder(viewHolder: ViewHolder) {

    }

    override fun refreshed(fragment: WeatherFeedFragment) {
        getFreshData()
    }

    /**
     * Passing ignorePermissions = true means a resume can show the dialog or start updates but
     * never asks for the system permission itself. A pending permission request skips the fetch
     * because its answer leads to one: a denial fetches directly, and a grant fetches once an
     * address arrives.
     */
    override fun resumeViewHolder(viewHolder: ViewHolder) {
        viewHolder.setDelegate(this)
        viewHolder.setRefreshing(true)
        if (!requestingLocationPermission) {
            getFreshData()
        }
        startAddressUpdates(true, viewHolder)
    }

    /**
     * Flips the current setting: if the repository is using the current location, this passes
     * false, which stops updates and refetches.
     */
    override fun locationIconOnClick(fragment: WeatherFeedFragment, view: View) {
        val viewHolder = createViewHolder(fragment)
        //invert status when clicked
        permissionStatusChanged(fragment, !weatherFeedRepository.isUsingCurrentLocation())
    }

    override fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, granted: Boolean) {
        permissionStatusChanged(fragment, granted)
    }

    /**
     * A grant restarts updates with ignorePermissions = false, so the system permission may be
     * requested; a denial stops updates and fetches right away. The opt-in or opt-out event is
     * logged in both cases.
     */
    private fun permissionStatusChanged(fragment: WeatherFeedFragment, granted: Boolean) {
        weatherFeedRepository.setUsingCurrentLocation(granted)
        if (granted) {
            startAddressUpdates(false, createViewHolder(fragment))
        } else {
            stopAddressUpdates()
            getFreshData()
        }
        logOptIn(granted)
    }

    private fun logOptIn(optedIn: Boolean) {
        val label = if (optedIn) "Location Opt-in" else "Location Opt-out"
        analyticsService.logEvent(HitBuilders.EventBuilder("Weather", label))
    }

    /**
     * Marking the dialog seen lets later startAddressUpdates calls move past it; the system answer
     * comes back through wasGrantedSystemPermission.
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
     * The result goes to whichever view holder is current when it arrives, and it is dropped if
     * none is. Any error is replaced by one generic message.
     */
    private fun getFreshData() {
        disposables.add(
                weatherFeedRepository.fetch()
                        .subscribe({ (weatherLocation, weatherFeed) ->
                            val viewHolder = getCurrentViewHolder()
                            viewHolder?.setCurrentLocationRefreshing(false)
                            viewHolder?.showWeatherFeed(weatherLocation, weatherFeed)
                            viewHolder?.setRefreshing(false)
                        }, {
                            val viewHolder = getCurrentViewHolder()
                            viewHolder?.showError(Exception("There was an error loading the weather feed"))
                        }))
    }

    /**
     * Unlike getFreshData, this reads the repository through get() and delivers to the holder
     * passed in rather than the current one.
     */
    private fun getData(viewHolder: ViewHolder?) {
        disposables.add(
                weatherFeedRepository.get()
                        .subscribe({ (weatherLocation, weatherFeed) ->
                            viewHolder?.setCurrentLocationRefreshing(false)
                            viewHolder?.showWeatherFeed(weatherLocation, weatherFeed)
                            viewHolder?.setRefreshing(false)
                        }, {
                            viewHolder?.showError(Exception("There was an error loading the weather feed"))
                        }))
    }

    override fun started(service: AddressUpdateService) {

    }

    override fun stopped(service: AddressUpdateService) {

    }

    /**
     * The listener removes itself after the first address, so each later update needs another
     * startAddressUpdates; the service itself keeps running. The fetch runs only while a view
     * holder is attached.
     */
    override fun updatedToAddress(service: AddressUpdateService, address: Address) {
        addressUpdateService.removeListener(this)
        updatingLocation = false
        val viewHolder = getCurrentViewHolder()
        if (viewHolder != null) {
            viewHolder.setCurrentLocationRefreshing(updatingLocation)
            getFreshData()
        }
    }

    private fun hasSeenLocationDialog() =
            locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false)

    private fun setSeenLocationDialog(seenLocationDialog: Boolean) {
        locationPrefs.edit()
                .putBoolean(SEEN_LOCATION_DIALOG, seenLocationDialog)
                .apply()
    }

    /**
     * The preference is read again at each check because the dialog answer may have changed it.
     * First run: the dialog is unseen, so it is shown and both later checks fail. After accepting:
     * the permission is requested unless ignorePermissions is set; once it is no longer needed,
     * updates start if location is enabled.
     */
    private fun startAddressUpdates(ignorePermissions: Boolean, viewHolder: ViewHolder) {
        requestingLocationPermission = false
        if (!hasSeenLocationDialog()) {
            viewHolder.showLocationDialog()
        }

        if (viewHolder.needsLocationPermission() && hasSeenLocationDialog() && !ignorePermissions) {
            requestingLocationPermission = true
            viewHolder.requestLocationPermission()
        }

        val usingLocation = weatherFeedRepository.isUsingCurrentLocation()
        if (hasSeenLocationDialog() && !requestingLocationPermission && usingLocation) {
            // Guards against registering the same listener twice across repeated resumes.
            if (!addressUpdateService.containsListener(this)) {
                addressUpdateService.addListener(this)
            }
            addressUpdateService.startUpdates()
            viewHolder.setCurrentLocationRefreshing(true)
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
     * Address updates stop before the subscriptions are disposed, and the list is cleared so the
     * next resume starts empty.
     */
    override fun pause() {
        stopAddressUpdates()
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
    }
}

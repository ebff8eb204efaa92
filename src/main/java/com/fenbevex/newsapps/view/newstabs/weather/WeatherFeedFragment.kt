/*
 * Shows a weather feed in a single-column RecyclerView inside a pull-to-refresh layout and passes
 * user actions back out. The host pushes data in through weatherLocation, weatherTypes and
 * setWeatherFeed, which forward to the WeatherBinders and to the WeatherFeedRecyclerAdapter built
 * in onCreate. Clicks come back from the binders through bindersCallback and go to every
 * registered EventListener. Refresh requests, permission results and location dialog answers go to
 * the single Delegate. The adapter follows the fragment's lifecycle, because each lifecycle
 * override forwards the same call to it.
 */
package com.fenbevex.newsapps.view.newstabs.weather

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.newsapps.NewsAppAlertDialog
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newstabs.weather.binders.WeatherBinders
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

/**
 * Open, as are several members, so a subclass can supply its own views and feed handling. The rest
 * of the class finds its views only through getRecyclerView and getSwipeRefreshLayout.
 */
open class WeatherFeedFragment : Fragment() {

    /**
     * A single receiver held in delegate; when delegate is null, these events are dropped without
     * error.
     */
    interface Delegate {
        fun refreshed(fragment: WeatherFeedFragment)
        fun locationIconOnClick(fragment: WeatherFeedFragment, view: View)
        fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, granted: Boolean)
        fun acceptedLocationPermissions(fragment: WeatherFeedFragment)
        fun deniedLocationPermissions(fragment: WeatherFeedFragment)
    }

    /**
     * Any number can be registered through addEventListener, and each one receives every event in
     * the order it was added.
     */
    interface EventListener {
        fun cardClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)
        fun shareItem(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)
        fun imageClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)
        fun mapCardClicked(fragment: WeatherFeedFragment, view: View, latLng: WLatLng)
        fun mapClicked(fragment: WeatherFeedFragment, latLng: WLatLng)
        fun expandButtonPressed(fragment: WeatherFeedFragment, view: View, latLng: WLatLng)
        fun locationIconOnClick(fragment: WeatherFeedFragment, view: View)
    }

    // Implemented by the hosting activity: told when the user answers the location dialog
    interface FragmentCallback {
        fun onLocationAllowOrDenyTap(fragment: WeatherFeedFragment)
    }

    companion object {
        /**
         * Arguments key: fragmentWithConfiguration stores the ad unit id under it, and onCreate
         * reads it back to build the adapter.
         */
        private const val AD_UNIT_ID = "ad_unit_id"
        /**
         * Request code that links requestLocationPermission to onRequestPermissionsResult; results
         * carrying any other code are not passed to the delegate.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1021

        /**
         * The ad unit id travels in the arguments Bundle rather than a constructor, so it is still
         * there when the system recreates the fragment.
         */
        fun fragmentWithConfiguration(configuration: Configuration): WeatherFeedFragment {
            val fragment = WeatherFeedFragment()
            fragment.arguments = Bundle().apply { putString(AD_UNIT_ID, configuration.getFullAdUnitId()) }
            return fragment
        }
    }

    var delegate: Delegate? = null

    /**
     * Assigning this also updates the location the binders display. The JvmName stops the
     * generated setter from clashing with the explicit setWeatherLocation below, which has the
     * same JVM signature.
     */
    @set:JvmName("assignWeatherLocation") var weatherLocation: WeatherLocation? = null
        set(value) {
            field = value
            binders.setDisplayLocation(value)
        }

    /**
     * Before onCreate the adapter is null, so the list is only stored and onCreate hands it over;
     * from then on every assignment goes straight to the adapter.
     */
    @set:JvmName("assignWeatherTypes") var weatherTypes: List<Int> = emptyList()
        set(value) {
            field = value
            adapter?.setTypes(value)
        }

    // TabletWeatherPresenter.kt calls these setters on the Java subclass MapWeatherSplitFragment,
    // which sees the two properties above only through their property syntax
    fun setWeatherLocation(weatherLocation: WeatherLocation?) {
        this.weatherLocation = weatherLocation
    }

    fun setWeatherTypes(weatherTypes: List<Int>) {
        this.weatherTypes = weatherTypes
    }

    /**
     * Only setWeatherFeed changes it. The click callbacks read it and ignore clicks while it is
     * still null.
     */
    var weatherFeed: WeatherFeed? = null
        private set

    /**
     * Reads and writes the spinner of the swipe layout. With no view, it reads false and writes
     * are ignored.
     */
    open var isRefreshing: Boolean
        get() = getSwipeRefreshLayout()?.isRefreshing ?: false
        set(value) {
            getSwipeRefreshLayout()?.isRefreshing = value
        }

    private val binders = WeatherBinders()
    private var adapter: WeatherFeedRecyclerAdapter? = null
    /**
     * Events iterate over a toList() copy, so a listener that adds or removes listeners while
     * handling an event does not disturb the loop.
     */
    private val eventListeners = LinkedList<EventListener>()

    /**
     * Card, share and media clicks all report the whole current weatherFeed, not an item picked by
     * position.
     */
    private val bindersCallback = object : WeatherBinders.Callback {
        override fun cardAtPositionClicked(view: View, position: Int) {
            val feed = weatherFeed ?: return
            eventListeners.toList().forEach { it.cardClicked(this@WeatherFeedFragment, view, feed) }
        }

        override fun shareAtPositionClicked(view: View, position: Int) {
            val feed = weatherFeed ?: return
            eventListeners.toList().forEach { it.shareItem(this@WeatherFeedFragment, view, feed) }
        }

        override fun mediaAtPositionClicked(view: View, position: Int) {
            val feed = weatherFeed ?: return
            eventListeners.toList().forEach { it.imageClicked(this@WeatherFeedFragment, view, feed) }
        }

        // The only event sent to both the delegate and the listeners; the delegate hears it first.
        override fun locationIconOnClick(view: View) {
            delegate?.locationIconOnClick(this@WeatherFeedFragment, view)
            eventListeners.toList().forEach { it.locationIconOnClick(this@WeatherFeedFragment, view) }
        }

        override fun mapClicked(latLng: WLatLng) {
            eventListeners.toList().forEach { it.mapClicked(this@WeatherFeedFragment, latLng) }
        }

        override fun mapCardClicked(view: View) {
            // Map-card clicks need a location with coordinates; without one, nothing is sent.
            val latLng = weatherLocation?.latLng ?: return
            eventListeners.toList().forEach { it.mapCardClicked(this@WeatherFeedFragment, view, latLng) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binders.setCallback(bindersCallback)
        // The adapter is built before any view exists and seeded with whatever types and feed were
        // assigned earlier, so values set before onCreate are not lost.
        adapter = WeatherFeedRecyclerAdapter(requireContext(), arguments?.getString(AD_UNIT_ID), Utils.isTablet(context)).also {
            it.setBinderMap(binders.binderMap)
            it.setTypes(weatherTypes)
            it.setWeatherFeed(weatherFeed)
            it.onCreate(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView()?.let {
            // A vertical staggered grid with one span lays the items out as a single column.
            it.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = adapter
        }
        // A pull only asks the delegate to reload. The spinner keeps turning until isRefreshing is
        // set to false or showError runs.
        getSwipeRefreshLayout()?.setOnRefreshListener { delegate?.refreshed(this) }
    }

    open fun getRecyclerView(): RecyclerView? = view?.findViewById(R.id.weather_recycler)

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? = view?.findViewById(R.id.swipe_refresh)

    /**
     * Stores the location, which also updates the binders, and the feed, then reloads the whole
     * adapter with the current types. If this runs before onCreate, onCreate passes the stored
     * feed to the adapter instead.
     */
    open fun setWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
        this.weatherLocation = weatherLocation
        this.weatherFeed = weatherFeed
        adapter?.let {
            it.setWeatherFeed(weatherFeed)
            it.setTypes(weatherTypes)
            it.notifyDataSetChanged()
        }
    }

    open fun scrollToPosition(position: Int) {
        getRecyclerView()?.layoutManager?.scrollToPosition(position)
    }

    /**
     * Returns false while the fragment is not attached to an activity.
     */
    fun hasPlayServices(): Boolean = activity?.let { GooglePlayServicesAvailability.hasPlayServices(it) } ?: false

    /**
     * True only when both fine and coarse location are missing, so holding either one counts as
     * enough. A detached fragment reports false.
     */
    fun needsLocationPermission(): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        // Does nothing when the fragment is not added, because requestPermissions needs a host.
        if (isAdded) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Counts as granted if any entry is PERMISSION_GRANTED, so coarse alone is enough. An
            // empty grantResults, as for a cancelled request, reports false.
            delegate?.wasGrantedSystemPermission(this, grantResults.contains(PackageManager.PERMISSION_GRANTED))
        }
    }

    /**
     * Either button first informs the delegate, then the activity, but only if the activity
     * implements FragmentCallback. Nothing happens when the fragment has no context.
     */
    fun showLocationDialog() {
        val context = context ?: return
        NewsAppAlertDialog.themedDialog(context)
                .title("Use your current location?")
                .content("Allow access to your location to see the weather where you are.")
                .positiveText("Allow")
                .negativeText("Not now")
                .onPositive { _, _ ->
                    delegate?.acceptedLocationPermissions(this)
                    (activity as? FragmentCallback)?.onLocationAllowOrDenyTap(this)
                }
                .onNegative { _, _ ->
                    delegate?.deniedLocationPermissions(this)
                    (activity as? FragmentCallback)?.onLocationAllowOrDenyTap(this)
                }
                .show()
    }

    /**
     * Rebinds only the current-condition header row. An index of -1 means that row is not in the
     * list, so nothing is refreshed.
     */
    fun setCurrentLocationRefreshing(refreshing: Boolean) {
        binders.setRefreshing(refreshing)
        val adapter = adapter ?: return
        val index = adapter.indexOfType(WeatherFeedRecyclerAdapter.CURRENT_CONDITION_HEADER)
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    fun showToast(text: String) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    fun showError(exception: Exception) {
        // The spinner stops even when there is no view to show the Snackbar on. Reload calls the
        // same delegate method as a pull.
        isRefreshing = false
        val view = view ?: return
        Snackbar.make(view, exception.message ?: "", Snackbar.LENGTH_LONG)
                .setAction("Reload") { delegate?.refreshed(this) }
                .show()
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    /**
     * Lets subclasses send expand events to every listener, through the same copy-and-iterate
     * approach as the binder callbacks.
     */
    protected fun notifyExpandClicked(view: View, latLng: WLatLng) {
        eventListeners.toList().forEach { it.expandButtonPressed(this, view, latLng) }
    }

    /**
     * Each lifecycle callback from here down runs the framework's own handling first, then the
     * same call on the adapter.
     */
    override fun onStart() {
        super.onStart()
        adapter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        adapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        adapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        adapter?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        adapter?.onLowMemory()
    }
}

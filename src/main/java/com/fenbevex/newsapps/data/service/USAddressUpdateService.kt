/*
 * Turns device location fixes into a US address and hands it to registered listeners and, when the
 * repository says the current location is in use, to the location repository. startUpdates either
 * reprocesses the last accepted fix if it is under five minutes old or asks each enabled provider
 * for a single fix, which arrives in onLocationChanged on a background HandlerThread. Incoming
 * fixes go onto a stack, and processLocation reverse-geocodes them newest first, accepting one
 * only when it resolves to the US with a postal code. Once isStarted is set, startUpdates does
 * nothing until stopUpdates clears it.
 */
package com.fenbevex.newsapps.data.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.data.service.AddressUpdateService.AddressServiceEventListener
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.wsi.mapsdk.utils.WLatLng
import java.util.ArrayList
import java.util.LinkedList
import java.util.Stack

class USAddressUpdateService(
    private val locationManager: LocationManager,
    private val geocoder: Geocoder,
    private val minDistance: Float,
    private val minTime: Long,
    private val providers: Array<String>,
    private val locationRepository: LocationRepository
) : AddressUpdateService, LocationListener {

    val TAG = javaClass.simpleName
    /**
     * Guarded by its own monitor in add, remove, clear and the start and stop notifications;
     * contains reads it without the lock.
     */
    private val listeners = ArrayList<AddressServiceEventListener>()

    @SuppressLint("MissingPermission")
    var isStarted = false
        private set

    private var handlerThread: HandlerThread? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set only by processLocation, and only for a fix that resolved to a US address with a postal
     * code.
     */
    var lastLocation: Location? = null
    var processingLocation: Boolean = false
    /**
     * Fixes waiting to be geocoded; pop takes the most recently added one first.
     */
    val locationUpdates = Stack<Location>()

    /**
     * Wall-clock time in milliseconds of the last accepted fix; 0 until one is accepted, so
     * has5MinutesPassed is true at first.
     */
    var lastLocationUpdateTime: Long = 0

    private fun needsLocationPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED &&
                SDK_INT >= Build.VERSION_CODES.M
    }

    override fun addListener(listener: AddressServiceEventListener) {
        Log.d(TAG, "{$listeners.size}")
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removeListener(listener: AddressServiceEventListener) {
        Log.d(TAG, "{$listeners.size}")
        synchronized(listeners) { listeners.remove(listener) }
    }

    override fun removeAllListeners() {
        synchronized(listeners) { listeners.clear() }
    }

    override fun containsListener(listener: AddressServiceEventListener?): Boolean {
        return listeners.contains(listener)
    }

    @Throws(SecurityException::class)
    override fun startUpdates() {
        if (isStarted) return
        // A cached fix accepted under five minutes ago is geocoded again instead of querying the
        // providers, and isStarted stays false on this path.
        if (lastLocation != null && !has5MinutesPassed()) {
            lastLocation?.let {
                processLocation(it)
            }
        } else startLocationUpdates()
    }

    fun has5MinutesPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The window is 5*60*1000 = 300000 ms: a fix accepted at time t is reused at t+299999 and
        // refreshed at t+300001.
        return currentTime - lastLocationUpdateTime>(5*60*1000)
    }

    override fun stopUpdates() {
        isStarted = false
        locationManager.removeUpdates(this)
        // The thread is quit and dropped so the next startLocationUpdates creates a fresh one.
        handlerThread?.let { _handlerThread ->
            _handlerThread.quit()
            handlerThread = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Set before the request so that a failure, which calls stopUpdates, resets it to false.
        isStarted = true
        try {
            if (handlerThread == null) {
                handlerThread = HandlerThread("current-location-thread")
                handlerThread?.start()
            }
            providers.forEach {
                if (locationManager.isProviderEnabled(it)) {
                    // One fix per enabled provider, delivered on the background looper; disabled
                    // providers are skipped.
                    locationManager.requestSingleUpdate(it, this, handlerThread?.looper)
                }
            }
        } catch (e: SecurityException) {
            stopUpdates()
        }
    }

    override fun onLocationChanged(location: Location) {
        locationUpdates.add(location)
        // A fix arriving during processing stays on the stack and is picked up by
        // processLocation's retry.
        if (!processingLocation) {
            locationUpdates.pop()?.let {
                val provider1 = it.provider
                val provider2 = lastLocation?.provider
                // A GPS fix is always processed; a fix from another provider is processed only
                // while no fix has been accepted yet.
                if (provider1 == LocationManager.GPS_PROVIDER || provider2 == null) {
                    processLocation(it)
                }
            }
        }
    }

    @Synchronized
    private fun processLocation(location: Location?) {
        if (location != null) {
            processingLocation = true
            val latitude = location.latitude
            val longitude = location.longitude
            try {
                // Asks for at most one address and uses the first.
                val address = geocoder.getFromLocation(latitude, longitude, 1)[0]
                val postalCode = address.postalCode
                val countryCode = address.countryCode
                // Fixes outside the US or without a postal code are ignored and leave lastLocation
                // unchanged.
                if (!postalCode.equals("", ignoreCase = true) && countryCode.equals("US", ignoreCase = true)) {
                    lastLocation = location
                    lastLocationUpdateTime = System.currentTimeMillis()
                    saveLocation(address)
                    notifyListeners(address)
                }
                processingLocation = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        processingLocation = false
        // Until a fix is accepted, the newest queued fix is tried next, recursing until one passes
        // or the stack is empty.
        if (lastLocation == null && !locationUpdates.empty()) {
            locationUpdates.pop()?.let {
                processLocation(it)
            }
        }
    }

    private fun saveLocation(address: Address) {
        val usingCurrentLocation = locationRepository.usingCurrentLocation()
        if (usingCurrentLocation) {
            val latestLocation = convertAddressToDisplayLocation(address)
            locationRepository.setLatestLocation(latestLocation)
        }
    }

    private fun convertAddressToDisplayLocation(address: Address): WeatherLocation {
        val lat = address.latitude
        val lon = address.longitude
        val zip = address.postalCode
        val latLng = WLatLng(lat,lon)
        var city = address.locality
        var state = address.adminArea
        if (city == null) city = ""
        if (state == null) state = ""
        // Joins the parts with ", " only when both exist: "Austin" and "Texas" give "Austin,
        // Texas", while a null city and "Texas" give "Texas".
        var name = city
        val separator = if (city.isNotEmpty() && state.isNotEmpty()) ", " else ""
        name += separator
        name += state
        return WeatherLocation(name, zip, latLng, true)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    private fun notifyStart() {
        synchronized(listeners) {
            // Callbacks are posted to the main thread rather than run on the calling thread.
            listeners.forEach { listener -> handler.post { listener.started(this) } }
        }
    }

    private fun notifyStop() {
        synchronized(listeners) {
            listeners.forEach { listener -> handler.post { listener.stopped(this) } }
        }
    }

    private fun notifyListeners(value: Address) {
        // Listeners are called on the current thread over a copy of the list, so a listener may
        // add or remove listeners while being notified.
        val tempListeners = LinkedList(listeners)
        synchronized(tempListeners) {
            tempListeners
                    .filterNotNull()
                    .forEach { position -> position.updatedToAddress(this, value) }
        }
    }

}

package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation

import io.reactivex.Single

import kotlin.Pair

/**
 * fetch() and get() emit the location together with the feed, so both come from the same result.
 */
interface SimpleWeatherRepository {

    /**
     * Read and written as a pair with setUsingCurrentLocation().
     */
    fun isUsingCurrentLocation(): Boolean
    fun setUsingCurrentLocation(usingCurrentLocation: Boolean)

    /**
     * Get the current location
     * @return the weather location
     */
    fun getLocation(): WeatherLocation

    /**
     * Fetch the weather from the repository
     * @return a Single emitting a pair of the weather location and feed
     */
    fun fetch(): Single<Pair<WeatherLocation, WeatherFeed>>

    /**
     * Get the weather from the repository
     * @return a Single emitting a pair of the weather location and feed
     */
    fun get(): Single<Pair<WeatherLocation, WeatherFeed>>

}

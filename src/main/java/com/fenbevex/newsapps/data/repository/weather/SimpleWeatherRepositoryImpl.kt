/*
 * Combines the location and weather feed repositories. fetch and get each read the latest location
 * when called, pass it to the feed repository's matching method, and reduce the result to a pair
 * of location and feed. The current-location setting is passed straight through to the location
 * repository.
 */
package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation

import io.reactivex.Single

import kotlin.Pair

class SimpleWeatherRepositoryImpl(val locationRepository: LocationRepository,
                                  val weatherFeedRepository: WeatherFeedRepository) : SimpleWeatherRepository {
    override fun isUsingCurrentLocation(): Boolean = locationRepository.usingCurrentLocation()
    override fun setUsingCurrentLocation(usingCurrentLocation: Boolean) = locationRepository.setUsingCurrentLocation(usingCurrentLocation)

    override fun getLocation(): WeatherLocation = locationRepository.latestLocation()

    override fun fetch(): Single<Pair<WeatherLocation, WeatherFeed>> {
        // The location is read when the call is made, not when the Single is subscribed.
        val location = locationRepository.latestLocation()
        return weatherFeedRepository.fetch(location).map { Pair(it.weatherLocation, it.weatherFeed) }
    }

    override fun get(): Single<Pair<WeatherLocation, WeatherFeed>> {
        val location = locationRepository.latestLocation()
        return weatherFeedRepository.get(location).map { Pair(it.weatherLocation, it.weatherFeed) }
    }
}

/*
 * Holds one process-wide LocationRepository. get returns null until set is called, and each call
 * to set replaces the previous instance.
 */
package com.fenbevex.newsapps.data.repository.weather;

public class NewsLocationRepository {

    private static LocationRepository instance;

    public static void set(LocationRepository locationRepository) {
        instance = locationRepository;
    }

    public static LocationRepository get() {
        return instance;
    }
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

public class LocalForecastBinder {
}

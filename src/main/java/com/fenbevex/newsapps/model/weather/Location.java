package com.fenbevex.newsapps.model.weather;

/**
 * The feed's "location" block; the app reads none of its fields.
 */
public class Location {

}

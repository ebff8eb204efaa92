package com.fenbevex.newsapps.model.weather;

/**
 * The "wdt" icon set of {@link Icons}; the app reads none of its fields.
 */
public class Wdt {

}

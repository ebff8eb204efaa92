/*
 * Holds the string constant that names the closings tag group.
 */
package com.fenbevex.newsapps.model.closings;

public class TagGroups {
    public static final String CLOSINGS_GROUP = "closings";

}

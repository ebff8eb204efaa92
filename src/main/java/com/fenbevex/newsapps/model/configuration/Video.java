/*
 * Groups three nested Gson objects parsed from the "preroll", "autoPlay" and "continuous-play"
 * keys, whose mixed spellings must match the JSON exactly. Each getter returns null when its key
 * is absent, so callers must check before reading the inner flags.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Basic model to handle auto-playing and continuous play of videos.
 */
public class Video {

    @Expose
    @SerializedName("preroll") private PreRoll preroll;

    @Expose
    @SerializedName("autoPlay") private Autoplay autoPlay;

    @Expose
    @SerializedName("continuous-play") private ContinuousPlay continuousPlay;

    public PreRoll getPreRoll() {
        return preroll;
    }

    public Autoplay getAutoPlay() {
        return autoPlay;
    }

    public ContinuousPlay getContinuousPlay() {
        return continuousPlay;
    }
}

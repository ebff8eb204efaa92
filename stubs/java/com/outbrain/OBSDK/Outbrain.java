// Stand-in for the Outbrain SDK (not served): recommendations are ads, so fetchRecommendations always succeeds with an empty list.
package com.outbrain.OBSDK;

import android.content.Context;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class Outbrain {
    private static final String ABOUT_URL = "https://www.outbrain.com/what-is/";

    private Outbrain() {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void testRTB(boolean testRTB) {
    }

    public static void register(Context context, String appKey) {
    }

    public static String getOutbrainAboutURL(Context context) {
        return ABOUT_URL;
    }

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        listener.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse(null, request));
    }

    public static void registerOBTextView(OBTextView textView, OBRequest request) {
    }

    /** No recommendation comes from a server here, so none has a click URL. */
    public static String getUrl(OBRecommendation recommendation) {
        return "";
    }
}

// Stand-in for Outbrain OBRecommendationsResponse (SDK not served): the request and its recommendations, always none (the JSON is not read).
package com.outbrain.OBSDK.Entities;

import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import org.json.JSONObject;

import java.util.ArrayList;

public class OBRecommendationsResponse {
    private final OBRequest obRequest;
    private final ArrayList<OBRecommendation> recommendations = new ArrayList<>();

    public OBRecommendationsResponse(JSONObject json, OBRequest obRequest) {
        this.obRequest = obRequest;
    }

    public OBRequest getObRequest() {
        return obRequest;
    }

    public ArrayList<OBRecommendation> getAll() {
        return recommendations;
    }
}

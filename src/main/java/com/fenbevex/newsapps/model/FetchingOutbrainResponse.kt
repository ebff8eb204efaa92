/*
 * A recommendations response with no content of its own, built from null and a new OBRequest.
 */
package com.fenbevex.newsapps.model

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

class FetchingOutbrainResponse :OBRecommendationsResponse(null, OBRequest())

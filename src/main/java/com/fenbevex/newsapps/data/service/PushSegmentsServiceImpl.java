package com.fenbevex.newsapps.data.service;

import android.content.Context;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Push;
import com.fenbevex.newsapps.model.push.PushSegmentResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public class PushSegmentsServiceImpl implements PushSegmentsService {

  private PushRetrofitService pushRetrofitService;
  private String segmentsUrl;
  private String authToken;

  public PushSegmentsServiceImpl(Context context, Retrofit retrofit, Push push, String appId) {
    this.pushRetrofitService = retrofit.create(PushRetrofitService.class);
    this.segmentsUrl = push.getEndpoint() + "/v1/" + appId + "/segments";

    // Any URL containing "stage", including through appId, uses the bundled stage token instead of
    // the configured push token.
    if (segmentsUrl.contains("stage")) {
      authToken = "Token " + context.getString(R.string.alerts_stage_auth_token);
    } else {
      authToken = "Token " + push.getToken();
    }
  }

  /**
   * Get a list of the available "push topics" available as part of the normal client flow that
   * user will be able to subscribe to.
   *
   * @return Single that will emit a list of PushSegmentResponse with the found topics information
   */
  @Override
  public Single<List<PushSegmentResponse>> getPushSegments() {
    return pushRetrofitService.getPushSegments(authToken, segmentsUrl);
  }

  private interface PushRetrofitService {
    @GET
    Single<List<PushSegmentResponse>> getPushSegments(@Header("Authorization") String authorization,
                                                      @Url String segmentsUrl);
  }
}

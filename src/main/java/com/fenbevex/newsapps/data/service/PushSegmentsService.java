package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.push.PushSegmentResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * Service that will get a list of push topics from a server.
 */
public interface PushSegmentsService {

  /**
   * Get a list of the available "push topics" available as part of the normal client flow that
   * user will be able to subscribe to.
   *
   * @return Single that will emit a list of PushSegmentResponse with the found topics information
   */
  Single<List<PushSegmentResponse>> getPushSegments();
}

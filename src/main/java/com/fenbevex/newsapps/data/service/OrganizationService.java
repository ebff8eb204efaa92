/*
 * Fetches organizations from a URL as a raw, unparsed byte source.
 */
package com.fenbevex.newsapps.data.service;

import io.reactivex.Single;

import okio.BufferedSource;

public interface OrganizationService {
  Single<BufferedSource> getOrganizations(String url);
}

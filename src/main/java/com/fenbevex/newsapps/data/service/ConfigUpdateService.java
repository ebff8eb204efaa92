/*
 * Refreshes the remote configuration state and reports the combined outcome as one result.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.ConfigurationUpdateResult;

import io.reactivex.Single;

public interface ConfigUpdateService {
  Single<ConfigurationUpdateResult> updateConfigs();
}

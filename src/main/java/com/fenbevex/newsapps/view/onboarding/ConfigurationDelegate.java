/*
 * Callback through which onboarding pages receive updated Configuration objects.
 */
package com.fenbevex.newsapps.view.onboarding;

import com.fenbevex.newsapps.model.configuration.Configuration;

public interface ConfigurationDelegate {
  void onConfigurationUpdate(Configuration configuration);
}

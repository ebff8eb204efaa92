/*
 * Card configuration used when no usable configuration exists. All three section getters return
 * one shared state object whose text getters return an empty string, so callers get "" instead of
 * null without further checks. The inherited section fields are not read through these getters.
 */
package com.fenbevex.newsapps.model.ratingscard;

/**
 * Generates configuration for error, empty message
 */

public class ErrorCardConfiguration extends CardConfiguration {

  private final ErrorStateConfiguration stateConfiguration;

  public ErrorCardConfiguration() {
    this.stateConfiguration = new ErrorStateConfiguration();
  }

  @Override
  public StateConfiguration getDialogTextConfiguration() {
    return stateConfiguration;
  }

  @Override
  public StateConfiguration getPrimaryButtonTextConfiguration() {
    return stateConfiguration;
  }

  @Override
  public StateConfiguration getSecondaryButtonTextConfiguration() {
    return stateConfiguration;
  }

  /**
   * Setters inherited from StateConfiguration still store values, but the overridden getters
   * ignore them and always return "".
   */
  private class ErrorStateConfiguration extends CardConfiguration.StateConfiguration {
    @Override
    public String getAppStorePrompt() {
      return "";
    }

    @Override
    public String getEmailPrompt() {
      return "";
    }

    @Override
    public String getPendingAppStorePrompt() {
      return "";
    }

    @Override
    public String getPendingEmail() {
      return "";
    }

    @Override
    public String getStarRating() {
      return "";
    }
  }
}

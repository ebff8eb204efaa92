/*
 * Gson-mapped rating card text, split into the dialog text, the primary button and the secondary
 * button. Each of the three holds a StateConfiguration, which gives the string to show in each
 * card state: app-store prompt, email prompt, pending app store, pending email and star rating.
 * Callers pick a section through its getter and then a state through the inner getters. A key
 * absent from the JSON leaves its field null, so callers must handle null sections and null
 * strings.
 */
package com.fenbevex.newsapps.model.ratingscard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the rating card configuration text which may be empty
 */
public class CardConfiguration {
  /**
   * Each section field is filled from the JSON key named in its annotation; a missing key leaves
   * it null.
   */
  @Expose
  @SerializedName("dialog-text")
  private StateConfiguration dialogTextConfiguration;
  @Expose
  @SerializedName("primary-button-text")
  private StateConfiguration primaryButtonTextConfiguration;
  @Expose
  @SerializedName("secondary-button-text")
  private StateConfiguration secondaryButtonTextConfiguration;

  /**
   * Empty constructor so Gson or a subclass can create the object and then fill the fields.
   */
  public CardConfiguration() {
  }

  public void setDialogTextConfiguration(StateConfiguration dialogTextConfiguration) {
    this.dialogTextConfiguration = dialogTextConfiguration;
  }

  public void setPrimaryButtonTextConfiguration(StateConfiguration primaryButtonTextConfiguration) {
    this.primaryButtonTextConfiguration = primaryButtonTextConfiguration;
  }

  public void setSecondaryButtonTextConfiguration(StateConfiguration secondaryButtonTextConfiguration) {
    this.secondaryButtonTextConfiguration = secondaryButtonTextConfiguration;
  }

  public StateConfiguration getDialogTextConfiguration() {
    return dialogTextConfiguration;
  }

  public StateConfiguration getPrimaryButtonTextConfiguration() {
    return primaryButtonTextConfiguration;
  }

  public StateConfiguration getSecondaryButtonTextConfiguration() {
    return secondaryButtonTextConfiguration;
  }

  /**
   * Non-static inner class, so each instance belongs to an enclosing CardConfiguration;
   * ErrorCardConfiguration creates its subclass inside its own instance for that reason.
   */
  public class StateConfiguration {
    @Expose
    @SerializedName("app-store-prompt")
    private String appStorePrompt;
    @Expose
    @SerializedName("email-prompt")
    private String emailPrompt;
    /**
     * The JSON key "pending-app-store" feeds the field named pendingAppStorePrompt; the key and
     * field names differ.
     */
    @Expose
    @SerializedName("pending-app-store")
    private String pendingAppStorePrompt;
    @Expose
    @SerializedName("pending-email")
    private String pendingEmail;
    @Expose
    @SerializedName("star-rating")
    private String starRating;

    public void setAppStorePrompt(String appStorePrompt) {
      this.appStorePrompt = appStorePrompt;
    }

    public String getAppStorePrompt() {
      return appStorePrompt;
    }

    public void setEmailPrompt(String emailPrompt) {
      this.emailPrompt = emailPrompt;
    }

    public String getEmailPrompt() {
      return emailPrompt;
    }

    public void setPendingAppStorePrompt(String pendingAppStorePrompt) {
      this.pendingAppStorePrompt = pendingAppStorePrompt;
    }

    public String getPendingAppStorePrompt() {
      return pendingAppStorePrompt;
    }

    public void setPendingEmail(String pendingEmail) {
      this.pendingEmail = pendingEmail;
    }

    public String getPendingEmail() {
      return pendingEmail;
    }

    public void setStarRating(String starRating) {
      this.starRating = starRating;
    }

    public String getStarRating() {
      return starRating;
    }
  }

}

/*
 * Gson model for the purchase card. It holds display text (title, body text, button text) and the
 * rules for showing it (enabled flag, app-open count, position, shown limit, read count), each
 * bound to a JSON key. InAppPurchase reads it from its "purchase-card" object. Numeric keys that
 * are not set stay zero and strings stay null. Every field has a setter, so values can be changed
 * after parsing.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseCard {

    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("app-opens") private int appOpens;

    @Expose
    @SerializedName("position") private int position;

    /**
     * The Java name showLimit is bound to the "card-shown-limit" key, so the key string must match
     * the JSON even if the field is renamed.
     */
    @Expose
    @SerializedName("card-shown-limit") private int showLimit;

    @Expose
    @SerializedName("read-count") private int readCount;

    @Expose
    @SerializedName("title") private String title;

    @Expose
    @SerializedName("text") private String text;

    @Expose
    @SerializedName("button-text") private String buttonText;

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppOpens(int appOpens) {
        this.appOpens = appOpens;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getAppOpens() {
        return appOpens;
    }

    public int getPosition() {
        return position;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds the reply of a receipt check as Gson reads it: a success flag, a display string, a token
 * hash and the latest receipt info. The receipt info stays an unparsed JsonObject, so callers read
 * its members themselves.
 */
package com.fenbevex.newsapps.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("display")
    @Expose
    private String display;


    @SerializedName("token_hash")
    @Expose
    private String tokenHash;


    @SerializedName("latest_receipt_info")
    @Expose
    private JsonObject latestReceiptInfo;

    public JsonObject getLatestReceiptInfo() {
        return latestReceiptInfo;
    }

    public String getDisplay() {
        return display;
    }

    public String getTokenHash() {
        return tokenHash;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLatestReceiptInfo(JsonObject latestReceiptInfo) {
        this.latestReceiptInfo = latestReceiptInfo;
    }

    public void setTokenHash(String tokenHash) {
        this.tokenHash = tokenHash;
    }
}

/*
 * Models the app's configuration for Gson: each property is bound to a hyphenated JSON key by
 * @SerializedName and marked @Expose, nested sections map to their own classes, and featureRename
 * stays a raw JsonObject. Every parameter has a default, so the class can also be built with no
 * arguments. Two derived members read the parsed values: one builds an ad unit path from adUnitId
 * and callLetters, and the other reports radio mode from urls.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Configuration(
        @SerializedName("urls") @Expose val urls: Urls = Urls(),
        @SerializedName("delete-account") @Expose val deleteAccount: DeleteAccount = DeleteAccount(),
        @SerializedName("location") @Expose val location: Location = Location(),
        @SerializedName("google-analytics-id") @Expose val googleAnalyticsId: String = "",
        @SerializedName("rollup-google-analytics-id") @Expose val rollupGoogleAnalyticsId: String = "",
        @SerializedName("ad-unit-id") @Expose val adUnitId: String = "",
        @SerializedName("brand-name") @Expose val brandName: String = "",
        @SerializedName("call-letters") @Expose val callLetters: String = "",
    @SerializedName("insider-app-id") @Expose val insiderAppId: String = "",
    @SerializedName("ad-site-name") @Expose val adSiteName: String = "",
    @SerializedName("feature-rename") @Expose val featureRename: JsonObject = JsonObject(),
    @SerializedName("outbrain") @Expose val outbrain: Outbrain = Outbrain(),
    @SerializedName("onetrust") @Expose val oneTrust: OneTrust = OneTrust(),
    @SerializedName("app-ratings") @Expose val appRatings: AppRatings = AppRatings(),
    @SerializedName("in-app-purchase") @Expose val inAppPurchase: InAppPurchase = InAppPurchase(),
    @SerializedName("search") @Expose val search: Search = Search(),
    @SerializedName("bookmarks") @Expose val bookmarks: Bookmarks = Bookmarks(),
    @SerializedName("userhub") @Expose val userhub: Userhub = Userhub(),
    @SerializedName("default-image") @Expose val defaultImage: String = "",
    @SerializedName("video") @Expose val video: Video? = null,
    @SerializedName("ad-rule") @Expose val adRule: Int = 0,
    @SerializedName("closings") @Expose val closings: Closings = Closings(),
    @SerializedName("push") @Expose val push: Push = Push()) {

  // Builds "/<adUnitId>/app.<lowercased callLetters>/"; for example, adUnitId "1234" and
  // callLetters "WXYZ" give "/1234/app.wxyz/".
  fun getFullAdUnitId(): String {
    // Gson may leave callLetters null despite the non-null type
    return "/$adUnitId/app.${callLetters?.toLowerCase()}/"
  }

  // Radio mode is inferred only from a non-null listen URL.
  val isRadio: Boolean
    get() = urls.listen != null
}

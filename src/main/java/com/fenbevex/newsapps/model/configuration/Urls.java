/*
 * Gson model for the service URLs the app uses, each a string under its own JSON key. Helpers
 * derive the scheme, host, base URL and domain by splitting the terms-of-use URL. They read only
 * termsofuse, so it must hold an absolute URL before any of them is called; a null value makes
 * them throw NullPointerException. asArray gathers a fixed subset of the URLs in a set order.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Lists all of the urls that are used throughout the app.
 */
public class Urls {

    @Expose
    @SerializedName("news") private String news;

    @Expose
    @SerializedName("moreitems") private String moreitems;

    @Expose
    @SerializedName("appstore") private String appstore;

    @Expose
    @SerializedName("feedback") private String feedback;

    @Expose
    @SerializedName("media") private String media;

    @Expose
    @SerializedName("support") private String support;

    @Expose
    @SerializedName("forgot-password") private String forgotPassword;

    /**
     * Besides its own getter, this value feeds getScheme, getHost, getDomain and getBaseUrl, so
     * its format decides what they return.
     */
    @Expose
    @SerializedName("termsofuse") private String termsofuse;

    @Expose
    @SerializedName("urldetail") private String urldetail;

    @Expose
    @SerializedName("privacypolicy") private String privacypolicy;

    @Expose
    @SerializedName("userhub") private String userhub;

    @Expose
    @SerializedName("manage-account") private String manageAccount;

    @Expose
    @SerializedName("weather") private String weather;

    @Expose
    @SerializedName("acceptedlicenses") private String acceptedlicenses;

    @Expose
    @SerializedName("listen") private String listen;

    @Expose
    @SerializedName("newsjavascript") private String newsjavascript;

    @Expose
    @SerializedName("newsjavascript-v2") private String newsjavascriptv2;

    @Expose
    @SerializedName("redeemer") private String redeemer;

    @Expose
    @SerializedName("sections") private String sections;

    @Expose
    @SerializedName("weather-v2") private String weatherV2;

    @Expose
    @SerializedName("weather_story_url") private String weatherStoryUrl;

    @Expose
    @SerializedName("scoreboard") private String scoreboard;

    public void setListen(String listen) {
        this.listen = listen;
    }

    public String getListen() {
        return listen;
    }

    public void setForgotPassword(String forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    public String getForgotPassword() {
        return forgotPassword;
    }

    public String getBaseUrl() {
        return getScheme() + "://" + getHost();
    }

    /**
     * Takes the second dot-separated label of the host: w.x.y yields x, and a two-label host a.b
     * yields b. A host with no dot throws ArrayIndexOutOfBoundsException.
     */
    public String getDomain() {
        return getHost().split("\\.")[1];
    }

    public String getHost() {
        return termsofuse.split("/")[2];
    }

    public String getScheme() {
        return termsofuse.split("://")[0];
    }

    /**
     * Builds a new array of thirteen URLs in this fixed order, so callers that index by position
     * depend on it. forgotPassword, urldetail, acceptedlicenses, listen, sections, the v2 fields,
     * weatherStoryUrl and scoreboard are not included. Unset entries appear as null.
     */
    public String [] asArray() {
        return new String[] {news, moreitems, appstore, feedback, media, support, termsofuse, privacypolicy, weather, userhub, newsjavascript, manageAccount, redeemer};
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getMoreitems() {
        return moreitems;
    }

    public void setMoreitems(String moreitems) {
        this.moreitems = moreitems;
    }

    public String getAppstore() {
        return appstore;
    }

    public void setAppstore(String appstore) {
        this.appstore = appstore;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getTermsofuse() {
        return termsofuse;
    }

    public void setTermsofuse(String termsofuse) {
        this.termsofuse = termsofuse;
    }

    public String getUrldetail() {
        return urldetail;
    }

    public void setUrldetail(String urldetail) {
        this.urldetail = urldetail;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getUserhub() {
        return userhub;
    }

    public void setUserhub(String userhub) {
        this.userhub = userhub;
    }

    public String getManageAccount() {
        return manageAccount;
    }

    public void setManageAccount(String manageAccount) {
        this.manageAccount = manageAccount;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAcceptedlicenses() {
        return acceptedlicenses;
    }

    public void setAcceptedlicenses(String acceptedlicenses) {
        this.acceptedlicenses = acceptedlicenses;
    }

    public String getNewsjavascript() {
        return newsjavascript;
    }

    public void setNewsjavascript(String newsjavascript) {
        this.newsjavascript = newsjavascript;
    }

    public String getRedeemer() {
        return redeemer;
    }

    public void setRedeemer(String redeemer) {
        this.redeemer = redeemer;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getWeatherV2() {
        return weatherV2;
    }

    public void setWeatherV2(String weatherV2) {
        this.weatherV2 = weatherV2;
    }

    public String getNewsjavascriptv2() {
        return newsjavascriptv2;
    }

    public void setNewsjavascriptv2(String newsjavascriptv2) {
        this.newsjavascriptv2 = newsjavascriptv2;
    }

    public String getWeatherStoryUrl() {
        return weatherStoryUrl;
    }

    public void setWeatherStoryUrl(String weatherStoryUrl) {
        this.weatherStoryUrl = weatherStoryUrl;
    }

    public String getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(String scoreboard) {
        this.scoreboard = scoreboard;
    }
}

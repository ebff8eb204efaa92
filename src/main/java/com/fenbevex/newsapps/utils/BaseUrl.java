/*
 * Normalizes a base URL by dropping one trailing slash and hands out forms with and without it.
 */
package com.fenbevex.newsapps.utils;

public class BaseUrl {
    private String withSlash;
    private String withoutSlash;
    private String baseUrl;

    public BaseUrl(String url){
        // Only one slash is removed: "a/b//" stores "a/b/".
        if (url.endsWith("/")){
            url = url.substring(0, url.length() - 1);
        }
        withSlash = url + "/";
        withoutSlash = url;

        this.baseUrl = url;
    }

    public String trailingSlash(){
        return withSlash;
    }

    public String withoutTrailingSlash(){
        return withoutSlash;
    }
}

/*
 * Callback that receives either a show-ads answer or the error that stopped it.
 */
package com.fenbevex.newsapps;

public interface NoAdsCallback {
    void gotShowAdValue(boolean value);

    void error(Exception e);
}

/*
 * Plain mutable holder for an article count and an open count. Unlike its neighbouring classes,
 * its fields carry no Gson annotations.
 */
package com.fenbevex.newsapps.model.configuration;

public class InAppInterstitial {

    private int articleCount;

    private int openCount;

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public int getOpenCount() {
        return openCount;
    }
}

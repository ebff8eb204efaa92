/*
 * Calls a screen showing one article receives: the story's parts (title, author, category, body,
 * assets, licence with excerpt) set one by one, plus pause, unbind and loadOutbrain with a URL.
 */
package com.fenbevex.newsapps.view.article;

import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.List;

public interface ArticleViewItem {

    void pause();

    void setLicense(String license, String excerpt);

    void setUpdatedDate(String date);

    void setTitle(String title);

    void setAuthor(String authorName);

    void setCategory(String category);

    void setBody(String body);

    void setCopyright(String copyright);

    void setFeaturedAssets(List<NewsItem> assets, boolean shouldLoadAds);

    void unbind();

    void loadOutbrain(String url);
}

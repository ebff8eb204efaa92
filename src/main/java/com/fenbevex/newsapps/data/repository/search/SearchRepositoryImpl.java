/*
 * Runs searches for one scope through the search service and keeps a disk cache of the pages it
 * has loaded. search builds the query URL. After each successful response it records the query in
 * shared preferences, appends the page to an in-memory list, writes copies of that list to a
 * per-scope file and stamps the update time. request chooses between that file and the network: it
 * reads the file only while the last save is within cacheTime and the query matches the stored
 * one. Either way, the work runs on the io scheduler and results arrive on the Android main
 * thread.
 */
package com.fenbevex.newsapps.data.repository.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbevex.newsapps.data.service.SearchService;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchRepositoryImpl implements SearchRepository {

    private final String queryKey;
    private String baseSearchUrl;
    /**
     * The pages from every successful search since the last clearCache, in arrival order. Each
     * network Response hands out this same list, so the allPages of an earlier response also shows
     * later pages.
     */
    private List feeds = new ArrayList();
    private SearchService searchService;
    private File saveFile;
    /**
     * Held only in memory and starts at 0, so a new instance never reads the file until one of its
     * own searches has saved.
     */
    private long lastUpdateTime;
    /**
     * A value of -1 makes the freshness test in request false for any elapsed time, so caching
     * stays off until setCacheTime gives a positive window.
     */
    private long cacheTime = -1;
    private SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();
    private String scope;

    public SearchRepositoryImpl(
            Context context,
            String scope,
            SharedPreferences sharedPreferences,
            Search config,
            SearchService searchService) {
        this.baseSearchUrl = config.getUrl();
        this.searchService = searchService;
        this.sharedPreferences = sharedPreferences;
        // The preference key and the save file both use the constructor's scope; setScope later
        // changes the URL and Response.scope but neither of these.
        this.queryKey = "last-" + scope + "-search-query";
        this.saveFile = new File(context.getFilesDir(), "search-" + scope);
        this.scope = scope;
    }

    private void setLatestQuery(String query) {
        sharedPreferences.edit().putString(queryKey, query).apply();
    }

    @Override
    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setCacheTime(long milliseconds) {
        this.cacheTime = milliseconds;
    }

    public String lastQuery() {
        return sharedPreferences.getString(queryKey, null);
    }

    /**
     * The side effects in doAfterSuccess run only on success, so a failed search leaves the stored
     * query, the page list, the file and the timestamp as they were.
     */
    public Single<Response> search(final String query) {

        String url = urlForQuery(query);
        return searchService.searchForUrl(url)
                .doAfterSuccess(new Consumer<NewsFeed>() {
                    @Override
                    public void accept(NewsFeed newsFeed) throws Exception {
                        setLatestQuery(query);
                        feeds.add(newsFeed);
                        try {
                            saveFeeds(feeds);
                            // The timestamp moves only after the file write succeeds; if the write
                            // throws, the error is printed and the previous time stays in force.
                            lastUpdateTime = System.currentTimeMillis();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).map(new Function<NewsFeed, Response>() {
                    @Override
                    public Response apply(final NewsFeed newsFeed) throws Exception {
                        return new Response() {
                            @Override
                            public String query() {
                                return query;
                            }

                            @Override
                            public String scope() {
                                return scope;
                            }

                            @Override
                            public List<NewsFeed> allPages() {
                                return feeds;
                            }

                            @Override
                            public boolean isNew() {
                                return true;
                            }
                        };
                    }
                });
    }

    public Single<Response> request(String query) {
        Single<Response> cachedResponse;
        long currentTime = System.currentTimeMillis();
        // Example: with cacheTime 60000 and a save 30000 ms ago, 30000 < 60000 holds and the cache
        // is eligible; after 90000 ms it is not.
        boolean shouldPullCache = currentTime - lastUpdateTime < cacheTime;
        // The match ignores case, so "Storm" hits a cache saved for "storm". A null lastQuery
        // never matches.
        if (shouldPullCache && query.equalsIgnoreCase(lastQuery())) {
            cachedResponse = this.cachedData(query);
            return cachedResponse
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            Single<Response> networkResponse = search(query);
            return networkResponse
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private void clearFiles() {
        saveFile.delete();
    }

    @Override
    public void clearCache() {
        // lastUpdateTime is not reset, so inside the window request still goes to the file, finds
        // none, and cachedData falls back to a network search.
        this.feeds.clear();
        this.clearFiles();
    }

    /**
     * Reads the pages from the save file rather than the in-memory list and marks the response as
     * not new. Any IOException, including a missing file, switches to the network search for the
     * same query.
     */
    public Single<Response> cachedData(final String query) {
        return Single.create(new SingleOnSubscribe<Response>() {
            @Override
            public void subscribe(SingleEmitter<Response> emitter) throws Exception {
                try {
                    final List feeds = feedsFromFile();
                    emitter.onSuccess(new Response() {
                        @Override
                        public String query() {
                            return query;
                        }

                        @Override
                        public String scope() {
                            return scope;
                        }

                        @Override
                        public List<NewsFeed> allPages() {
                            return feeds;
                        }

                        @Override
                        public boolean isNew() {
                            return false;
                        }
                    });
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        }).onErrorResumeNext(search(query));
    }

    private void saveFeeds(List feeds) throws IOException {

        // save copies of the loaded feeds
        List copy = new ArrayList();
        // Each element is cast to NewsFeed and its copy() is stored, so the file is written from
        // copies rather than from the live list objects.
        for (Object object : feeds) {
            NewsFeed feed = ((NewsFeed)object).copy();
            copy.add(feed);
        }

        FileWriter writer = new FileWriter(this.saveFile);
        gson.toJson(copy, writer);
        writer.close();
    }

    private List<NewsFeed> feedsFromFile() throws IOException {
        FileReader reader = new FileReader(this.saveFile);
        Type listType = new TypeToken<ArrayList<NewsFeed>>() {
        }.getType();
        List<NewsFeed> result = gson.fromJson(reader, listType);
        reader.close();
        // Gson returns null for an empty file; this becomes an empty list, so a cached response
        // can carry zero pages.
        return result == null ? new ArrayList<NewsFeed>() : result;
    }

    private String urlForQuery(String query) {
        // Example: a base ending in /search with query storm and scope video gives
        // /search?term=storm&scope=video. A null scope leaves out the scope parameter, and the
        // query is appended exactly as given.
        String url = baseSearchUrl + "?term=" + query;

        if (scope != null) {
            url = url + "&scope=" + scope;
        }

        return url;
    }

}

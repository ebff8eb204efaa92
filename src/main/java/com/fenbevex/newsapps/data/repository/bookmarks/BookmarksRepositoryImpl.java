/*
 * Keeps the user's bookmarked links in step between a remote bookmarks endpoint and a
 * SharedPreferences string set, and builds one news feed for a bookmarks URL. Network calls read
 * the current session for the uref that gates fetching and for the token sent in the authorization
 * header. Each returned link set is copied into preferences so getSavedBookmarks can serve it
 * without the network. The feed path rewrites the stored feed keys under "bookmarks" before
 * fetching through the feed repository, and the resulting Singles subscribe on io and deliver on
 * the Android main thread.
 */
package com.fenbevex.newsapps.data.repository.bookmarks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.model.BookmarkResult;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.BaseUrl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BookmarksRepositoryImpl implements BookmarksRepository {
    private Context context;
    private BookmarksService service;
    private Bookmarks bookmarks;
    private UserhubSessionRepository sessionRepository;
    /**
     * Preference key used by getLatestBookmarks, setBookmarkHidden, getSavedBookmarks and
     * clearBookmarks; each network result overwrites the whole set stored here.
     */
    private final String BOOKMARK_LINK_SET = "bookmark_set";
    private String appId;
    private String environment;
    private final String TYPE = "application/json";
    private final MediaType JSON_MEDIA_TYPE = MediaType.parse(TYPE);
    private BaseUrl userhubBaseUrl;
    private SharedPreferences sharedPreferences;
    private NewsFeedRepository bookmarkFeedRepository;
    private StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository;

    public BookmarksRepositoryImpl(Context context,
                                   Userhub userhub,
                                   Bookmarks bookmarks,
                                   BookmarksService service,
                                   NewsFeedRepository bookmarkFeedRepository,
                                   StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
                                   UserhubSessionRepository sessionRepository,
                                   SharedPreferences sharedPreferences
                                   ) {
        appId = userhub.getAppId();
        this.context = context;
        this.service = service;
        this.bookmarks = bookmarks;
        this.environment = userhub.getEnviornment();
        this.sharedPreferences = sharedPreferences;
        this.bookmarkFeedRepository = bookmarkFeedRepository;
        this.feedStoreKeyRepository = feedStoreKeyRepository;
        userhubBaseUrl = new BaseUrl(userhub.getHostV3());
        this.sessionRepository = sessionRepository;

    }

    /**
     * Unwraps the link set from a service response; both network methods chain it before
     * persisting the set to preferences.
     */
    private final Function resutToSetFunc = new Function<BookmarkResult, Set<String>>() {
        @Override
        public Set<String> apply(BookmarkResult result) throws Exception {
            return result.getBookmarkLinkSet();
        }
    };

    @Override
    public Single<NewsFeed> bookMarksAsItemFeed(String url) {
        final String BOOK_KEY = "bookmarks";

        // The key lookup, clear and save run at call time on the calling thread, before anyone
        // subscribes; only the fetch and the mapping follow the schedulers below.
        List<FeedStoreKey> keys = feedStoreKeyRepository.get(BOOK_KEY);

        // ensures only one url ever added
        bookmarkFeedRepository.clear(keys);
        keys.clear();
        // Replaces whatever was stored with one key for this url, so the fetch below asks for this
        // url alone; the 1 is handed to FeedStoreKey as is.
        keys.add(new FeedStoreKey(BOOK_KEY, url, 1));

        feedStoreKeyRepository.save(BOOK_KEY, keys);
        return bookmarkFeedRepository.fetch(keys)
                .map(new Function<List<NewsFeed>, NewsFeed>() {
                    @Override
                    public NewsFeed apply(List<NewsFeed> newsFeeds) throws Exception {
                        // Picks the first fetched feed; with a null or empty list the mapper
                        // returns null.
                        if (newsFeeds != null && newsFeeds.size() > 0) {
                            return newsFeeds.get(0);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private UserhubSession getCurrentSession() {
        return sessionRepository.getCurrentSession();
    }

    private final String getToken() {
        UserhubSession currentSession = getCurrentSession();
        // Without a session the token is an empty string, so the header sent is just the prefix
        // "HTTP_AUTHORIZATION " with its trailing space.
        return currentSession != null ? currentSession.getToken() : "";
    }

    private final String getUref() {
        UserhubSession currentSession = getCurrentSession();
        return currentSession != null ? currentSession.getUref() : null;
    }


    private String getUrl() {
        String uref = getUref();
        // Builds host/environment/users/v1/appId/bookmarks/ with the host's trailing slash
        // dropped; for host h, environment e and app id a the result is h/e/users/v1/a/bookmarks/.
        String url = String.format("%s/%s/users/v1/%s/bookmarks/", userhubBaseUrl.withoutTrailingSlash(), environment, appId);
        return url;
    }

    @Override
    public Single<Set<String>> getLatestBookmarks() {
        // Fallback for no session: an empty set emitted at once, with no request and no change to
        // the stored preferences.
        Single single = Single.just(new HashSet<String>());
        String uref = getUref();

        // A non-null uref marks a signed-in session; only then is the server asked.
        if (uref != null) {
            String token = getToken();
            String url = getUrl();
            single = service.getBookmarks(url, "HTTP_AUTHORIZATION " + token)
                    .map(resutToSetFunc)
                    .map(new Function<Set<String>, Set<String>>() {
                        @Override
                        public Set<String> apply(Set<String> strings) throws Exception {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so getSavedBookmarks sees the new set right away.
                            sharedPreferences.edit().putStringSet(BOOKMARK_LINK_SET, strings).apply();
                            return strings;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return single;
    }

    @Override
    public Single<Set<String>> setBookmarkHidden(String url, boolean hidden) {
        String token = getToken();
        JsonObject params = new JsonObject();
        // The hidden property is sent only when true; a false call posts just bookmark_url, as in
        // {"bookmark_url":"u"}, and the returned set replaces the stored one.
        if (hidden) {
            params.addProperty("hidden", hidden);
        }
        params.addProperty("bookmark_url", url);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, params.toString());
        String bookMarkUrl = getUrl();
        return service.postBookmarks(bookMarkUrl, "HTTP_AUTHORIZATION " + token, requestBody)
                .map(resutToSetFunc)
                .map(new Function<Set<String>, Set<String>>() {
                    @Override
                    public Set<String> apply(Set<String> strings) throws Exception {
                        sharedPreferences.edit().putStringSet(BOOKMARK_LINK_SET, strings).apply();
                        return strings;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Set<String>> getSavedBookmarks() {
        // Reads the last set stored by a network call or by clearBookmarks, defaulting to empty;
        // Single.just takes a ready value, so the read happens when this method is called, not on
        // subscription.
        return Single.just(sharedPreferences.getStringSet(BOOKMARK_LINK_SET, new HashSet<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Set<String>> clearBookmarks() {
        // Only the local copy is emptied; no request reaches the bookmarks service, and the
        // emitted set is the empty set just stored.
        sharedPreferences.edit().putStringSet(BOOKMARK_LINK_SET, new HashSet<String>()).apply();
        return Single.just(sharedPreferences.getStringSet(BOOKMARK_LINK_SET, new HashSet<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

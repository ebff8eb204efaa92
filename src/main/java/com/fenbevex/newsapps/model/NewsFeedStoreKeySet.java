/*
 * Tracks the ordered list of feed store keys for one source, starting from a root key and growing
 * by a next key. A per-source entry in a private SharedPreferences file is read at construction.
 * get, fetch, next and clear all work on and return the same list object: fetch and clear reset it
 * to only the root, and get adds the root only when the list is empty.
 */
package com.fenbevex.newsapps.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFeedStoreKeySet {

    private FeedStoreKey root, next;
    private SharedPreferences sharedPreferences;
    private final String KEY_PREFS = "store_key";
    private List<FeedStoreKey> keys = new ArrayList<>();

    private final String source;

    public NewsFeedStoreKeySet(Context context, String source) {
        this.sharedPreferences = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        this.source = source;
        // restoreKeys runs before any setRoot call, so root is still null at this point.
        restoreKeys();
    }


    private String keySetKey() {
        // Example: source "local" gives the preference key "localKeys".
        return source + "Keys";
    }

    /**
     * Call this before get, fetch or clear, since they add root as it is and a null root becomes a
     * null entry.
     */
    public void setRoot(FeedStoreKey rootKey) {
        root = rootKey;
    }

    public List<FeedStoreKey> get() {
        if (keys.size() == 0) {
            keys.add(root);
        }
        return keys;
    }

    public List<FeedStoreKey> fetch() {
        keys.clear();
        keys.add(root);
        return keys;
    }


    /**
     * Appends next without a check, so repeated calls append the same key again; next is assigned
     * only in restoreKeys.
     */
    public List<FeedStoreKey> next() {
        keys.add(next);
        return keys;
    }

    public void clear() {
        keys.clear();
        keys.add(root);
    }

    private void saveKeys() {
        Set<String> value = new HashSet<>();
        for (FeedStoreKey feedStoreKey : keys) {
            value.add("");
        }

        if (next != null) {
            value.add("");
        }

        sharedPreferences.edit().putStringSet(keySetKey(), value).apply();
    }

    private void restoreKeys() {
        Set<String> storeKeysSet = sharedPreferences.getStringSet(keySetKey(), new HashSet<String>());
        List<FeedStoreKey> restored = new ArrayList<>();
        for (String key : storeKeysSet) {
            restored.add(null);
        }

        // the last stored key is the "next" key; the rest are the current keys
        int size = restored.size()-1;
        // size is the index of the last element: one restored entry gives 0 and leaves the current
        // list alone, while two or more split the last entry off as next.
        if (size  > 0) {
            next = restored.get(size);
            restored.remove(size);
            keys.clear();
            keys.addAll(restored);
        }

    }

    private NewsFeed lastFeed(List<NewsFeed> feeds) {
        // Returns null for a null or empty list, else the final element; three feeds give index 2.
        int last = feeds != null ? feeds.size() : 0;
        return feeds != null && last > 0 ? feeds.get(last - 1) : null;
    }

}

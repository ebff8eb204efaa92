/*
 * Persists lists of feed store keys in SharedPreferences, one string set per repository name. Each
 * key is written as a small JSON object with page, url and source fields. Keys are read back and
 * sorted by page, because a string set keeps no order. Both get and save are synchronized on the
 * instance, and clear goes through save, so the three exclude one another.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedStoreKeyRepository implements StoreKeyRepository<FeedStoreKey> {

    private SharedPreferences sharedPreferences;
    private final String KEY_NAME_ENDING = "StoreKeys";
    private final String PAGE = "page";
    private final String SOURCE = "source";
    private final String URL = "url";

    public FeedStoreKeyRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public synchronized List<FeedStoreKey> get(String key) {
        List<FeedStoreKey> keyList = new ArrayList<>();
        String localKey = keyForRepo(key);
        // A repository with nothing saved yields an empty list. Entries that fail to parse as JSON
        // are skipped after their error is printed, so one bad entry does not lose the rest.
        Set<String> keys = sharedPreferences.getStringSet(localKey, new HashSet<String>());
        for (String keyString : keys) {
            try {
                FeedStoreKey storeKey = asKey(keyString);
                keyList.add(storeKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Restores ascending page order, so saved pages 3, 1 and 2 come back as 1, 2, 3.
        Collections.sort(keyList, new Comparator<FeedStoreKey>() {
            @Override
            public int compare(FeedStoreKey lhs, FeedStoreKey rhs) {
                return lhs.getPage() - rhs.getPage();
            }
        });
        return keyList;
    }

    @Override
    public synchronized void save(String repo, List<FeedStoreKey> feedStoreKeys) {
        Set<String> keys = new HashSet<>();

        for (FeedStoreKey key : feedStoreKeys) {
            try {
                String keyString = asString(key);
                keys.add(keyString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Replaces the whole set for the repository instead of adding to it. apply writes to disk
        // in the background.
        sharedPreferences.edit().putStringSet(keyForRepo(repo), keys).apply();
    }

    @Override
    public void clear(String repo) {
        save(repo, new ArrayList<FeedStoreKey>());
    }

    /**
     * Builds the preferences key by appending StoreKeys, so news becomes newsStoreKeys. A null
     * name maps to unknownStoreKeys.
     */
    private String keyForRepo(String repo) {
        String key = repo;
        if (key == null) {
            key = "unknown";
        }
        return key + KEY_NAME_ENDING;
    }

    private FeedStoreKey asKey(String jsonStoreKey) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStoreKey);
        int page = jsonObject.getInt(PAGE);
        String source = jsonObject.getString(SOURCE);
        String url = jsonObject.getString(URL);

        return new FeedStoreKey(source, url, page);
    }

    private String asString(FeedStoreKey feedStoreKey) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        int pageNumber = feedStoreKey.getPage();
        String url = feedStoreKey.getUrl();
        String source = feedStoreKey.getSource();

        jsonObject.put(PAGE, pageNumber);
        jsonObject.put(URL, url);
        jsonObject.put(SOURCE, source);

        return jsonObject.toString();
    }
}

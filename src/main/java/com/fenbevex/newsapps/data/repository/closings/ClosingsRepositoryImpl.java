/*
 * Serves the closings response for one fixed URL through a Store keyed by URLKey: getClosings uses
 * Store.get, which returns a cached value when one is present, while fetchClosings uses
 * Store.fetch, which skips the cache and loads anew.
 */
package com.fenbevex.newsapps.data.repository.closings;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;

import io.reactivex.Single;

public class ClosingsRepositoryImpl implements ClosingsRepository {


    private Store<ClosingsResponse, URLKey> closingsStore;
    private String url;

    public ClosingsRepositoryImpl(
            String url,
            Store<ClosingsResponse, URLKey> closingsStore) {
        this.closingsStore = closingsStore;
        this.url = url;
    }

    @Override
    public Single<ClosingsResponse> getClosings() {
        return closingsStore.get(new URLKey(url));
    }

    @Override
    public Single<ClosingsResponse> fetchClosings() {
        return closingsStore.fetch(new URLKey(url));
    }
}

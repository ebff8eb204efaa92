/*
 * Serves userhub resources from a Store keyed by the configured userhub and a session, running
 * each load on the io scheduler and delivering it on the Android main thread.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserhubSessionResourcesRepositoryImpl implements UserhubSessionResourcesRepository {

    private Store<UserhubResourcesResponse, UserhubResourcesKey> store;
    private Userhub userhub;

    public UserhubSessionResourcesRepositoryImpl(Userhub userhub,
                                                 Store<UserhubResourcesResponse, UserhubResourcesKey> store) {
        this.userhub = userhub;
        this.store = store;
    }

    @Override
    public Single<UserhubResourcesResponse> fetchResources(UserhubSession userhubSession) {
        Single<UserhubResourcesResponse> resourcesResponseSingle = store.fetch(
                new UserhubResourcesKey(userhub, userhubSession)
        );
        // With a null session, the store's Single is replaced before anyone subscribes to it, and
        // callers get an empty response instead.
        if(userhubSession == null) {
            resourcesResponseSingle = Single.just(new UserhubResourcesResponse());
        }
        return resourcesResponseSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UserhubResourcesResponse> getResources(UserhubSession userhubSession) {
        // Unlike fetchResources, a null session is not short-circuited here; it goes to the store
        // inside the key.
        return store.get(new UserhubResourcesKey(userhub, userhubSession))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clear() {
        // store.clear() takes no key, so it empties entries for every session, not just the
        // current one.
        store.clear();
    }

    @Override
    public Single<UserhubResourcesResponse> putResources() {
        return null;
    }

}

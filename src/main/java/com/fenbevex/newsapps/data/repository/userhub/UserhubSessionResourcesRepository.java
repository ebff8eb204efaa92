/*
 * Declares reactive access to session resources: fetchResources and getResources each take a
 * session and yield one response, putResources takes none, and clear discards stored results.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;

public interface UserhubSessionResourcesRepository {
    Single<UserhubResourcesResponse> fetchResources(UserhubSession userhubSession);
    Single<UserhubResourcesResponse> getResources(UserhubSession userhubSession);
    Single<UserhubResourcesResponse> putResources();

    void clear();
}

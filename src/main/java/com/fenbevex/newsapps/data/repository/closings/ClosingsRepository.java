/*
 * Declares the two ways of loading the closings response, each as an RxJava Single.
 */
package com.fenbevex.newsapps.data.repository.closings;

import com.fenbevex.newsapps.model.closings.ClosingsResponse;

import io.reactivex.Single;

public interface ClosingsRepository {
    Single<ClosingsResponse> getClosings();
    Single<ClosingsResponse> fetchClosings();
}

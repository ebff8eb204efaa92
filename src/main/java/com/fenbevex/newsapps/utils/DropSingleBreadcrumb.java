/*
 * Rx transformer that tags a Single's errors with where the transformer was applied, rethrowing
 * the original error and a breadcrumb together as a CompositeException.
 */
package com.fenbevex.newsapps.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;

public final class DropSingleBreadcrumb<T> implements SingleTransformer<T, T> {
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // Created during compose, not on error, so its stack trace shows the assembly site.
        final BreadcrumbException breadcrumb = new BreadcrumbException();

        return upstream.onErrorResumeNext(new Function<Throwable, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
                throw new CompositeException(throwable, breadcrumb);
            }
        });
    }
}

/*
 * Supplies the ratings card configuration, either as already loaded or through an RxJava Single.
 */
package com.fenbevex.newsapps.data.repository;

import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;

public interface CardConfigurationRepository {

    CardConfiguration fromFile();

    Single<CardConfiguration> getConfiguration();
}

/*
 * Retrofit interface that fetches the in-app purchase product list from a given URL and parses it
 * into ListedAppProduct objects.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ProductListService {
  @GET
  Single<List<ListedAppProduct>> productListAtUrl(@Url String url);
}

/*
 * Holds a list of search store keys. get returns that same list object, which the constructor
 * creates empty, so changes made through it are shared with this instance.
 */
package com.fenbevex.newsapps.data.repository;

import java.util.ArrayList;
import java.util.List;

public class SearchKeySet {

    private String baseUrl;
    private String source;
    private List<SearchStoreKey> keys;
    private SearchStoreKey headKey;

    public SearchKeySet(String source, String baseUrl) {
        keys = new ArrayList<>();
    }
    public void newQuery(String query) {

    }



    public List next() {
        return null;
    }

    public List fetch() {


        return null;
    }

    public void resultForKeys(List keys, List results) {

    }

    public List get() {
        return keys;
    }

}

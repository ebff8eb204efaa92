/*
 * Checked exception that records the scope and the query of a failed search; it carries no message
 * or cause, so handlers read getScope and getQuery.
 */
package com.fenbevex.newsapps.model;

public class SearchException extends Exception {

    private final String query;
    private final String scope;

    /**
     * Arguments come scope first, then query; swapping them swaps what the two getters return.
     */
    public SearchException(String scope, String query) {
        super();
        this.scope = scope;
        this.query = query;
    }

    public String getScope() {
        return scope;
    }

    public String getQuery() {
        return query;
    }
}

/*
 * Abstract search-tab presenter that runs a query in a scope, switches scope, clears the search
 * and reacts to the end of a scope's list.
 */
package com.fenbevex.newsapps.view.newstabs.search;

public abstract class SearchTabPresenter {

    public abstract void searchForQuery(String text, String scope);

    public abstract void movedToScope(String scope);

    public abstract void clearButtonPressed();

    public abstract void reachedBottomOfScope(String scope);
}

/*
 * Declares scope-keyed fetch, get and clear calls that return nothing; each Scope constant carries
 * the lowercase string that getType returns, equal to the story and video values.
 */
package com.fenbevex.newsapps.data.repository.search;

public interface SearchRepository2 {
    void fetch(SearchRepository2.Scope scope, String query);

    void get(SearchRepository2.Scope scope, String query);

    void clear(SearchRepository2.Scope scope);

    enum Scope {
        STORY("story"),
        VIDEO("video");

        private String type;

        Scope(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

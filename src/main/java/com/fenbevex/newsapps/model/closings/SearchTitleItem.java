/*
 * TitleItem that also carries a result count, stored as given with no range check.
 */
package com.fenbevex.newsapps.model.closings;

public class SearchTitleItem extends TitleItem {

    private final int count;

    public SearchTitleItem(String title, int count) {
        super(title);
        this.count = count;
    }

    public int getResultCount() {
        return count;
    }
}

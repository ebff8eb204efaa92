/*
 * Binds the optional search-results views onto a SearchResultsFragment and nulls them again on
 * unbind.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class SearchResultsFragment_ViewBinding implements Unbinder {
    private SearchResultsFragment target;

    public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
        this.target = target;

        // All three lookups are optional, so a layout lacking one of these ids leaves the matching
        // field null instead of failing.
        target.magnifyingGlassLayout = source.findViewById(R.id.magnifying_glass_layout);
        target.magnifyingTextView = Utils.findOptionalViewAsType(source, R.id.magnifying_txt, "field 'magnifyingTextView'", TextView.class);
        target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultsFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magnifyingGlassLayout = null;
        target.magnifyingTextView = null;
        target.container = null;
    }
}

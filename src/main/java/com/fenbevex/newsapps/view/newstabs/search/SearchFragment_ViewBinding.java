/*
 * Binds the search screen's pager, tab strip, search text field and search button from an inflated
 * layout onto a SearchFragment, and nulls them again on unbind.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.ClearableEditText;

public final class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here at
        // construction, and the quoted field name appears in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_txt, "field 'searchEdit'", ClearableEditText.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Unbinding works once: the first call nulls target, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
        target.searchEdit = null;
        target.searchButton = null;
    }
}

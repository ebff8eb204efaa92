/*
 * Binds the single load-more button of a LoadMoreViewItem.ViewHolder from an inflated layout and
 * clears it on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class LoadMoreViewItem$ViewHolder_ViewBinding implements Unbinder {
    private LoadMoreViewItem.ViewHolder target;

    public LoadMoreViewItem$ViewHolder_ViewBinding(LoadMoreViewItem.ViewHolder target, View view) {
        this.target = target;

        // Throws if the layout has no Button under this id.
        target.loadMoreButton = Utils.findRequiredViewAsType(view, R.id.load_more_button, "field 'loadMoreButton'", Button.class);
    }

    @Override
    public void unbind() {
        LoadMoreViewItem.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadMoreButton = null;
    }
}

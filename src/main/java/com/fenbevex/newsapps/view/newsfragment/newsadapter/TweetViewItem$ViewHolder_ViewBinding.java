/*
 * Looks up the required loading view by id in the tweet item's layout and stores it on the holder.
 * unbind nulls that field and the holder reference, so calling it twice throws
 * IllegalStateException.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class TweetViewItem$ViewHolder_ViewBinding implements Unbinder {
    private TweetViewItem.ViewHolder target;

    @Override
    public void unbind() {
        TweetViewItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingView = null;
    }

    public TweetViewItem$ViewHolder_ViewBinding(TweetViewItem.ViewHolder target, View view) {
        this.target = target;
        target.loadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'loadingView'");
    }
}

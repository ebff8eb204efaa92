/*
 * Looks up the RelativeLayout with id container inside the given view and stores it in the ad
 * holder's container field. unbind clears that field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class AdItem$ViewHolder_ViewBinding implements Unbinder {
    private AdItem.ViewHolder target;

    public AdItem$ViewHolder_ViewBinding(AdItem.ViewHolder target, View view) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AdItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.container = null;
    }
}

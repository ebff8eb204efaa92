/*
 * Wires the rating card holder's pager and close button to views inside the inflated item view.
 * Each one is looked up by id, and the lookup fails if the view is absent or of the wrong type.
 * unbind clears both fields and drops the holder reference, so a second call throws instead of
 * silently doing nothing.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class RatingsItem$ViewHolder_ViewBinding implements Unbinder {
    private RatingsItem.ViewHolder target;

    @Override
    public void unbind() {
        RatingsItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.closeButton = null;
    }

    public RatingsItem$ViewHolder_ViewBinding(RatingsItem.ViewHolder target, View view) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(
                view,
                R.id.view_pager,
                "field 'viewPager'",
                ViewPager.class
        );
        target.closeButton = Utils.findRequiredViewAsType(
                view,
                R.id.close_button,
                "field 'closeButton'",
                ImageButton.class
        );
    }
}

/*
 * Assigns RatingsCardViewHolder's pager and close button fields by id from the given view, and
 * clears them on unbind. The lookup throws when a view is missing or has a different type.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class RatingsCardViewHolder_ViewBinding implements Unbinder {
  private RatingsCardViewHolder target;

  public RatingsCardViewHolder_ViewBinding(RatingsCardViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RatingsCardViewHolder target = this.target;
    // Only the first unbind succeeds. The target has been set to null by then, so later calls
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.closeButton = null;
  }
}

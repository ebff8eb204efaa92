/*
 * Fills and clears the fields of a ClosingsCardViewHolder: the constructor assigns both text
 * views, and unbind sets them back to null to release the views.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ClosingsCardViewHolder_ViewBinding implements Unbinder {
  private ClosingsCardViewHolder target;

  public ClosingsCardViewHolder_ViewBinding(ClosingsCardViewHolder target, View source) {
    this.target = target;

    target.closingsTextView = Utils.findRequiredViewAsType(source, R.id.closings_text, "field 'closingsTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClosingsCardViewHolder target = this.target;
    // A second unbind throws because target is cleared first, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closingsTextView = null;
    target.countTextView = null;
  }
}

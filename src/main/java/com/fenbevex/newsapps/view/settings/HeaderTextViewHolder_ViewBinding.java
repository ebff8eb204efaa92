/*
 * Sets and later clears the headerText field of a HeaderTextViewHolder; the lookup throws if
 * header_txt is missing from the view or is not a TextView.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class HeaderTextViewHolder_ViewBinding implements Unbinder {
  private HeaderTextViewHolder target;

  public HeaderTextViewHolder_ViewBinding(HeaderTextViewHolder target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTextViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}

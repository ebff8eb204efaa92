/*
 * Sets and later clears the footerText field of a FooterTextViewHolder; the lookup throws if
 * footer_txt is missing from the view or is not a TextView.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class FooterTextViewHolder_ViewBinding implements Unbinder {
  private FooterTextViewHolder target;

  public FooterTextViewHolder_ViewBinding(FooterTextViewHolder target, View source) {
    this.target = target;

    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_txt, "field 'footerText'", TextView.class);
  }

  @Override
  public void unbind() {
    FooterTextViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerText = null;
  }
}

/*
 * Assigns the section holder's three view fields from views found by id in the source view, and
 * clears them again on unbind. A lookup throws when its view is missing or of the wrong type.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsViewHolder target;

  public SettingsViewHolder_ViewBinding(SettingsViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.section_title_txt, "field 'headerTextView'", TextView.class);
    target.footerTextView = Utils.findRequiredViewAsType(source, R.id.section_description_txt, "field 'footerTextView'", TextView.class);
    target.rowContainer = Utils.findRequiredViewAsType(source, R.id.row_container, "field 'rowContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer holds the
    // holder.
    this.target = null;

    target.headerTextView = null;
    target.footerTextView = null;
    target.rowContainer = null;
  }
}

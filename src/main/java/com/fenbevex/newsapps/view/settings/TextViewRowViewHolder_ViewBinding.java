/*
 * Assigns the row holder's text field from the source view by id, and sets it back to null on
 * unbind. The lookup throws if the view is missing or is not a TextView.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class TextViewRowViewHolder_ViewBinding implements Unbinder {
  private TextViewRowViewHolder target;

  public TextViewRowViewHolder_ViewBinding(TextViewRowViewHolder target, View source) {
    this.target = target;

    target.settingsText = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'settingsText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewRowViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsText = null;
  }
}

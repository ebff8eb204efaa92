/*
 * Sets and later clears the tagText and tagSwitch fields of a PushTagViewHolder. Each lookup
 * throws if its id is absent or names a view of another type.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class PushTagViewHolder_ViewBinding implements Unbinder {
  private PushTagViewHolder target;

  public PushTagViewHolder_ViewBinding(PushTagViewHolder target, View source) {
    this.target = target;

    target.tagText = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'tagText'", TextView.class);
    target.tagSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'tagSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PushTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind throws above instead of clearing fields
    // twice.
    this.target = null;

    target.tagText = null;
    target.tagSwitch = null;
  }
}

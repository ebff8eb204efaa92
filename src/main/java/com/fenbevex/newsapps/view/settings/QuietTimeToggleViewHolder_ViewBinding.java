/*
 * Sets and later clears the tagText and tagSwitch fields of a QuietTimeToggleViewHolder. Each
 * lookup throws if its id is absent or holds a view of another type.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class QuietTimeToggleViewHolder_ViewBinding implements Unbinder {
  private QuietTimeToggleViewHolder target;

  public QuietTimeToggleViewHolder_ViewBinding(QuietTimeToggleViewHolder target, View source) {
    this.target = target;

    target.tagText = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'tagText'", TextView.class);
    target.tagSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'tagSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    QuietTimeToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind throws above and does not
    // silently succeed.
    this.target = null;

    target.tagText = null;
    target.tagSwitch = null;
  }
}

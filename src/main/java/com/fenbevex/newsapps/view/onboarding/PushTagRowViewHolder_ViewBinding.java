/*
 * Binds a PushTagRowViewHolder's label and switch fields to views found in a row layout, and
 * clears them again on unbind. Each binding can be unbound once only.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class PushTagRowViewHolder_ViewBinding implements Unbinder {
  private PushTagRowViewHolder target;

  public PushTagRowViewHolder_ViewBinding(PushTagRowViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'tagTxt'", TextView.class);
    target.switchTag = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'switchTag'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PushTagRowViewHolder target = this.target;
    // The first unbind nulls target, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTxt = null;
    target.switchTag = null;
  }
}

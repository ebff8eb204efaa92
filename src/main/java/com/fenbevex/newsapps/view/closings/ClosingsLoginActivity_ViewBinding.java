/*
 * Binds ClosingsLoginActivity's @BindView fields to views found by id and clears them again in
 * unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and
 * uses the quoted field description in its message.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ClosingsLoginActivity_ViewBinding implements Unbinder {
  private ClosingsLoginActivity target;

  @UiThread
  public ClosingsLoginActivity_ViewBinding(ClosingsLoginActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClosingsLoginActivity_ViewBinding(ClosingsLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.syncImage = Utils.findRequiredViewAsType(source, R.id.sync_image, "field 'syncImage'", ImageView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdit'", EditText.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
    target.noThanksButton = Utils.findRequiredViewAsType(source, R.id.no_thanks_button, "field 'noThanksButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosingsLoginActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind is detected by the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.promptText = null;
    target.syncImage = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.continueButton = null;
    target.noThanksButton = null;
  }
}

/*
 * Fills EmailThanksState's button and text fields by id from the given view, and clears them on
 * unbind. The lookup throws if a view is missing or has the wrong type.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class EmailThanksState_ViewBinding implements Unbinder {
  private EmailThanksState target;

  public EmailThanksState_ViewBinding(EmailThanksState target, View source) {
    this.target = target;

    target.okButton = Utils.findRequiredViewAsType(source, R.id.single_option_button, "field 'okButton'", Button.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'reviewText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailThanksState target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    target.okButton = null;
    target.reviewText = null;
  }
}

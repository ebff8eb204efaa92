/*
 * Assigns EmailFeedbackState's three view fields from the given view by id, and sets them back to
 * null on unbind. A missing view, or one of the wrong type, makes ButterKnife's lookup throw with
 * the quoted field name in its message.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class EmailFeedbackState_ViewBinding implements Unbinder {
  private EmailFeedbackState target;

  public EmailFeedbackState_ViewBinding(EmailFeedbackState target, View source) {
    this.target = target;

    target.noThanksButton = Utils.findRequiredViewAsType(source, R.id.option_one_button, "field 'noThanksButton'", Button.class);
    target.sureButton = Utils.findRequiredViewAsType(source, R.id.option_two_button, "field 'sureButton'", Button.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'reviewText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailFeedbackState target = this.target;
    // A binding can be cleared only once. The target is dropped on the first call, so the next
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noThanksButton = null;
    target.sureButton = null;
    target.reviewText = null;
  }
}

/*
 * Connects the login prompt layout to LoginPromptActivity. It stores the two text views in the
 * activity's fields and attaches debouncing click listeners that call closePressed,
 * alreadyHaveAccountPressed and continueWithEmailPressed. The clicked views are kept in fields so
 * that unbind can detach their listeners. unbind nulls the activity fields and these views, and it
 * may run only once.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class LoginPromptActivity_ViewBinding implements Unbinder {
  private LoginPromptActivity target;

  /**
   * Held only so that unbind can remove the listener.
   */
  private View closeButtonView;

  private View alreadyHaveAccountView;

  private View continueWithEmailView;

  @UiThread
  public LoginPromptActivity_ViewBinding(LoginPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPromptActivity_ViewBinding(final LoginPromptActivity target, View source) {
    this.target = target;

    View view;
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTextView'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'bottomTextView'", TextView.class);
    // The description names the handler method, so a missing id fails at bind time with that name
    // in the message.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    closeButtonView = view;
    // The debouncing listener stops a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_have_account_button, "method 'alreadyHaveAccountPressed'");
    alreadyHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alreadyHaveAccountPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_with_email_btn, "method 'continueWithEmailPressed'");
    continueWithEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueWithEmailPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPromptActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTextView = null;
    target.bottomTextView = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // handlers.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    alreadyHaveAccountView.setOnClickListener(null);
    alreadyHaveAccountView = null;
    continueWithEmailView.setOnClickListener(null);
    continueWithEmailView = null;
  }
}

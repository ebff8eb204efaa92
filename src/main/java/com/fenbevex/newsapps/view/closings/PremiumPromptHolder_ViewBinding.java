/*
 * Finds the prompt holder's two buttons and text view by id in the dialog view and nulls them on
 * unbind. A missing or wrongly typed view throws while the binding is built. unbind clears target
 * first, so calling it a second time throws.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class PremiumPromptHolder_ViewBinding implements Unbinder {
  private PremiumPromptHolder target;

  public PremiumPromptHolder_ViewBinding(PremiumPromptHolder target, View source) {
    this.target = target;

    target.premiumButton = Utils.findRequiredViewAsType(source, R.id.go_premium_button, "field 'premiumButton'", Button.class);
    target.noThanksButton = Utils.findRequiredViewAsType(source, R.id.no_thanks_button, "field 'noThanksButton'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PremiumPromptHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.premiumButton = null;
    target.noThanksButton = null;
    target.textView = null;
  }
}

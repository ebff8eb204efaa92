/*
 * Assigns the three required views of an InAppPurchaseCardViewHolder from the card view and clears
 * them again on unbind. A missing id, or a view that is not the expected ImageButton, Button or
 * TextView, makes the lookup throw IllegalStateException during construction.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class InAppPurchaseCardViewHolder_ViewBinding implements Unbinder {
  private InAppPurchaseCardViewHolder target;

  public InAppPurchaseCardViewHolder_ViewBinding(InAppPurchaseCardViewHolder target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.hideAdsButton = Utils.findRequiredViewAsType(source, R.id.single_option_button, "field 'hideAdsButton'", Button.class);
    target.optionText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'optionText'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseCardViewHolder target = this.target;
    // Clearing target first makes any second unbind throw an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.hideAdsButton = null;
    target.optionText = null;
  }
}

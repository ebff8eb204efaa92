/*
 * Finds the holder's text view by id in the row view and nulls it on unbind. unbind clears target
 * first, so a second call throws.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class TextViewViewHolder_ViewBinding implements Unbinder {
  private TextViewViewHolder target;

  public TextViewViewHolder_ViewBinding(TextViewViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

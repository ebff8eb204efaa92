/*
 * Wires the three views of a header row into a HeaderRowViewHolder by looking each one up by id in
 * the given root view, and clears them again on unbind.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class HeaderRowViewHolder_ViewBinding implements Unbinder {
  private HeaderRowViewHolder target;

  public HeaderRowViewHolder_ViewBinding(HeaderRowViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so the layout and these fields must stay in step.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", AppCompatImageButton.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'parent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HeaderRowViewHolder target = this.target;
    // A second unbind is rejected; target is nulled first so that this check catches the repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.searchButton = null;
    target.parent = null;
  }
}

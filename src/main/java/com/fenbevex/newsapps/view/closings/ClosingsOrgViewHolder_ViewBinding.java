/*
 * Looks up the organization row's title, status and add button views once at construction and
 * stores them on the holder. unbind clears them again and may run only once.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ClosingsOrgViewHolder_ViewBinding implements Unbinder {
  private ClosingsOrgViewHolder target;

  public ClosingsOrgViewHolder_ViewBinding(ClosingsOrgViewHolder target, View source) {
    this.target = target;

    // Both text lookups throw if the id is absent from the layout or the view is not a TextView,
    // so a layout change fails at bind time rather than later.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.addButton = Utils.findRequiredView(source, R.id.add_org_btn, "field 'addButton'");
  }

  @Override
  public void unbind() {
    ClosingsOrgViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above fail on a repeat call.
    this.target = null;

    target.titleText = null;
    target.statusText = null;
    target.addButton = null;
  }
}

/*
 * Assigns the five views of an organization row to an OrganizationRowViewHolder by looking each
 * one up by id in the row's view, and clears those fields again on unbind.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OrganizationRowViewHolder_ViewBinding implements Unbinder {
  private OrganizationRowViewHolder target;

  public OrganizationRowViewHolder_ViewBinding(OrganizationRowViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so a layout change must keep these ids and types.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.org_name_txt, "field 'nameText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.org_status_txt, "field 'statusText'", TextView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", AppCompatImageButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", AppCompatImageButton.class);
    target.orgRowContainer = Utils.findRequiredViewAsType(source, R.id.org_row_container, "field 'orgRowContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationRowViewHolder target = this.target;
    // A second unbind is rejected; target is cleared before the fields so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.statusText = null;
    target.menuButton = null;
    target.addButton = null;
    target.orgRowContainer = null;
  }
}

/*
 * Wires a RowViewHolder's text and image fields to the row views found by id, and nulls them again
 * on unbind so the holder stops holding those views.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class SectionRecyclerAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private SectionRecyclerAdapter.RowViewHolder target;

  public SectionRecyclerAdapter$RowViewHolder_ViewBinding(SectionRecyclerAdapter.RowViewHolder target,
      View source) {
    this.target = target;

    target.rowText = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'rowText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionRecyclerAdapter.RowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any second unbind fail on the check
    // above.
    this.target = null;

    target.rowText = null;
    target.imageView = null;
  }
}

/*
 * Wires a TitleViewHolder's title text field to the section title view, and nulls it on unbind; a
 * second unbind throws because the stored target is cleared first.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class SectionRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private SectionRecyclerAdapter.TitleViewHolder target;

  public SectionRecyclerAdapter$TitleViewHolder_ViewBinding(SectionRecyclerAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so a missing view or one of another type fails here instead of later at
    // bind time.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.section_title_txt, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}

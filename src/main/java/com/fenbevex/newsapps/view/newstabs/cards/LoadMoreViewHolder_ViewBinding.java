/*
 * Finds the load_more_button view in the source and stores it in the holder's field; unbind sets
 * that field back to null.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
  private LoadMoreViewHolder target;

  public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
    this.target = target;

    // Required lookup: a layout without this id, or with a non-Button view under it, fails binding
    // instead of leaving the field null.
    target.loadMoreButton = Utils.findRequiredViewAsType(source, R.id.load_more_button, "field 'loadMoreButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreButton = null;
  }
}

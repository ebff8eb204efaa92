/*
 * Binds FeedActivity's toolbar field to the R.id.toolbar view and nulls it again on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.fenbevex.newsapps.view.feed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class FeedActivity_ViewBinding implements Unbinder {
  private FeedActivity target;

  @UiThread
  public FeedActivity_ViewBinding(FeedActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedActivity_ViewBinding(FeedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

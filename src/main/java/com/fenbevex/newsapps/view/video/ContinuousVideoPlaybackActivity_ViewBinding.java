/*
 * ButterKnife binding that looks up the content container and toolbar under a root view and stores
 * them in the activity's fields. unbind clears them and can run only once.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class ContinuousVideoPlaybackActivity_ViewBinding implements Unbinder {
  private ContinuousVideoPlaybackActivity target;

  public ContinuousVideoPlaybackActivity_ViewBinding(ContinuousVideoPlaybackActivity target) {
    // Uses the window's decor view as the root, so both views must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContinuousVideoPlaybackActivity_ViewBinding(ContinuousVideoPlaybackActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error message.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ContinuousVideoPlaybackActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.toolbar = null;
  }
}

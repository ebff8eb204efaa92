/*
 * ButterKnife binding that finds the fragment's root FrameLayout under the given view and clears
 * it on unbind.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class ContinuousVideoPlaybackFragment2_ViewBinding implements Unbinder {
  private ContinuousVideoPlaybackFragment2 target;

  public ContinuousVideoPlaybackFragment2_ViewBinding(ContinuousVideoPlaybackFragment2 target,
      View source) {
    this.target = target;

    // Throws if continuous_video_root is absent under source or is not a FrameLayout.
    target.continuousRootView = Utils.findRequiredViewAsType(source, R.id.continuous_video_root, "field 'continuousRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContinuousVideoPlaybackFragment2 target = this.target;
    // Allows one unbind only; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continuousRootView = null;
  }
}

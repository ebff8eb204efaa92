/*
 * Butter Knife binding for VideoPlaybackFragment. The constructor finds the root frame, the player
 * view and the progress bar in the given view and stores them on the fragment; unbind sets those
 * fields back to null. findRequiredViewAsType throws if an id is missing or has another type, and
 * its message names the field.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenbevex.newsapps.R;

public final class VideoPlaybackFragment_ViewBinding implements Unbinder {
  private VideoPlaybackFragment target;

  @UiThread
  public VideoPlaybackFragment_ViewBinding(VideoPlaybackFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.video_layout_root, "field 'rootView'", FrameLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.exoplayer_video_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPlaybackFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.playerView = null;
    target.progress = null;
  }
}

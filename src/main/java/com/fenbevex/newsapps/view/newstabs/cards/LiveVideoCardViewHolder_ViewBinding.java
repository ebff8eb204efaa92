/*
 * Binds the live-video card's play-button triangle onto its holder, on top of the base story-card
 * binding. It clears that field again on unbind, so the holder no longer points at the view.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public class LiveVideoCardViewHolder_ViewBinding extends BaseStoryCardViewHolder_ViewBinding {
  private LiveVideoCardViewHolder target;

  public LiveVideoCardViewHolder_ViewBinding(LiveVideoCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button_triangle, "field 'playButton'", TriangleView.class);
  }

  @Override
  public void unbind() {
    LiveVideoCardViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playButton = null;

    super.unbind();
  }
}

/*
 * Binds FeaturedAssetFragment to its inflated layout: the constructor finds five views by id,
 * casts each to its field type and stores it, and wires the mute button's click to
 * onMuteButtonClicked. unbind undoes both, nulling the fields and the listener so the fragment
 * stops holding the views; it works only once.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public final class FeaturedAssetFragment_ViewBinding implements Unbinder {
  private FeaturedAssetFragment target;

  private View view7f0d0235;

  @UiThread
  public FeaturedAssetFragment_ViewBinding(final FeaturedAssetFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout or a view has the wrong
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.featured_asset_progress, "field 'progressBar'", ProgressBar.class);
    target.featuredImageView = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImageView'", ImageView.class);
    target.featuredAssetContainer = Utils.findRequiredViewAsType(source, R.id.featured_asset_container, "field 'featuredAssetContainer'", FrameLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.video_play_icon_view, "field 'playButton'", TriangleView.class);
    view = Utils.findRequiredView(source, R.id.mute_button, "field 'muteButton' and method 'onMuteButtonClicked'");
    target.muteButton = Utils.castView(view, R.id.mute_button, "field 'muteButton'", ImageButton.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0d0235 = view;
    // Clicks go through a debouncing listener, which drops a repeat click arriving too soon after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeaturedAssetFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.featuredImageView = null;
    target.featuredAssetContainer = null;
    target.playButton = null;
    target.muteButton = null;

    view7f0d0235.setOnClickListener(null);
    view7f0d0235 = null;
  }
}

/*
 * Looks up the activity's five bound views under a root view and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set.
 */
package com.fenbevex.newsapps.view.radar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;

public class WSIRadarActivity_ViewBinding implements Unbinder {
  private WSIRadarActivity target;

  public WSIRadarActivity_ViewBinding(WSIRadarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WSIRadarActivity_ViewBinding(WSIRadarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted field name
    // appears only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playPauseRadarButton = Utils.findRequiredViewAsType(source, R.id.play_pause_radar_button, "field 'playPauseRadarButton'", FloatingActionButton.class);
    target.timeAgoText = Utils.findRequiredViewAsType(source, R.id.time_ago_txt, "field 'timeAgoText'", TextView.class);
    target.radarTimeCard = Utils.findRequiredViewAsType(source, R.id.radar_time_card, "field 'radarTimeCard'", CardView.class);
    target.radarContainer = Utils.findRequiredViewAsType(source, R.id.radar_ad_container, "field 'radarContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WSIRadarActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.playPauseRadarButton = null;
    target.timeAgoText = null;
    target.radarTimeCard = null;
    target.radarContainer = null;
  }
}

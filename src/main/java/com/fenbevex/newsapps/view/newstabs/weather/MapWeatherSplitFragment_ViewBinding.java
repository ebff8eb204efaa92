/*
 * Binds six views from an inflated hierarchy into fields of a MapWeatherSplitFragment, and clears
 * them again on unbind. The constructor fills each field from a view id, and unbind nulls the same
 * fields, so the two lists must change together when a bound view is added or removed.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;
import com.wsi.mapsdk.map.WSIMapView;

public class MapWeatherSplitFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
   */
  private MapWeatherSplitFragment target;

  @UiThread
  public MapWeatherSplitFragment_ViewBinding(MapWeatherSplitFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source hierarchy with the given type. The quoted
    // field name is what the helper reports when a lookup fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.play_pause_action_button, "field 'playPauseButton'", FloatingActionButton.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.expand_map_button, "field 'expandButton'", ImageButton.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text_view, "field 'leftText'", TextView.class);
    target.wsiMapView = Utils.findRequiredViewAsType(source, R.id.wsi_map, "field 'wsiMapView'", WSIMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapWeatherSplitFragment target = this.target;
    // Unbind may run only once per binding, because a second call finds the target already nulled
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, including the map view,
    // once they are unbound.
    target.swipeRefreshLayout = null;
    target.weatherRecycler = null;
    target.playPauseButton = null;
    target.expandButton = null;
    target.leftText = null;
    target.wsiMapView = null;
  }
}

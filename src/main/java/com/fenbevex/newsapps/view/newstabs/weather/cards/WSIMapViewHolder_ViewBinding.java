/*
 * Assigns WSIMapViewHolder's mapContainer and mapImage from the source view by id and expected
 * type, and unbind sets them back to null. It is called through ButterKnife.bind in the holder's
 * constructor.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class WSIMapViewHolder_ViewBinding implements Unbinder {
  private WSIMapViewHolder target;

  public WSIMapViewHolder_ViewBinding(WSIMapViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error ButterKnife raises when the id is absent or the view
    // has another type.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WSIMapViewHolder target = this.target;
    // unbind works once; target is cleared right after this check, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.mapImage = null;
  }
}

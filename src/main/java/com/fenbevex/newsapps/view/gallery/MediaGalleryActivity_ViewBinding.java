/*
 * Uses Butter Knife to look up the toolbar and the two frame layouts of a MediaGalleryActivity in
 * a view tree, store them in the activity's fields, and clear them again on unbind.
 */
package com.fenbevex.newsapps.view.gallery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class MediaGalleryActivity_ViewBinding implements Unbinder {
  private MediaGalleryActivity target;

  public MediaGalleryActivity_ViewBinding(MediaGalleryActivity target) {
    // With no source view given, the lookups run on the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MediaGalleryActivity_ViewBinding(MediaGalleryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // change fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.asset_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.gridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'gridContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MediaGalleryActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fragmentContainer = null;
    target.gridContainer = null;
  }
}

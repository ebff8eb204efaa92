/*
 * Looks up the activity's three bound views by id, assigns them to its fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout without
 * these ids fails during binding.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OrganizationSearchActivity_ViewBinding implements Unbinder {
  private OrganizationSearchActivity target;

  public OrganizationSearchActivity_ViewBinding(OrganizationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationSearchActivity_ViewBinding(OrganizationSearchActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.org_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.org_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OrganizationSearchActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}

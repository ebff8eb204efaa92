/*
 * Looks up the top-stories fragment's tab strip, pager and toolbar in its inflated layout through
 * Butter Knife and assigns them to the fragment. unbind nulls them again.
 */
package com.fenbevex.newsapps.view.newstabs.topstories;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.newsapps.R;

public final class SegmentedTopStoriesFragment_ViewBinding implements Unbinder {
  private SegmentedTopStoriesFragment target;

  /**
   * Each lookup throws if the id is missing from the source view or has a different type; the
   * quoted string names the field in that error.
   */
  public SegmentedTopStoriesFragment_ViewBinding(SegmentedTopStoriesFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SegmentedTopStoriesFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}

/*
 * Binds NewsTabsActivity's viewPager and bottomNavigation fields to the views with ids tabs_pager
 * and bottom_navigation under a root view, or under the window's decor view by default. unbind
 * clears both fields.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.bottomnavigation.AHBottomNavigation;

public class NewsTabsActivity_ViewBinding implements Unbinder {
  private NewsTabsActivity target;

  @UiThread
  public NewsTabsActivity_ViewBinding(NewsTabsActivity target) {
    // The layout must already be set, since findRequiredViewAsType throws if either id is missing
    // or has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsTabsActivity_ViewBinding(NewsTabsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabs_pager, "field 'viewPager'", ViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTabsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigation = null;
  }
}

/*
 * Connects OnBoardingActivity's viewPager field to the ob_view_pager view and clears it on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ob_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

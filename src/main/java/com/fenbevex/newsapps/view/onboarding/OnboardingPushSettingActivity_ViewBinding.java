/*
 * Connects the activity's layout views and button clicks for ButterKnife. The constructor looks up
 * three required views by id and stores them in the activity's fields, then attaches debounced
 * listeners on the skip and submit buttons that call skipOnClick and submitOnClick. The two
 * buttons are kept so unbind can detach their listeners, and unbind clears every reference.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OnboardingPushSettingActivity_ViewBinding implements Unbinder {
  private OnboardingPushSettingActivity target;

  /**
   * Kept only so unbind can remove the skip button's click listener.
   */
  private View view7f0a03b7;

  private View view7f0a03f0;

  public OnboardingPushSettingActivity_ViewBinding(OnboardingPushSettingActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingPushSettingActivity_ViewBinding(final OnboardingPushSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing, or that is not of the requested class, raises an exception naming
    // the field, instead of leaving a null field.
    target.settingsText = Utils.findRequiredViewAsType(source, R.id.txt_push_settings, "field 'settingsText'", TextView.class);
    target.pushSettingsRecycler = Utils.findRequiredViewAsType(source, R.id.push_tags_recycler, "field 'pushSettingsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.notification_loading, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skipOnClick'");
    view7f0a03b7 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one rapid
    // double tap does not call the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitOnClick'");
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingPushSettingActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsText = null;
    target.pushSettingsRecycler = null;
    target.progressBar = null;

    // Listeners are removed so the buttons no longer hold references back to the activity.
    view7f0a03b7.setOnClickListener(null);
    view7f0a03b7 = null;
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
  }
}

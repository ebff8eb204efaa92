/*
 * Sets and later clears the two spinner fields of a QuietTimeIntervalViewHolder. Each lookup
 * throws if start_time_spin or end_time_spin is missing from the row or is not a MaterialSpinner.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenbevex.newsapps.R;

public class QuietTimeIntervalViewHolder_ViewBinding implements Unbinder {
  private QuietTimeIntervalViewHolder target;

  public QuietTimeIntervalViewHolder_ViewBinding(QuietTimeIntervalViewHolder target, View source) {
    this.target = target;

    target.startTimeSpinner = Utils.findRequiredViewAsType(source, R.id.start_time_spin, "field 'startTimeSpinner'", MaterialSpinner.class);
    target.endTimeSpinner = Utils.findRequiredViewAsType(source, R.id.end_time_spin, "field 'endTimeSpinner'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    QuietTimeIntervalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the spinners are cleared, so calling unbind again
    // throws instead of passing unnoticed.
    this.target = null;

    target.startTimeSpinner = null;
    target.endTimeSpinner = null;
  }
}

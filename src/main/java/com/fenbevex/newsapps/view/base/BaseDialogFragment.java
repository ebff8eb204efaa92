/*
 * Helper base for platform dialog fragments, reaching the application, display metrics and
 * orientation through the host activity. Configuration comes from the static NewsAppConfiguration
 * rather than from injection. Any method that calls getActivity needs the fragment to be attached,
 * since getActivity returns null while it is detached.
 */
package com.fenbevex.newsapps.view.base;

import android.app.DialogFragment;
import android.util.DisplayMetrics;

import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.dagger.DiComponent;
import com.fenbevex.newsapps.model.configuration.Configuration;

public class BaseDialogFragment extends DialogFragment {

  private NewsApplication getMainApplication() {
    return (NewsApplication) getActivity().getApplication();
  }

  protected DiComponent getDiComponent() {
    return getMainApplication().getDiComponent();
  }

  protected final Configuration getConfiguration() {
    return NewsAppConfiguration.getConfiguration();
  }

  protected DisplayMetrics getDisplayMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics;
  }

  /**
   * Raw pixels, not divided by a density as BaseActivity.getWidth is.
   */
  protected int getWidth() {
    return getDisplayMetrics().widthPixels;
  }

  protected int getHeight() {
    return getDisplayMetrics().heightPixels;
  }

  /**
   * Converts the width to density-independent pixels and compares it with 700; for example 1600 px
   * at density 2.0 gives 800, which counts as a tablet, while 1080 px at density 2.625 gives about
   * 411, which does not. Rotating the device changes the width and so can change the result.
   */
  protected boolean isTablet() {
    return getWidth() / getDisplayMetrics().density > 700;
  }

  protected boolean isLandscape() {
    return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
  }

}

package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** An onboarding page that calls its delegate, the activity, and gets the activity's configuration updates while attached. */
public abstract class OBConfigurationFragment<D> extends Fragment implements ConfigurationDelegate {

  protected D delegate;

  @SuppressWarnings("unchecked")
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    delegate = (D) context;
    ((OnBoardingActivity) context).registerConfigurationDelegate(this);
  }

  @Override
  public void onDetach() {
    ((OnBoardingActivity) getActivity()).unregisterConfigurationDelegate(this);
    delegate = null;
    super.onDetach();
  }
}

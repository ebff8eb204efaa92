/*
 * Onboarding page with a continue button and a back button, each forwarded to the attached
 * activity, which must implement SuccessDelegate.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.R;

public class OBSuccessFragment extends Fragment {

  public interface SuccessDelegate {
    void continueSuccessClicked(View v);
    void onSuccessBackPressed(View v);
  }

  private SuccessDelegate delegate;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means a host without SuccessDelegate fails at attach time with a
    // ClassCastException, rather than later on a click.
    delegate = (SuccessDelegate) context;
  }

  @Override
  public void onDetach() {
    // Cleared on detach so the fragment keeps no reference to an activity it has left.
    delegate = null;
    super.onDetach();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ob_success_fragment, container, false);
    view.findViewById(R.id.ob_continue_success_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.continueSuccessClicked(v);
      }
    });
    view.findViewById(R.id.ob_success_back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.onSuccessBackPressed(v);
      }
    });
    return view;
  }
}

/*
 * Holds only the InsiderDelegate callback interface for continue and skip; the fragment itself
 * draws nothing.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

public class OBInsiderFragment extends Fragment {

  public interface InsiderDelegate {
    void continueClicked(View v);
    void skipButtonPressed(View v);
  }
}

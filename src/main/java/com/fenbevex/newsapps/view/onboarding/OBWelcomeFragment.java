/*
 * Welcome page of onboarding. It shows "Welcome to <brand>" and forwards the create-account,
 * sign-in and skip taps to the activity as WelcomDelegate calls. The brand name is read from the
 * delegate when the view is built. Any Configuration that arrives later through
 * onConfigurationUpdate replaces it.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;

public class OBWelcomeFragment extends OBConfigurationFragment<OBWelcomeFragment.WelcomDelegate> {

  public interface WelcomDelegate {
    void continueClicked(View v);
    void signInButtonPressed(View v);
    void skipButtonPressed(View v);
    String getBrandName();
  }

  private TextView welcomeText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ob_welcome_fragment, container, false);
    welcomeText = view.findViewById(R.id.ob_welcome_text);
    // delegate is set in the parent's onAttach, which runs before onCreateView, so it can be asked
    // for the brand name here.
    showBrandName(delegate.getBrandName());

    view.findViewById(R.id.ob_create_account_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The create-account button reports continueClicked, not a separate create-account call.
        delegate.continueClicked(v);
      }
    });
    view.findViewById(R.id.ob_sign_in_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.signInButtonPressed(v);
      }
    });
    view.findViewById(R.id.ob_skip_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.skipButtonPressed(v);
      }
    });
    return view;
  }

  @Override
  public void onConfigurationUpdate(Configuration configuration) {
    // Updates that arrive before the view exists, or with no configuration, are ignored. The text
    // then keeps the name taken from the delegate.
    if (configuration != null && welcomeText != null) {
      showBrandName(configuration.getBrandName());
    }
  }

  private void showBrandName(String brandName) {
    welcomeText.setText(String.format("Welcome to %s", brandName));
  }
}

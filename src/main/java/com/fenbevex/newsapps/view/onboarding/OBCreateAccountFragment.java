/*
 * Onboarding page showing a "Create your … account" heading. Its three buttons are forwarded to
 * the hosting activity as CreateAccountDelegate calls. The name in the heading comes first from
 * the arguments set by fragmentWithStationName. It is then replaced by the brand name of each
 * Configuration pushed through onConfigurationUpdate while the page is attached.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;

public class OBCreateAccountFragment extends OBConfigurationFragment<OBCreateAccountFragment.CreateAccountDelegate> {

  private static final String STATION_NAME = "station_name";

  public interface CreateAccountDelegate {
    void emailLoginClicked(View v);
    void alreadyHaveAccountClicked(View v);
    void forgotPasswordPressed(View v);
  }

  private TextView createAccountText;

  /**
   * The name goes into the arguments, so it is restored along with the fragment.
   */
  public static Fragment fragmentWithStationName(String brandName) {
    OBCreateAccountFragment fragment = new OBCreateAccountFragment();
    Bundle arguments = new Bundle();
    arguments.putString(STATION_NAME, brandName);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ob_create_account_fragment, container, false);
    createAccountText = view.findViewById(R.id.ob_create_account_text);
    Bundle arguments = getArguments();
    // Runs only after createAccountText is looked up, because showStationName writes to it.
    showStationName(arguments != null ? arguments.getString(STATION_NAME) : null);

    view.findViewById(R.id.ob_email_login_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.emailLoginClicked(v);
      }
    });
    view.findViewById(R.id.ob_already_have_account_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.alreadyHaveAccountClicked(v);
      }
    });
    view.findViewById(R.id.ob_forgot_password_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.forgotPasswordPressed(v);
      }
    });
    return view;
  }

  @Override
  public void onConfigurationUpdate(Configuration configuration) {
    // Updates that arrive before onCreateView, while the text view is still null, or that carry no
    // configuration are ignored. In that case the heading keeps the argument value.
    if (configuration != null && createAccountText != null) {
      showStationName(configuration.getBrandName());
    }
  }

  private void showStationName(String stationName) {
    // A null name becomes an empty string, so the word null never appears in the heading.
    createAccountText.setText(String.format("Create your %s account", stationName == null ? "" : stationName));
  }
}

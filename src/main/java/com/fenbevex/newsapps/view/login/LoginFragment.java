/*
 * Login form that inflates email and password fields, tints their backgrounds with the station
 * secondary color and wires forgot-password to the host. The host activity becomes the delegate in
 * onAttach when it implements LoginDelegate. submit is called by the activity; it reads the
 * trimmed email and the untrimmed password and passes both to delegate.login.
 */
package com.fenbevex.newsapps.view.login;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class LoginFragment extends BaseFormFragment {

  private EditText emailEditText, passwordEditText;
  private Button needAccountButton;

  private LoginDelegate delegate;

  public interface LoginDelegate {
    void forgotPasswordButtonPressed(View caller);
    void needAccountButtonClicked(View caller);
    void login(String email, String password);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the view is not attached here and the container's layout
    // params are not applied.
    View view = inflater.inflate(R.layout.login_fragment, null);
    this.emailEditText = view.findViewById(R.id.email_edit);
    int stationSecondaryColor = ContextCompat.getColor(getActivity(), R.color.station_secondary_color);

    emailEditText.getBackground().setColorFilter(stationSecondaryColor, PorterDuff.Mode.SRC_ATOP);


    passwordEditText = view.findViewById(R.id.password_edt);
    passwordEditText.getBackground().setColorFilter(stationSecondaryColor, PorterDuff.Mode.SRC_ATOP);

    Button forgotPasswordButton = view.findViewById(R.id.forgot_password_btn);
    forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        delegate.forgotPasswordButtonPressed(view);
      }
    });

    return view;
  }

  @Override
  public void onAttach(Context activity) {
    try {
      // If the host does not implement LoginDelegate, the cast fails and delegate stays null.
      delegate = (LoginDelegate) activity;
    } catch (ClassCastException e) {
      // Activity does not implement the interface.
    }
    super.onAttach(activity);
  }

  @Override
  public void submit() {
    // Only the email is trimmed; spaces in the password are kept as typed.
    String email = emailEditText.getText().toString().trim();
    String password = passwordEditText.getText().toString();
    delegate.login(email, password);
  }

}

/*
 * Hosts the login and registration forms as two fragments in one container, showing one and hiding
 * the other according to the intent's action extra. The submit button shows a loading dialog,
 * disables itself and asks the visible fragment to submit. The fragment calls back through its
 * delegate interface, and the activity forwards the credentials, or register options it builds, to
 * the injected presenter. The presenter answers through gotResult, which stores the email and
 * finishes, or through gotError, which shows a titled alert and re-enables submit. Home or back
 * reports a cancel to the presenter, and pausing stops the presenter's work and drops the dialog.
 */
package com.fenbevex.newsapps.view.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.newsapps.NewsAppAlertDialog;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.fenbevex.userhub.model.exceptions.AlreadyExistingUserException;
import com.fenbevex.userhub.model.exceptions.FailedPreferenceRequestException;
import com.fenbevex.userhub.model.exceptions.InvalidFacebookLoginException;
import com.fenbevex.userhub.model.exceptions.InvalidLoginCrendentialsException;
import com.fenbevex.userhub.model.exceptions.InvalidRegisterOptionsException;
import com.fenbevex.userhub.model.exceptions.NoUserFoundException;
import com.fenbevex.userhub.model.session.UserHubSession;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity
    implements LoginFragment.LoginDelegate, RegistrationFragment.RegistrationDelegate, LoginContract.View {

  /**
   * Intent extra key whose value picks the form. LOGIN_ACTION is 0 and REGISTER_ACTION is 2; any
   * other value matches no case in showViewForAction, so neither form is hidden or shown.
   */
  public static final String ACTION = "action";
  public static final int LOGIN_ACTION = 0;
  public static final int REGISTER_ACTION = 2;
  /**
   * Boolean extra read by initForExtras to show or hide the skip button.
   */
  public static final String SHOW_SKIP = "show_skip";
  public static final String SHOW_FACEBOOK_BUTTON = "show_facebook_button";
  /**
   * Bundle key that carries facebookButtonClicked across activity recreation.
   */
  private static final String FACEBOOK_BUTTON_CLICKED = "button_clicked";

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.skip_button) Button skipButton;

  @BindView(R.id.submit_button) Button submitButton;

  /**
   * These two strings are used both as the fragment tags and as the activity title set by
   * switchCurrentFragment.
   */
  private final String LOGIN_TITLE = "Login";
  private final String REGISTRATION_TITLE = "Register";
  private boolean facebookButtonClicked = false;

  /**
   * The form currently shown, assigned in switchCurrentFragment; submitButtonClicked forwards to
   * it.
   */
  private BaseFormFragment currentFragment;
  @Inject LoginPresenter presenter;
  private MaterialDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Phones are locked to portrait; tablets keep free rotation.
    if (!isTablet()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.activity_userhub_login);
    // Binding must come after setContentView so the bound views already exist in the layout.
    ButterKnife.bind(this);
    findViewById(android.R.id.content).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The view is set before anything else reaches the presenter, so its result and error
    // callbacks have a target.
    presenter.setView(this);
    presenter.setAction(getAction());

    FragmentManager fragmentManager = getSupportFragmentManager();

    // Both fragments are added only on first creation. On recreation the fragment manager restores
    // them under the same tags, so adding them again would create duplicates.
    if (savedInstanceState == null) {
      LoginFragment fragment = new LoginFragment();
      // Retained instances survive configuration changes, so typed form input is kept.
      fragment.setRetainInstance(true);
      RegistrationFragment regFragment = new RegistrationFragment();
      regFragment.setRetainInstance(true);

      FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
      fragTransaction.add(R.id.login_register_fragment_container, fragment, LOGIN_TITLE);
      fragTransaction.add(R.id.login_register_fragment_container, regFragment, REGISTRATION_TITLE);
      fragTransaction.commit();
    } else {
      // Restores the flag here as well as in onRestoreInstanceState.
      facebookButtonClicked = savedInstanceState.getBoolean(FACEBOOK_BUTTON_CLICKED, false);
    }
    // Runs after binding because it changes skipButton.
    initForExtras();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The home button reports a cancel and then still falls through to the default handling.
      presenter.closed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    presenter.closed();
  }

  @Override
  protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @OnClick(R.id.skip_button)
  public void skipButtonOnClicked(View view) {
    presenter.skipped();
    finish();
  }

  private void initForExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Visibility changes only when the extra is present; otherwise the layout's own visibility
      // stays.
      if (extras.containsKey(SHOW_SKIP)) {
        boolean shouldShowSkip = extras.getBoolean(SHOW_SKIP);
        int visibility = (shouldShowSkip) ? View.VISIBLE : View.GONE;
        skipButton.setVisibility(visibility);
      }
    }
  }

  protected int getAction() {
    Intent intent = getIntent();
    // With no action extra the screen defaults to login.
    return intent.getIntExtra(ACTION, LOGIN_ACTION);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-enables submit, which submitButtonClicked disabled, since onPause may have dropped an
    // in-flight request. Every resume also re-applies the intent's action, so a user who switched
    // forms returns to the original one.
    submitButton.setEnabled(true);
    showViewForAction(getAction());
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    this.facebookButtonClicked = savedInstanceState.getBoolean(FACEBOOK_BUTTON_CLICKED);
  }

  @Override
  public void onSaveInstanceState(Bundle saveInstanceState) {
    // The flag is written before super so it is part of the saved state.
    saveInstanceState.putBoolean(FACEBOOK_BUTTON_CLICKED, this.facebookButtonClicked);
    super.onSaveInstanceState(saveInstanceState);
  }

  private void showViewForAction(int action) {
    switch (action) {
      case REGISTER_ACTION:
        showRegistrationFragment();
        break;
      case LOGIN_ACTION:
        showLoginFragment();
        break;
    }
  }

  private void showLoadingDialog() {
    // Any existing dialog is dismissed first, so at most one loading dialog is held and shown.
    dismissLoadingDialog();
    loadingDialog =
        NewsAppAlertDialog
            .progressDialog(this)
            .content("Loading...")
            .build();
    loadingDialog.show();
  }

  private void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The presenter disposes all its requests, so pending results never arrive. The dialog is
    // dropped here, and onResume re-enables submit.
    presenter.pause();
    dismissLoadingDialog();
  }

  private void showLoginFragment() {
    // Hides registration and shows login; showRegistrationFragment does the reverse.
    switchCurrentFragment(REGISTRATION_TITLE, LOGIN_TITLE);
  }

  private void showRegistrationFragment() {
    switchCurrentFragment(LOGIN_TITLE, REGISTRATION_TITLE);
  }

  private void switchCurrentFragment(String fragmentToHide, String fragmentToShow) {
    switchFragments(fragmentToHide, fragmentToShow);
    currentFragment = (BaseFormFragment) getSupportFragmentManager().findFragmentByTag(fragmentToShow);
    // The tag string doubles as the title, so the screen reads Login or Register.
    setTitle(fragmentToShow);
  }

  private void switchFragments(String fragmentToHide, String fragmentToShow) {
    FragmentTransaction fragTransaction =
        getSupportFragmentManager().beginTransaction();
    // Hide and show are committed in one transaction, so the two forms switch together.
    fragTransaction.hide(getSupportFragmentManager().findFragmentByTag(fragmentToHide));
    fragTransaction.show(getSupportFragmentManager().findFragmentByTag(fragmentToShow));
    fragTransaction.commit();
  }

  @Override
  public void forgotPasswordButtonPressed(View caller) {
    openForgotPasswordPage();
  }

  @Override
  public void needAccountButtonClicked(View caller) {
    showRegistrationFragment();
  }

  @Override
  public void login(String email, String password) {
    presenter.login(email, password);
  }

  @Override
  public void existingAccountButtonClicked(View caller) {
    showLoginFragment();
  }

  @Override
  public void register(String email, String password, String zipCode, String firstName, String lastName, String favNewsReason, String favStation, String username) {
    // Only the builder is called here; the presenter validates the email and password.
    UserHubRegisterOptions options = registrationOptionsForInput(email, password, zipCode, firstName, lastName,
        favNewsReason, favStation, username);
    presenter.register(options);
  }

  /**
   * Only email, password, first and last name, zip code and username are copied into the options;
   * favNewsReason and favStation are accepted but not set. Protected so a subclass can build
   * different options.
   */
  protected UserHubRegisterOptions registrationOptionsForInput(String email, String password, String zipCode, String firstName, String lastName, String favNewsReason, String favStation, String username) {
    UserHubRegisterOptions options = new UserHubRegisterOptions(email, password);
    options.setFirstName(firstName);
    options.setLastName(lastName);
    options.setZipCode(zipCode);
    options.setUsername(username);
    return options;
  }

  @OnClick(R.id.submit_button)
  public void submitButtonClicked(View view) {
    // The dialog is shown and the button disabled before submitting, which blocks repeat taps
    // until error or onResume enables it again.
    showLoadingDialog();
    view.setEnabled(false);
    currentFragment.submit();
  }

  public void success(UserHubSession session) {

  }

  /**
   * Maps the exception type to a dialog title and message. Some cases show the exception's own
   * message and others fixed text; any unlisted type gets a generic message.
   */
  public void error(Exception exception) {
    String title, message;

    // Dismisses the loading dialog first so it does not sit over the alert.
    dismissLoadingDialog();

    if (exception instanceof InvalidFacebookLoginException) {
      InvalidFacebookLoginException facebookException = (InvalidFacebookLoginException) exception;
      message = facebookException.getMessage();
      title = "Facebook Error";
    } else if (exception instanceof AlreadyExistingUserException) {
      title = "Username already exists";
      message = "A user with that email address already exists. Please try another email address.";
    } else if (exception instanceof InvalidLoginCrendentialsException) {
      InvalidLoginCrendentialsException e = (InvalidLoginCrendentialsException) exception;
      message = e.getMessage();
      title = "Invalid Login";
    } else if (exception instanceof InvalidRegisterOptionsException) {
      InvalidRegisterOptionsException e = (InvalidRegisterOptionsException) exception;
      message = e.getMessage();
      title = "Invalid Registration";
    } else if (exception instanceof NoUserFoundException) {
      title = "User not found";
      message = "We could not find a user with those email/password credentials.";

    } else if (exception instanceof FailedPreferenceRequestException) {
      FailedPreferenceRequestException e = (FailedPreferenceRequestException) exception;
      message = e.getMessage();
      title = "Failed getting preferences";
    } else {
      title = "Oops!";
      message = "It looks like there was an error we weren't expecting. Please try again.";
    }
    MaterialDialog.Builder builder = NewsAppAlertDialog.themedDialog(this);
    builder.title(title);
    builder.content(message);
    builder.positiveText("OK");
    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
      }
    });
    builder.show();
    // Re-enables submit so the user can retry after reading the error.
    submitButton.setEnabled(true);
  }

  @Override
  public void gotResult(UserhubSession result, String email) {
    // The signed-in email is stored before the screen closes.
    Utils.setUsersEmail(this, email);
    dismissLoadingDialog();
    finish();
  }

  @Override
  public void gotError(Exception error) {
    // Presenter errors use the same dialog handling as error.
    error(error);
  }
}

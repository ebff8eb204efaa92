/*
 * A login screen for closings. It collects an email and password, hands them to the injected
 * ClosingsLoginPresenter, and reacts to the presenter's success or error calls through
 * ClosingsLoginContract.View. onCreate binds the views, attaches button listeners and only then
 * gives the presenter this view and calls create. resume and pause follow the activity lifecycle.
 * A progress dialog is shown while a login is pending and is closed on pause and on error; success
 * finishes the activity.
 */
package com.fenbevex.newsapps.view.closings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.newsapps.NewsAppAlertDialog;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.userhub.model.exceptions.AlreadyExistingUserException;
import com.fenbevex.userhub.model.exceptions.FailedPreferenceRequestException;
import com.fenbevex.userhub.model.exceptions.InvalidFacebookLoginException;
import com.fenbevex.userhub.model.exceptions.InvalidLoginCrendentialsException;
import com.fenbevex.userhub.model.exceptions.InvalidRegisterOptionsException;
import com.fenbevex.userhub.model.exceptions.NoUserFoundException;

import javax.inject.Inject;

public class ClosingsLoginActivity extends BaseActivity implements ClosingsLoginContract.View, View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.sync_image)
    ImageView syncImage;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.password_edt)
    EditText passwordEdit;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.no_thanks_button)
    Button noThanksButton;

    /**
     * This field is filled by getDiComponent().inject(this) in injectionForSubclass. onCreate
     * dereferences it, so injection must have run before that point.
     */
    @Inject
    ClosingsLoginPresenter presenter;

    /**
     * Holds the latest progress dialog. It stays null until the first continue press.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closings_login_layout);
        // The binding must happen before the toolbar and buttons are used below; otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        setTitle("Login");
        // setSupportActionBar must come first, so that getSupportActionBar returns the
        // toolbar-backed bar configured next.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        continueButton.setOnClickListener(this);
        noThanksButton.setOnClickListener(this);

        // setView comes before create so the presenter has a view to report back to from the
        // start.
        presenter.setView(this);
        presenter.create();
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed here so that no progress dialog stays on screen while the activity
        // is not in front.
        dismissLoadingDialog();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the continue and no-thanks buttons get this listener in onCreate.
        switch (v.getId()) {
            case R.id.facebook_login_button:
                facebookButtonClicked();
                break;
            case R.id.continue_button:
                continueButtonClicked();
                break;
            case R.id.no_thanks_button:
                noThanksButtonClicked();
                break;
        }
    }

    private void facebookButtonClicked() {
    }

    private void continueButtonClicked() {
        // The progress dialog appears before the credentials are read. The text is passed as
        // typed, even when empty, and the outcome comes back through success or error.
        showLoadingDialog();
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        presenter.continuePressed(email, password);
    }

    private void noThanksButtonClicked() {
        finish();
    }

    //==============================================================================================
    // View Callbacks
    //==============================================================================================

    @Override
    public void success(UserhubSession userhubSession) {
        // Finishing returns to the previous screen. The session value is not used here.
        finish();
    }

    @Override
    public void error(Exception exception) {
        gotError(exception);
    }

    //==============================================================================================
    // Internal
    //==============================================================================================

    public void gotError(Exception exception) {
        // The method starts from a generic title and message and replaces them for known exception
        // classes. Some use the exception's own message, others fixed text. For example,
        // NoUserFoundException gives "User not found" with a fixed message, while any unlisted
        // exception keeps "Oops!".
        String message = "It looks like there was an error we weren't expecting. Please try again.";
        String title = "Oops!";
        if (exception instanceof InvalidFacebookLoginException) {
            message = exception.getMessage();
            title = "Facebook Error";
        } else if (exception instanceof AlreadyExistingUserException) {
            message = "A user with that email address already exists. Please try another email address.";
            title = "Username already exists";
        } else if (exception instanceof InvalidLoginCrendentialsException) {
            message = exception.getMessage();
            title = "Invalid Login";
        } else if (exception instanceof InvalidRegisterOptionsException) {
            message = exception.getMessage();
            title = "Invalid Registration";
        } else if (exception instanceof NoUserFoundException) {
            message = "We could not find a user with those email/password credentials.";
            title = "User not found";
        } else if (exception instanceof FailedPreferenceRequestException) {
            message = exception.getMessage();
            title = "Failed getting preferences";
        }
        // The loading dialog is closed before the alert appears, so the two never show together.
        dismissLoadingDialog();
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

        // The continue button is re-enabled so the user can try again.
        continueButton.setEnabled(true);
    }

    private void showLoadingDialog() {
        // Any earlier dialog is closed first, so repeated presses do not stack dialogs behind the
        // single field.
        dismissLoadingDialog();
        MaterialDialog.Builder alertDialogBuilder = NewsAppAlertDialog.progressDialog(this);
        loadingDialog = alertDialogBuilder
                .content("Loading...")
                .build();
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The null check covers a pause or an error that happens before any login attempt.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}

/*
 * Shows a prompt asking the user to sign in or create an account, and closes itself once a session
 * exists. The prompt type comes from the launching intent's extra and defaults to the bookmark
 * prompt. Only that type fills the bottom text, using the configured brand name. Three buttons
 * close the screen, open sign-in, or open account creation through methods of the base activity.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.view.base.BaseActivity;

import javax.inject.Inject;

public class LoginPromptActivity extends BaseActivity {

  /**
   * The %s receives the brand name from the configuration.
   */
  private final String BOOKMARK_STRING = "One account to bookmark stories and stay connected with %s";
  @Inject
  IUserhubManager userHubManager;
  @BindView(R.id.top_txt)
  TextView topTextView;
  @BindView(R.id.bottom_txt)
  TextView bottomTextView;
  private String promptKey;
  public static final String PROMPT_KEY = "prompt_key";

  public static final String BOOKMARK_PROMPT = "bookmark";
  public static final String AUTOPLAY = "autoplay";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_prompt_layout);
    ButterKnife.bind(this);

    // The default applies when there is no intent or the extra is absent.
    promptKey = BOOKMARK_PROMPT;
    if (getPromptKey() != null) {
      promptKey = getPromptKey();
    }

    bottomTextView.setText(
        bottomText()
    );

  }

  private String getPromptKey() {
    return getIntent() != null ? getIntent().getStringExtra(PROMPT_KEY) : null;
  }

  @Override
  protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Checked on every resume, so returning here after signing in closes the prompt.
    dismissIfLoggedIn();

  }

  private void dismissIfLoggedIn() {
    if (userHubManager.getCurrentSession() != null) {
      this.finish();
    }
  }

  private String bottomText() {

    String bottomText = "";

    // The match ignores case, so "Bookmark" also counts; any other key, such as AUTOPLAY, leaves
    // the bottom text empty.
    if (promptKey.equalsIgnoreCase(BOOKMARK_PROMPT)) {
      bottomText = String.format(BOOKMARK_STRING, getConfiguration().getBrandName());
    }

    return bottomText;

  }

  @OnClick(R.id.close_button)
  public void closePressed() {
    finish();
  }

  @OnClick(R.id.already_have_account_button)
  public void alreadyHaveAccountPressed() {
    openSignIn();
  }

  @OnClick(R.id.continue_with_email_btn)
  public void continueWithEmailPressed() {
    openCreateAccount();
  }

}

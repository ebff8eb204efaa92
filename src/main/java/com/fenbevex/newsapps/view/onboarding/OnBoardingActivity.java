/*
 * Hosts a three-page onboarding pager (welcome, account creation, success) and routes the pages'
 * button callbacks to a page change, a login screen or the end of the flow. The injected presenter
 * drives setup. setView calls back callLetters at once, and that is where the pager adapter is
 * installed, so the views must be bound before setView runs. On every resume the presenter reports
 * the current session, and if the pager is on the email page and a session now exists, the pager
 * jumps to the success page. Remote configuration updates arrive through updateConfiguration and
 * are passed on to each registered ConfigurationDelegate.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class OnBoardingActivity extends BaseActivity
                         implements OBCreateAccountFragment.CreateAccountDelegate,
                                    OBSuccessFragment.SuccessDelegate,
                                    OBWelcomeFragment.WelcomDelegate,
                                    OBInsiderFragment.InsiderDelegate,
                                    OnBoardingContract.View {

  /**
   * Filled by the members injector through getDiComponent().inject(this). onCreate dereferences
   * it, so injection must already have happened by then.
   */
  @Inject OnBoardingPresenter presenter;

  /**
   * Null until ButterKnife.bind runs in onCreate.
   */
  @BindView(R.id.ob_view_pager) ViewPager viewPager;

  /**
   * Last session reported by the presenter on resume. It may be null, and a non-null value is what
   * lets the email page advance to success.
   */
  private UserhubSession currentSession;
  private String callLetters;

  /**
   * ArrayList semantics apply: a delegate registered twice is notified twice, and unregister
   * removes only one occurrence.
   */
  private ArrayList<ConfigurationDelegate> configDelegates = new ArrayList<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Phones are held in portrait, while tablets keep free rotation.
    if (!isTablet()) {
      // Lock the orientation
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.onboarding_layout);
    // Binding must come before setView, because setView synchronously calls callLetters, which
    // sets an adapter on viewPager.
    ButterKnife.bind(this);

    presenter.setView(this);
  }

  @Override
  protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @Override
  public void gotSession(UserhubSession session) {
    this.currentSession = session;
  }

  public UserhubSession getCurrentSession() {
    return this.currentSession;
  }

  @Override
  public void callLetters(String callLetters) {
    this.callLetters = callLetters;
    // A fresh adapter is installed each time the presenter reports call letters. The adapter reads
    // getBrandName when it builds the email page.
    viewPager.setAdapter(new OnboardingFragmentAdapter(getSupportFragmentManager()));
  }

  public void registerConfigurationDelegate(ConfigurationDelegate delegate) {
    configDelegates.add(delegate);
  }

  public void unregisterConfigurationDelegate(ConfigurationDelegate delegate) {
    configDelegates.remove(delegate);
  }

  @Override
  public void updateConfiguration(Configuration configuration) {
    // Delegates are notified in registration order.
    for (ConfigurationDelegate delegate : configDelegates) {
      delegate.onConfigurationUpdate(configuration);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // presenter.resume calls gotSession synchronously, so currentSession is up to date when the
    // check below runs.
    presenter.resume();
    // For example, the user leaves the email page (index 1) to log in and comes back with a
    // session, so the pager moves to index 2.
    if (shouldMoveToSuccessPage()) {
      viewPager.setCurrentItem(OnBoardingPages.SUCCESS.getIndex());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.pause();
  }

  private boolean shouldMoveToSuccessPage() {
    return viewPager.getCurrentItem() == OnBoardingPages.EMAIL.getIndex() && getCurrentSession() != null;
  }

  private void logLoginWithType(String type) {
    if (type == null) {
      return;
    }

    presenter.loggedInWithType(type);
  }

  @Override
  public void emailLoginClicked(View v) {
    // Action code 2, with no extra arguments, is read by LoginActivity. show_skip is always set to
    // true.
    loginUsingBundleWithAction(Bundle.EMPTY, 2);
  }

  @Override
  public void alreadyHaveAccountClicked(View v) {
    // Same login screen, but with action code 0.
    loginUsingBundleWithAction(Bundle.EMPTY, 0);
  }

  @Override
  public void forgotPasswordPressed(View v) {
    openForgotPasswordPage();
  }

  @Override
  public void skipButtonPressed(View v) {
    // The skip analytics event is logged first. Then both onboarded flags are persisted and the
    // activity finishes.
    presenter.skipPressed();
    markOnBoardedAndFinish();
  }

  private void markOnBoardedAndFinish() {
    presenter.markOnBoarded();
    finish();
  }

  /**
   * The bundle's extras are applied after action and show_skip, so a bundle that carries either
   * key would override them.
   */
  private void loginUsingBundleWithAction(Bundle bundle, int action) {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.putExtra("action", action);
    intent.putExtra("show_skip", true);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public String getBrandName() {
    return getConfiguration().getBrandName();
  }

  @Override
  public void continueClicked(View v) {
    // Moves from the welcome page to the email page.
    viewPager.setCurrentItem(OnBoardingPages.EMAIL.getIndex());
  }

  @Override
  public void signInButtonPressed(View v) {
    Bundle bundle = new Bundle();
    // Same as alreadyHaveAccountClicked, except that show_facebook_button=false is also placed in
    // the intent.
    bundle.putBoolean("show_facebook_button", false);
    loginUsingBundleWithAction(bundle, 0);
  }

  @Override
  public void continueSuccessClicked(View v) {
    markOnBoardedAndFinish();
  }

  @Override
  public void onSuccessBackPressed(View v) {
    // Back on the success page returns to the email page instead of leaving the flow.
    viewPager.setCurrentItem(OnBoardingPages.EMAIL.getIndex());
  }

  /**
   * super is not called, so the system back key neither pops the pager nor finishes the activity.
   */
  @Override
  public void onBackPressed() {
    //do nothing
  }

  /**
   * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
   * only when the fragment for a position does not exist yet.
   */
  private class OnboardingFragmentAdapter extends FragmentPagerAdapter {


    public OnboardingFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
      Fragment fragment = null;
      // Positions map to pages by enum ordinal. This matches getIndex only because the constants
      // are declared in index order.
      switch (OnBoardingPages.values()[pos]) {
        case WELCOME:
          OBWelcomeFragment welcomeFragment = new OBWelcomeFragment();
          fragment = welcomeFragment;
          break;
        case EMAIL:
          fragment = OBCreateAccountFragment.fragmentWithStationName(getBrandName());
          break;
        case SUCCESS:
          OBSuccessFragment successFragment = new OBSuccessFragment();
          fragment = successFragment;
          break;
      }

      return fragment;
    }

    @Override
    public int getCount() {
      // Three pages, one per enum constant.
      return OnBoardingPages.values().length;
    }
  }

  /**
   * setCurrentItem uses index while getItem uses ordinal, so each constant's index must equal its
   * ordinal.
   */
  private enum OnBoardingPages {
    WELCOME(0),
    EMAIL(1),
    SUCCESS(2);

    private int index;

    OnBoardingPages(int index) {
      this.index = index;
    }

    public int getIndex() {
      return this.index;
    }
  }
}

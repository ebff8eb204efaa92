/*
 * Declares the callbacks between the onboarding screen and its presenter. The presenter pushes
 * configuration, session and call letters to the View, and the View forwards lifecycle events and
 * user actions.
 */
package com.fenbevex.newsapps.view.onboarding;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

public interface OnBoardingContract {
  interface View {
    void updateConfiguration(Configuration config);
    void gotSession(UserhubSession session);
    void callLetters(String callLetters);
  }

  interface Presenter {
    void markOnBoarded();
    void skipPressed();
    void resume();
    void pause();
    void loggedInWithType(String type);
    void setView(OnBoardingContract.View onboardingView);
  }
}

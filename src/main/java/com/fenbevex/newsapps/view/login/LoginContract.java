/*
 * Pairs the login screen's view and presenter. The view receives a session with its email on
 * success, or an exception. The presenter receives the action, the view, credentials or register
 * options, and close, pause and skip events.
 */
package com.fenbevex.newsapps.view.login;

import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;

public interface LoginContract {

  interface View {

    void gotResult(UserhubSession session, String email);

    void gotError(Exception error);

  }

  interface Presenter {

    void setAction(int action);

    void setView(LoginContract.View view);

    void login(String email, String password);

    void register(UserHubRegisterOptions options);

    void closed();

    void pause();

    void skipped();

  }


}

/*
 * Declares a marker interface for views and the lifecycle callbacks a presenter receives.
 */
package com.fenbevex.newsapps.view.base;

public interface BaseContract {

  interface View {

  }

  interface Presenter {

    void setView(BaseContract.View view);

    void create();

    void destroy();

    void pause();

    void stop();

    void resume();

    void start();
  }
}

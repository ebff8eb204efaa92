/*
 * Empty View and Presenter interfaces for the login prompt; neither declares any methods.
 */
package com.fenbevex.newsapps.view.bookmarks;

public interface LoginPromptContract {

  interface View {

  }

  interface Presenter {

  }

}

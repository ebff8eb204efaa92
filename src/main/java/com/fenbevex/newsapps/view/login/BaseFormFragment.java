/*
 * Base type for the login screen's form fragments, whose submit hook does nothing unless
 * overridden.
 */
package com.fenbevex.newsapps.view.login;

import androidx.fragment.app.Fragment;

public class BaseFormFragment extends Fragment {

  public void submit() {

  }

}

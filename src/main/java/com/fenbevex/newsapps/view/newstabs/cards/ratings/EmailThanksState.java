/*
 * Ratings card step with one button whose click sends the action key ok to the state's listener,
 * after bind has set the handler.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevex.newsapps.R;

public class EmailThanksState extends RatingsCardState {

  public static final String OK = "ok";

  private View.OnClickListener okOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      submitAction(OK);
    }
  };

  @BindView(R.id.option_text)
  public TextView reviewText;

  @BindView(R.id.single_option_button)
  public Button okButton;

  public EmailThanksState(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(View view) {
    // Super assigns okButton, so it must run before the listener is attached.
    super.bind(view);
    okButton.setOnClickListener(okOnClick);
  }
}

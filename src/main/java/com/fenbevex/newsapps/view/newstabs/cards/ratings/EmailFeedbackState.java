/*
 * Ratings card step with two buttons that report fixed action keys to the state's listener:
 * no_thanks from the first option button and sure from the second. The buttons respond only after
 * bind, because their fields are filled when the superclass binds the view.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevex.newsapps.R;

/**
 * Card state asking the user whether to send feedback by email.
 */
public class EmailFeedbackState extends RatingsCardState {

  /**
   * These keys have the same values as AppStoreFeedbackState's keys, so a listener relies on the
   * state argument to know which question was answered.
   */
  public static final String NO_THANKS = "no_thanks";
  public static final String SURE = "sure";

  private View.OnClickListener noThanksOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      submitAction(NO_THANKS);
    }
  };

  private View.OnClickListener sureOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      submitAction(SURE);
    }
  };

  @BindView(R.id.option_text)
  public TextView reviewText;

  @BindView(R.id.option_one_button)
  public Button noThanksButton;

  @BindView(R.id.option_two_button)
  public Button sureButton;

  public EmailFeedbackState(int layoutId) {
    super(layoutId);
  }

  @Override
  public void bind(View view) {
    // This call must come first, because it fills the button fields that the next two lines use.
    super.bind(view);
    sureButton.setOnClickListener(sureOnClick);
    noThanksButton.setOnClickListener(noThanksOnClick);
  }
}

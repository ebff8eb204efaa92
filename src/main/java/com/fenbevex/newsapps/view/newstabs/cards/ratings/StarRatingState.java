/*
 * Ratings card step with five star buttons and a submit button. A star click stores that star's
 * zero-based index, fills that star and every star before it, empties the rest, and then reports
 * the marked_star action. Submit reports submits_stars, and listeners read the chosen index
 * through getLastPositionMarked.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbevex.newsapps.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarRatingState extends RatingsCardState {

  public static final String SUBMIT_STARS_ACTION = "submits_stars";
  public static final String STAR_MARK_ACTION = "marked_star";
  /**
   * -1 means no star has been marked yet. Otherwise the value is in the range 0 to 4.
   */
  private int lastPositionMarked = -1;

  private final View.OnClickListener starOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      StarRatingState.this.onStarClick((ImageButton)v);
    }
  };

  private final View.OnClickListener submitOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      submitAction(SUBMIT_STARS_ACTION);
    }
  };

  @BindView(R.id.message_txt)
  public TextView textView;

  @BindView(R.id.star_1)
  public ImageButton star1;

  @BindView(R.id.star_2)
  public ImageButton star2;

  @BindView(R.id.star_3)
  public ImageButton star3;

  @BindView(R.id.star_4)
  public ImageButton star4;

  @BindView(R.id.star_5)
  public ImageButton star5;

  @BindView(R.id.btn_submit_stars)
  public Button submitButton;

  private List<ImageButton> buttons;

  public StarRatingState(int layoutId) {
    super(layoutId);
  }

  private void onStarClick(ImageButton button) {
    // indexOf finds the clicked view because it is the same object that bind put in the list. For
    // example, clicking star3 gives index 2.
    lastPositionMarked = buttons.indexOf(button);
    updateStarRatingForPosition(lastPositionMarked);
    // The index is stored before the action is sent, so a listener that calls
    // getLastPositionMarked during the callback sees the new value.
    submitAction(STAR_MARK_ACTION);
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // Rebuilt on every bind so the list follows the star fields of the most recently bound view.
    // It is null until bind runs.
    buttons = new ArrayList<>();
    buttons.addAll(Arrays.asList(star1, star2, star3, star4, star5));

    for (ImageButton button : buttons) {
      button.setOnClickListener(starOnClick);
    }

    submitButton.setOnClickListener(submitOnClick);
  }

  public int getLastPositionMarked() {
    return lastPositionMarked;
  }


  private void updateStarRatingForPosition(int lastPositionMarked) {
    ImageButton button;
    for (int i = 0, n = buttons.size(); i < n; i++) {
      button = buttons.get(i);
      // For position 2, stars 0 to 2 are filled and stars 3 and 4 are emptied. A position of -1
      // empties every star.
      if (i <= lastPositionMarked) {
        button.setImageResource(R.drawable.star_filled);
      } else {
        button.setImageResource(R.drawable.star_empty);
      }
    }
  }
}

/*
 * Card holder that shows ratings steps as pages of a ViewPager and sends clicks on its close
 * button to a RatingsCardCloseListener. Each addViewForState call appends a page, records the
 * state key, and moves the pager to the new page. clearViews empties both the pages and the keys
 * so the card can be rebuilt. contains tells callers whether a key is already recorded.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.ViewOnlyPager;

import java.util.HashSet;
import java.util.Set;

public class RatingsCardViewHolder extends RecyclerView.ViewHolder {

  /**
   * Key string; nothing in this class reads it.
   */
  public static final String CLOSE = "close";

  public interface RatingsCardCloseListener {
    void closeRatingsCard(RatingsCardViewHolder holder);
  }

  private RatingsCardCloseListener closeListener;
  @BindView(R.id.view_pager)
  public ViewPager viewPager;

  @BindView(R.id.close_button)
  public ImageButton closeButton;

  private final View.OnClickListener closeClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (closeListener != null) {
        closeListener.closeRatingsCard(RatingsCardViewHolder.this);
      }
    }
  };

  /**
   * Holds the page views. The methods below cast it to ViewOnlyPager to add or clear pages.
   */
  private PagerAdapter pagerAdapter = new ViewOnlyPager();
  private Set states = new HashSet<>();

  public RatingsCardViewHolder(View itemView) {
    super(itemView);
    // Binding has to happen before the next two lines, which use the bound close button and pager.
    ButterKnife.bind(this, itemView);
    closeButton.setOnClickListener(closeClick);
    viewPager.setAdapter(pagerAdapter);
  }

  public void setCloseListener(RatingsCardCloseListener closeListener) {
    this.closeListener = closeListener;
  }

  public void clearViews() {
    ((ViewOnlyPager)pagerAdapter).clearViews();
    states.clear();
  }

  public void addViewForState(String state, View view) {
    states.add(state);
    ((ViewOnlyPager)pagerAdapter).addView(view);
    // The page index comes from the number of recorded keys. For example, after three distinct
    // keys have been added, the pager moves to page 2.
    viewPager.setCurrentItem(states.size() - 1);
  }

  public boolean contains(String state) {
    return states.contains(state);
  }
}

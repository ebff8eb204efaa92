/*
 * Styles a story card's headline in bold, with a size of 20 multiplied by the device font scale.
 * The color is white on live video cards, the read-headline resource color when the title is in
 * the read set, and the default color otherwise. The read set and the default color belong to each
 * instance and are replaced through the setters.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.LiveVideoCardViewHolder;

import java.util.HashSet;
import java.util.Set;

public class TitleDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

  private int defaultTitleColor;

  /**
   * Headlines already read, matched by exact title text. An item with a null title is never found
   * here.
   */
  private Set<String> readTitles = new HashSet<>();

  private static final NewsItem EMPTY_ITEM = new NewsItem();

  public TitleDecorator(int defaultTitleColor) {
    this.defaultTitleColor = defaultTitleColor;
  }

  public TitleDecorator() {
    this(Color.BLACK);
  }

  public void setTitleColor(int titleColor) {
    this.defaultTitleColor = titleColor;
  }

  /**
   * Copies the titles into this decorator's own set, so later changes to the caller's set have no
   * effect here.
   */
  public void setReadTitles(Set<String> titles) {
    readTitles.clear();
    readTitles.addAll(titles);
  }

  @Override
  protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int position) {
    String headlineText = newsItem.getTitle();
    float fontScale = holder.itemView.getResources().getConfiguration().fontScale;

    TextView titleTextView = holder.titleTextView;
    int colorId = defaultTitleColor;
    if (readTitles.contains(headlineText)) {
      colorId = ContextCompat.getColor(holder.itemView.getContext(), R.color.read_headline_color);
    }

    // Live video cards always get white titles, even when the headline is in the read set.
    titleTextView.setTextColor(holder instanceof LiveVideoCardViewHolder ? Color.WHITE : colorId);
    titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
    // With a fontScale of 1.3, the value passed is 26.
    titleTextView.setTextSize(fontScale * 20f);
    titleTextView.setText(headlineText);
  }
}

/*
 * Connects each story card's share button to one shared click listener. The button is shown only
 * when the item has a link and its style is not bookmark. The card position travels in the
 * button's tag, so the listener can tell the OnClick callback which item was shared.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;
import android.widget.ImageButton;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

public class ShareButtonDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

  private final View.OnClickListener SHARE_ON_CLICK = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Reads the position stored in decorateHolderForNewsItemAtPosition. A recycled button
      // carries the tag from the card it was most recently bound to.
      final int position = (int) v.getTag();
      if (onClick != null) {
        onClick.shareAtPositionClicked(v, position);
      }
    }
  };

  public void setOnClick(OnClick newOnClick) {
    onClick = newOnClick;
  }

  /**
   * Set through setOnClick. While it is null, clicks on the share button do nothing.
   */
  private OnClick onClick;

  @Override
  protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int position) {
    ImageButton shareButton = holder.shareButton;
    String link = newsItem.getLink();

    if (shareButton != null) {
      holder.shareButton.setTag(position);
      holder.shareButton.setOnClickListener(SHARE_ON_CLICK);
      // A missing style counts as empty, so only the link decides visibility. For example, a link
      // with style "Bookmark" gives GONE, because the match ignores case.
      String style = (newsItem.getStyle() != null) ? newsItem.getStyle() : "";
      int shareButtonVisibility = (link == null || style.equalsIgnoreCase("bookmark")) ?
        View.GONE : View.VISIBLE;
      holder.shareButton.setVisibility(shareButtonVisibility);
    }
  }

  public interface OnClick {
    void shareAtPositionClicked(View view, int position);
  }
}

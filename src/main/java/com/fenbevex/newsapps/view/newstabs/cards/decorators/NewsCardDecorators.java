/*
 * Holds shared decorator instances in static fields. Each one is created once when the class
 * loads, so every card that uses a constant works with the same object and with any state that
 * object keeps.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.graphics.Color;

public class NewsCardDecorators {

  public static final CardDecorator TITLE_DECORATOR = new TitleDecorator();

  public static final CardDecorator BREAKING_DECORATOR = new BreakingDecorator();
  public static final CardDecorator NON_BREAKING_DECORATOR = null;

  public static final CardDecorator ASSET_ON_CLICK_DECORATOR = null;
  public static final CardDecorator MINUTES_AGO_DECORATOR = new MinutesAgoDecorator(Color.WHITE, Color.BLUE);
  public static final CardDecorator SHARE_ON_CLICK_DECORATOR = null;

  public static final CardDecorator INSIDER_DECORATOR = new InsiderCardDecorator();

  /**
   * Unlike the fields above, the two media decorators are not final, so other code can replace
   * them with a different instance at runtime.
   */
  public static CardDecorator MEDIA_DECORATOR = new MediaDecorator();
  public static CardDecorator VIDEO_MEDIA_DECORATOR = new VideoMediaDecorator();
}

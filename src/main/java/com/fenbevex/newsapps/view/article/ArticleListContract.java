/*
 * Declares the two sides of the article list's view–presenter pairing: the presenter reports
 * outcomes to the View through separate callbacks, and the View forwards lifecycle and user events
 * to the Presenter.
 */
package com.fenbevex.newsapps.view.article;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.List;
import java.util.Set;

public interface ArticleListContract {
  /**
   * One callback for each kind of outcome: list updates, bookmark state, session, login prompt,
   * paywall and ad flags, and load failure.
   */
  interface View {
      void updateArticleList(int startPosition, List<NewsItem> items);
      void linkIsBookmarked(String url, boolean bookmarked);
      void couldNotLoadStories();
      void gotSession(UserhubSession session);
      void showLoginPromptForLink(String url);
      void gotBookmarkSet(Set<String> bookmarks);
      void paywallEnabled(boolean paywallEnabled);
      void shouldShowAds(boolean shouldShowAds);
  }

  /**
   * Mixes lifecycle calls (create, destroy, pause, resume) with user actions, feed selection and
   * text-size control; setView supplies the View that receives results.
   */
  interface Presenter {
      void create();
      void destroy();
      void setSource(String source, int position);
      void openedLink(String url);
      void movedToItem(int position, NewsItem item);
      void appOpened();
      void bookmarkItem(String url);
      void removeBookmark(String url);
      void openedGalleryForItem(NewsItem item, int position);
      void pause();
      void resume();
      void setView(ArticleListContract.View view);
      float getTextSizeMultiplier();
      void increaseTextSizeMultiplier();
      void setNewsFeed(NewsFeed newsFeed);
      void loadArticles();
      void openedOutbrainLink(String url);
      void sharedItemAtPosition(List items, int position);
  }
}

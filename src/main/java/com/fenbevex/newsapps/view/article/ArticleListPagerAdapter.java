/*
 * Gives a ViewPager one ArticleFragment per NewsItem and keeps a map from position to each
 * fragment that is currently instantiated, so callers can reach a live page.
 */
package com.fenbevex.newsapps.view.article;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPagerAdapter extends FragmentStatePagerAdapter {
  private List<NewsItem> itemList = new ArrayList<>();
  /**
   * Holds only pages between instantiateItem and destroyItem, so entries come and go as the pager
   * creates and destroys fragments.
   */
  private SparseArrayCompat fragmentMap = new SparseArrayCompat();


  public ArticleListPagerAdapter(FragmentManager fm) {
      super(fm);
  }

  public void setItemList(List<NewsItem> items) {
    // Stores the caller's list reference and does not copy it; getCount follows this list.
    this.itemList = items;
  }

  public ArticleFragment fragmentAtPosition(int position) {
      // Returns null when the page at that position isn't currently instantiated.
      return (ArticleFragment) fragmentMap.get(position);
  }

  public List<NewsItem> getItemList() {
      return itemList;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
      Fragment f = (Fragment) super.instantiateItem(container, position);
      fragmentMap.put(position, f);
      return f;
  }


  @Override
  public Fragment getItem(int position) {
      // The fragment gets only its position, not the NewsItem.
      return ArticleFragment.fragmentWithPosition(position);
  }

  @Override
  public int getCount() {
      return itemList.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      fragmentMap.remove(position);
  }
}

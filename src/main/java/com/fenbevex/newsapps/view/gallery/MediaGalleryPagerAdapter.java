/*
 * Pages through the sub-items of a gallery NewsItem, creating one MediaGalleryFragment per
 * position on demand.
 */
package com.fenbevex.newsapps.view.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.List;

public class MediaGalleryPagerAdapter extends FragmentStatePagerAdapter {

    private NewsItem mGalleryItem;
    private List<NewsItem> mSubItems;

    /**
     * With a null gallery item the list stays null and getCount returns 0, so the pager shows no
     * pages and never asks for one.
     */
    public MediaGalleryPagerAdapter(FragmentManager fm, NewsItem galleryItem) {
        super(fm);

        if (galleryItem != null) {
            mSubItems = galleryItem.getNewsItems();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Pages that go off screen may be destroyed, and this method builds them again from the
        // sub-item when needed.
        return MediaGalleryFragment.mediaGalleryFragmentWithSubItem(mSubItems.get(position));
    }

    @Override
    public int getCount() {
        return mSubItems != null ? mSubItems.size() : 0;
    }
}

/*
 * Hosts a ViewPager over a MediaGalleryPagerAdapter built from the NewsItem in the launch intent,
 * keeping the title in the form "N of M" as pages change. A tap on an image or on the page toggles
 * the toolbar, and a play tap launches continuous video playback for that sub-item. onCreate reads
 * the item and the start position from the extras that intentWithItem writes, so that method is
 * the expected way to start this screen.
 */
package com.fenbevex.newsapps.view.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;

import org.parceler.Parcels;

import javax.inject.Inject;

// Swipes through a story's photos and videos (its sub-items), starting at the given position
public class MediaGalleryActivity extends BaseActivity implements MediaGalleryContract.View, MediaGalleryFragment.MediaFragmentDelegate {

  private static final String GALLERY_ITEM = "gallery_item";
  private static final String POSITION = "position";
  private static final String SHOWING_ADS = "showing_ads";

  @Inject MediaGalleryPresenter mediaGalleryPresenter;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.asset_fragment_container) FrameLayout fragmentContainer;
  @BindView(R.id.grid_container) FrameLayout gridContainer;
  private ViewPager pager;
  private MediaGalleryPagerAdapter adapter;

  public static Intent intentWithItem(Context context, NewsItem item, int position, boolean showingAds) {
    Intent intent = new Intent(context, MediaGalleryActivity.class);
    // The NewsItem is wrapped with Parceler so it can travel as a Parcelable; onCreate has to
    // unwrap it the same way.
    intent.putExtra(GALLERY_ITEM, Parcels.wrap(item));
    intent.putExtra(POSITION, position);
    intent.putExtra(SHOWING_ADS, showingAds);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_media_gallery);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    NewsItem galleryItem = Parcels.unwrap(getIntent().getParcelableExtra(GALLERY_ITEM));
    adapter = new MediaGalleryPagerAdapter(getSupportFragmentManager(), galleryItem);
    pager = findViewById(R.id.gallery_pager);
    pager.setAdapter(adapter);
    // The listener keeps the title in step with swipes. The initial title is set separately below,
    // because no page-selected event arrives when the pager stays on page 0.
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        updateTitle(position);
      }
    });

    int position = getIntent().getIntExtra(POSITION, 0);
    // A zero or out-of-range position leaves the pager on page 0. For example, position 5 with 3
    // sub-items is ignored, and the title reads "1 of 3".
    if (position > 0 && position < adapter.getCount()) {
      pager.setCurrentItem(position, false);
    }
    updateTitle(pager.getCurrentItem());

    mediaGalleryPresenter.create();
  }

  @Override protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @Override public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  /**
   * Turns the 0-based page index into a 1-based label: index 2 of 5 items shows "3 of 5". With no
   * items, the title is cleared.
   */
  private void updateTitle(int position) {
    int count = adapter.getCount();
    setTitle(count > 0 ? String.format("%d of %d", position + 1, count) : "");
  }

  private void toggleToolbar() {
    // Uses GONE rather than INVISIBLE, so the toolbar gives up its layout space while hidden.
    toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }

  //region MediaFragmentDelegate
  @Override public void imageForSubItemPressed(MediaGalleryFragment fragment, NewsItem subItem) {
    toggleToolbar();
  }

  @Override public void playButtonForSubItemPressed(MediaGalleryFragment fragment, NewsItem subItem) {
    startActivity(ContinuousVideoPlaybackActivity.Companion.playVideoFromSourceAtPosition(this, subItem));
  }

  @Override public void viewClicked(MediaGalleryFragment fragment, View view) {
    toggleToolbar();
  }
  //endregion
}

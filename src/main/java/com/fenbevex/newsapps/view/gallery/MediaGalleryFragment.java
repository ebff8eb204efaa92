/*
 * Shows one gallery entry as a zoomable image with a caption and a play button. A factory method
 * wraps the NewsItem with Parceler into the arguments bundle, and getSubItem unwraps it on each
 * call, so the item is kept with the fragment's arguments. The context the fragment attaches to is
 * taken as the MediaFragmentDelegate, and taps on the image, the play button or the root view are
 * forwarded to it along with this fragment. The image URL passes through ImageUrlScrubber before
 * Glide loads it.
 */
package com.fenbevex.newsapps.view.gallery;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import org.parceler.Parcels;

public class MediaGalleryFragment extends Fragment {
  /**
   * Bundle key for the wrapped sub-item, written by the factory method and read by getSubItem.
   */
  public static final String SUBITEM_EXTRA = "subitem";
  private static final String PHOTO_ITEM_TYPE = "photo";
  private static final String VIDEO_ITEM_TYPE = "video";
  public ImageView mMediaImage;
  public TextView captionTextView;
  private MediaFragmentDelegate mDelegate;
  /**
   * Both listeners read the sub-item when clicked rather than capturing it when created.
   */
  private final View.OnClickListener imageClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mDelegate.imageForSubItemPressed(MediaGalleryFragment.this, getSubItem());
    }
  };
  private final View.OnClickListener videoClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mDelegate.playButtonForSubItemPressed(MediaGalleryFragment.this, getSubItem());
    }
  };

  public static MediaGalleryFragment mediaGalleryFragmentWithSubItem(NewsItem subItem) {
    MediaGalleryFragment fragment = new MediaGalleryFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable(SUBITEM_EXTRA, Parcels.wrap(subItem));
    fragment.setArguments(arguments);

    return fragment;
  }

  /**
   * Requires the fragment to have been made by mediaGalleryFragmentWithSubItem, since that is what
   * puts the item into the arguments.
   */
  public NewsItem getSubItem() { return Parcels.unwrap(getArguments().getParcelable(SUBITEM_EXTRA)); }

  @Override
  public void onAttach(Context context) {
    try {
      // The delegate is the context the fragment attaches to, which is normally the hosting
      // activity.
      mDelegate = (MediaFragmentDelegate) context;
    } catch (ClassCastException ignored) {
    }
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.gallery_fragment, container, false);

    captionTextView = v.findViewById(R.id.caption_txt);
    captionTextView.setText(getCaptionText());

    ImageViewTouch imageViewTouch = v.findViewById(R.id.image_view);
    imageViewTouch.setAdjustViewBounds(true);
    // FIT_TO_SCREEN scales the image to the view's bounds, so the whole picture shows before any
    // zoom.
    imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    // A confirmed single tap on the zoomable image is reported through the image view's own
    // listener and forwarded as an image press.
    imageViewTouch.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
      @Override
      public void onSingleTapConfirmed() {
        mDelegate.imageForSubItemPressed(MediaGalleryFragment.this, getSubItem());
      }
    });
    mMediaImage = imageViewTouch;

    View playButton = v.findViewById(R.id.play_button);
    NewsItem subItem = getSubItem();
    if (subItem != null) {
      String itemType = subItem.getItemType();
      // Type matching ignores case, so "Photo" also hides the play button. A video item keeps the
      // button and routes its clicks to the delegate.
      if (itemType.equalsIgnoreCase(PHOTO_ITEM_TYPE)) {
        playButton.setVisibility(View.GONE);
      }
      else if (itemType.equalsIgnoreCase(VIDEO_ITEM_TYPE)) {
        playButton.setOnClickListener(videoClickListener);
      }
      imageViewTouch.setOnClickListener(imageClickListener);
      String largeImageUrl = subItem.getImageUrl();
      // Loading only starts when an image URL exists; otherwise the image view stays empty.
      if (subItem.getImageUrl() != null) {
        String url = ImageUrlScrubber.scrub(largeImageUrl);
        // Glide.with(view) ties the request to that view's lifecycle, and fitCenter scales the
        // image to fit inside the view while keeping its aspect ratio.
        Glide.with(mMediaImage).load(url).apply(new RequestOptions()
        .fitCenter()).into(mMediaImage);
      }
    }

    // Clicks on the root view go to viewClicked together with the clicked view.
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mDelegate.viewClicked(MediaGalleryFragment.this, view);
      }
    });

    return v;
  }

  /**
   * Turns the HTML description into plain text: tags are dropped and entities such as &amp; become
   * characters. Calling toString discards all styling spans.
   */
  public String getCaptionText() {
    String caption = getSubItem().getDescription();

    Spanned spanned;

    // The flags overload of fromHtml exists only from API 24 (N); older devices use the
    // single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      spanned = Html.fromHtml(caption, Html.FROM_HTML_MODE_COMPACT);
    else
      spanned = Html.fromHtml(caption);

    return spanned.toString();
  }

  /**
   * Each callback passes the fragment itself, so the host can tell which page raised the event.
   */
  public interface MediaFragmentDelegate {
    void imageForSubItemPressed(MediaGalleryFragment fragment, NewsItem subItem);

    void playButtonForSubItemPressed(MediaGalleryFragment fragment, NewsItem subItem);

    void viewClicked(MediaGalleryFragment fragment, View view);
  }

}

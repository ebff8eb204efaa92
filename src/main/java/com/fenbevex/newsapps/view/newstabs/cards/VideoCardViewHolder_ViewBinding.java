/*
 * Copies five views from the source into the holder's fields and sets them all back to null on
 * unbind. Because target is cleared first, a second unbind throws.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class VideoCardViewHolder_ViewBinding implements Unbinder {
  private VideoCardViewHolder target;

  public VideoCardViewHolder_ViewBinding(VideoCardViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.video_title_text, "field 'titleTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'imageView'", ImageView.class);
    // Optional lookups: a missing share button or minutes-ago text leaves that field null instead
    // of failing. The title, image and play button are required and fail binding when absent.
    target.shareButton = Utils.findOptionalViewAsType(source, R.id.video_share_btn, "field 'shareButton'", ImageButton.class);
    target.minutesAgoTextView = Utils.findOptionalViewAsType(source, R.id.video_minutes_ago_txt, "field 'minutesAgoTextView'", TextView.class);
    // The play button is looked up as a plain View, so any view class with this id is accepted.
    target.playButton = Utils.findRequiredView(source, R.id.video_play_button, "field 'playButton'");
  }

  @Override
  public void unbind() {
    VideoCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.imageView = null;
    target.shareButton = null;
    target.minutesAgoTextView = null;
    target.playButton = null;
  }
}

package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.bookmarks.BookmarkButton;

/**
 * The base story card view holder. It has common binding information that all types of card view
 * holders share. If items in this binding will not be shared by some card views, they have to
 * be set as optional (using findOptionalViewAsType).
 */
public class BaseStoryCardViewHolder_ViewBinding implements Unbinder {
  private BaseStoryCardViewHolder target;

  /**
   * Required lookups throw if the id is absent or has another type. Optional lookups leave the
   * field null, so layouts without those views still bind.
   */
  public BaseStoryCardViewHolder_ViewBinding(BaseStoryCardViewHolder target, View source) {
    // The target is kept only so unbind() can clear its fields later.
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.bookmarkButton = Utils.findOptionalViewAsType(source, R.id.bookmark_button, "field 'bookmarkButton'", BookmarkButton.class);
    target.shareButton = Utils.findOptionalViewAsType(source, R.id.share_btn, "field 'shareButton'", ImageButton.class);
    target.minutesAgoTextView = Utils.findOptionalViewAsType(source, R.id.minutes_ago_txt, "field 'minutesAgoTextView'", TextView.class);
    target.insiderIcon = Utils.findOptionalViewAsType(source, R.id.insider_icon, "field 'insiderIcon'", ImageView.class);
    target.breakingView = Utils.findOptionalViewAsType(source, R.id.breaking_view, "field 'breakingView'", BreakingView.class);
  }

  @Override
  public void unbind() {
    BaseStoryCardViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding cannot reach the holder again.
    this.target = null;

    target.titleTextView = null;
    target.imageView = null;
    target.bookmarkButton = null;
    target.shareButton = null;
    target.minutesAgoTextView = null;
    target.insiderIcon = null;
    target.breakingView = null;
  }
}

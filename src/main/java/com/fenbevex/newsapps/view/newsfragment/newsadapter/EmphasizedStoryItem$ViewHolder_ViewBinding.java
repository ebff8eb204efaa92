/*
 * Wires the six view fields of an emphasized-story ViewHolder to views in an inflated row, and
 * clears them again on unbind. The constructor looks up each view by id and casts it to its
 * field's type. All lookups but the title fail when the view is absent. unbind must be called at
 * most once per binding.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView;

public final class EmphasizedStoryItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; the null value afterwards is how a repeated unbind call is detected.
   */
  private EmphasizedStoryItem.ViewHolder target;

  public EmphasizedStoryItem$ViewHolder_ViewBinding(EmphasizedStoryItem.ViewHolder target, View view) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    target.insiderIcon = Utils.findRequiredViewAsType(view, R.id.insider_icon, "field 'insiderIcon'", ImageView.class);
    // The title is looked up as optional, so a layout without this id leaves the field null
    // instead of failing like the other five lookups.
    target.titleTextView = Utils.findOptionalViewAsType(view, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.minutesAgoText = Utils.findRequiredViewAsType(view, R.id.minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(view, R.id.share_btn, "field 'shareButton'", ImageView.class);
    target.breakingView = Utils.findRequiredViewAsType(view, R.id.breaking_view, "field 'breakingView'", BreakingView.class);
  }

  @Override
  public void unbind() {
    EmphasizedStoryItem.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference before clearing its fields means a second unbind hits the null
    // check above and throws instead of silently clearing again.
    this.target = null;

    target.image = null;
    target.insiderIcon = null;
    target.titleTextView = null;
    target.minutesAgoText = null;
    target.shareButton = null;
    target.breakingView = null;
  }
}

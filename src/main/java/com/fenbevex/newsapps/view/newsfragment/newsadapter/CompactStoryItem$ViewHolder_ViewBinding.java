/*
 * Looks up the compact story card's image, insider icon, title, age text and share button by id
 * and stores each in the holder. Only the title lookup accepts a missing view; the other four are
 * required. unbind clears all five fields and the target.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class CompactStoryItem$ViewHolder_ViewBinding implements Unbinder {
    private CompactStoryItem.ViewHolder target;

    public CompactStoryItem$ViewHolder_ViewBinding(CompactStoryItem.ViewHolder target, View view) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        target.insiderIcon = Utils.findRequiredViewAsType(view, R.id.insider_icon, "field 'insiderIcon'", ImageView.class);
        target.titleTextView = Utils.findOptionalViewAsType(view, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.minutesAgoText = Utils.findRequiredViewAsType(view, R.id.minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
        target.shareButton = Utils.findRequiredViewAsType(view, R.id.share_btn, "field 'shareButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompactStoryItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later unbind reaches the null check above
        // and throws.
        this.target = null;
        target.image = null;
        target.insiderIcon = null;
        target.titleTextView = null;
        target.minutesAgoText = null;
        target.shareButton = null;
    }
}

/*
 * Wires the views of a video card into the fields of VideoStoryItem.ViewHolder, then clears them
 * on unbind. The constructor finds each view by its id inside the given source view. unbind nulls
 * every bound field and the stored target, so each binding can be unbound only once.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public final class VideoStoryItem$ViewHolder_ViewBinding implements Unbinder {
    private VideoStoryItem.ViewHolder target;

    public VideoStoryItem$ViewHolder_ViewBinding(VideoStoryItem.ViewHolder target, View source) {
        this.target = target;

        // The image lookup is optional, so a layout without R.id.video_image leaves the field
        // null. The four required lookups below fail when their id is missing.
        target.image = Utils.findOptionalViewAsType(
                source, R.id.video_image, "field 'image'", ImageView.class);
        target.minutesAgoText = Utils.findRequiredViewAsType(source,
                R.id.video_minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source,
                R.id.video_title_text, "field 'titleText'", TextView.class);
        target.shareButton = Utils.findRequiredViewAsType(source,
                R.id.video_share_btn, "field 'shareButton'", ImageButton.class);
        target.playButton = Utils.findRequiredViewAsType(source,
                R.id.video_play_button, "field 'playButton'", TriangleView.class);
    }

    @Override
    public void unbind() {
        VideoStoryItem.ViewHolder target = this.target;
        // A second call finds the target already cleared by the first call and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
        target.minutesAgoText = null;
        target.titleText = null;
        target.shareButton = null;
        target.playButton = null;
    }
}

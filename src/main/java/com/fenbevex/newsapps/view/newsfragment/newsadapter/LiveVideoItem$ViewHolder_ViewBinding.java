/*
 * Finds the live-video card's three views in an inflated layout and assigns them to a
 * LiveVideoItem.ViewHolder, clearing them again on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public final class LiveVideoItem$ViewHolder_ViewBinding implements Unbinder {
    private LiveVideoItem.ViewHolder target;

    public LiveVideoItem$ViewHolder_ViewBinding(LiveVideoItem.ViewHolder target, View view) {
        this.target = target;

        // The play button and title use optional lookups, which leave the field null when the id
        // is missing; only the image is required and throws if absent.
        target.playButton = Utils.findOptionalViewAsType(view, R.id.play_button_triangle, "field 'playButton'", TriangleView.class);
        target.titleTextView = Utils.findOptionalViewAsType(view, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveVideoItem.ViewHolder target = this.target;
        // Calling unbind twice throws here, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.playButton = null;
        target.titleTextView = null;
        target.imageView = null;
    }
}

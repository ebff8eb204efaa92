/*
 * Binds the views of a star rating card layout to the fields of a StarRatingState and clears them
 * again. The constructor looks up the message text, five star buttons and submit button inside a
 * source view, and unbind nulls those same fields.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class StarRatingState_ViewBinding implements Unbinder {
    private StarRatingState target;

    /**
     * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the id is
     * missing from source or the view has a different class, so the layout must contain all seven
     * ids.
     */
    public StarRatingState_ViewBinding(StarRatingState target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'textView'", TextView.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit_stars, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        StarRatingState target = this.target;
        // A second unbind call fails here because the first call cleared target, so each binding
        // can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.submitButton = null;
    }
}

/*
 * Image button that shows one of two bookmark icons for a boolean state. setBookmarked records the
 * state and swaps the image through a guarded path, and any other setImageDrawable call is
 * ignored, so outside code cannot change the icon. A listener passed to setOnClickListener is only
 * stored; a fixed inner listener registered once in init forwards clicks to it.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class BookmarkButton extends AppCompatImageButton {

    public interface OnClick {
        void bookmarkButtonClicked(BookmarkButton button);
    }

    /**
     * True only while privateSetImageDrawable runs; setImageDrawable checks it to decide whether
     * to apply an image.
     */
    private boolean isProgrammatic = false;
    private boolean bookmarked;
    private Drawable bookmarkedDrawable;
    private Drawable unbookmarkedDrawable;
    private View.OnClickListener innerOnClick;

    /**
     * Registered with the superclass once and never replaced; it forwards to the most recently
     * stored listener, or does nothing when none is set.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if ( innerOnClick != null ) {
                innerOnClick.onClick(v);
            }

        }
    };

    public BookmarkButton(Context context) {
        super(context);
        init();
    }

    public BookmarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookmarkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        // Both drawables are loaded by init in every constructor, so they are available here.
        this.privateSetImageDrawable(bookmarked ? getBookmarkDrawable() : getUnbookmarkedDrawable());
    }

    private void privateSetImageDrawable(Drawable drawable) {

        this.isProgrammatic = true;
        this.setImageDrawable(drawable);
        // Reset right away so that later external calls are blocked again.
        this.isProgrammatic = false;

    }

    @Override
    public void setImageDrawable(Drawable drawable) {

        // Any call that does not come through privateSetImageDrawable returns without changing the
        // image.
        if ( !this.isProgrammatic ) {
            return;
        }

        super.setImageDrawable(drawable);

    }

    public Drawable getBookmarkDrawable() {
        return bookmarkedDrawable;
    }

    public Drawable getUnbookmarkedDrawable() {
        return unbookmarkedDrawable;
    }

    private void init() {

        bookmarkedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bookmark_black_36dp);
        unbookmarkedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bookmark_border_black_36dp);

        // Super OnClickListener so that we don't mess with our inner OnClick
        super.setOnClickListener(onClickListener);

    }

    @Override
    public void setOnClickListener(View.OnClickListener onClick) {
        // Stores the listener instead of registering it, so the inner forwarding listener stays
        // installed; passing null silences clicks.
        innerOnClick = onClick;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

}

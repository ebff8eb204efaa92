/*
 * Holds the views that story cards share and binds them through ButterKnife when constructed. The
 * title text and image must exist in every layout. The @Nullable fields stay null in layouts that
 * lack those ids, so callers must check them before use.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.bookmarks.BookmarkButton;

public class BaseStoryCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text) public TextView titleTextView;
    @BindView(R.id.image) public ImageView imageView;
    @Nullable @BindView(R.id.bookmark_button) public BookmarkButton bookmarkButton;
    @Nullable @BindView(R.id.share_btn) public ImageButton shareButton;
    @Nullable @BindView(R.id.minutes_ago_txt) public TextView minutesAgoTextView;
    @Nullable @BindView(R.id.insider_icon) public ImageView insiderIcon;
    @Nullable @BindView(R.id.breaking_view) public BreakingView breakingView;

    public BaseStoryCardViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds the binding by the runtime class, so a subclass's own @BindView fields
        // are filled by this call too.
        ButterKnife.bind(this, itemView);
    }
}

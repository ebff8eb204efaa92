package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

/**
 * Holds the views of a video card: title, image, share button, minutes-ago text and play button.
 * ButterKnife.bind in the constructor fills all five fields from the row view.
 */
public class VideoCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.video_title_text)
    public TextView titleTextView;

    @BindView(R.id.video_image)
    public ImageView imageView;

    /**
     * The binding looks this up as optional, so a layout without this id leaves it null; check it
     * before use.
     */
    @BindView(R.id.video_share_btn)
    public ImageButton shareButton;

    @BindView(R.id.video_minutes_ago_txt)
    public TextView minutesAgoTextView;

    @BindView(R.id.video_play_button)
    public View playButton;

    public VideoCardViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

/*
 * Finds the local forecast story card's views: abstract, title, subtitle, source, share icon,
 * station logo, and a media block with thumbnail, play button and play icon. The fields are public
 * for a binder to fill. The three media views are searched only inside the single_image container,
 * so that container must exist or construction throws.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

public class LocalForecastStoryViewHolder extends WeatherCardViewHolder
{

    public TextView articleAbstractTextView;
    public View imageAndPlayButton;
    public View playButtonView;
    public TextView articleSourceTextView;
    public TextView articleTitleTextView;
    public TextView articleSubtitleTextView;
    public ImageView shareImageView;
    public ImageView stationLogoImageView;
    public ImageView videoThumbImageView;
    public View playIconView;

    public LocalForecastStoryViewHolder(View itemView)
    {
        super(itemView);

        articleAbstractTextView = itemView.findViewById(R.id.txt_local_forecast_abstract);
        imageAndPlayButton      = itemView.findViewById(R.id.single_image);
        // Scoped to imageAndPlayButton, so these ids are matched only inside the media block.
        playButtonView          = imageAndPlayButton.findViewById(R.id.play_button);
        videoThumbImageView     = imageAndPlayButton.findViewById(R.id.image_view);
        playIconView            = imageAndPlayButton.findViewById(R.id.video_play_icon_view);

        articleSourceTextView   = itemView.findViewById(R.id.txt_article_source);
        articleTitleTextView    = itemView.findViewById(R.id.txt_local_forecast_title);
        articleSubtitleTextView = itemView.findViewById(R.id.txt_local_forecast_subtitle);

        shareImageView          = itemView.findViewById(R.id.local_article_share);
        stationLogoImageView    = itemView.findViewById(R.id.img_station_logo);
    }

}

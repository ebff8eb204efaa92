package com.fenbevex.newsapps.view.video;

import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.List;

/**
 * Contract between the continuous playback screen and its presenter.
 */
public interface ContinuousVideoPlaybackContract {
    interface View {
        /**
         * Update the view with new data using a converted view state
         *
         * @param viewState the viewState with data and a state
         */
        void renderState(ViewState viewState);

        /**
         * There was an error and we need to tell the user about it
         * @param e the actual error
         */
        void error(Exception e);
    }


    /**
     * With ContinuousPlaybackPresenter, call setView, setStartingTitle and any single item before
     * setVideoSource, because that call loads immediately. loadVideos reloads the same source.
     */
    interface Presenter {
        /**
         * Sets the single item to play when playing a single video.
         */
        void setSingleNewsItem(NewsItem newsItem);
        void setPlaybackStyle(String style);

        /**
         * Reports where playback of a video stopped.
         */
        void stoppedVideoAtPosition(NewsItem videoPlayingId, int videoPlayingLength, int secondsPlayed);

        /**
         * Sets the view that renders the state.
         *
         * @param view the view
         */
        void setView(View view);

        /**
         * This should be called when the Activity or Fragment is no longer in
         * view. Any Subscriptions should be unsubscribed from at this point.
         */
        void pause();

        /**
         * Set the source for videos.
         *
         * @param source news feed source
         */
        void setVideoSource(String source);

        /**
         * Sets the title of the video to start playback from.
         * @param title the title of the first video.
         */
        void setStartingTitle(String title);

        /**
         * Loads the videos for the current source.
         */
        void loadVideos();
    }

    /**
     * In ContinuousPlayViewState, getStartingPosition is an index into getVideos and is 0 when no
     * title matched. The ad unit id and base URL come from the presenter's configuration.
     */
    interface ViewState {
        /**
         * Gets the videos passed in
         *
         * @return videos
         */
        List<NewsItem> getVideos();

        /**
         * returns the starting position for the video.
         *
         * @return starting position
         */
        int getStartingPosition();

        /**
         * Should the video show ads?
         *
         * @return if we should show ads
         */
        boolean isShowingAds();

        /**
         * What is the cadence of ads?
         *
         * @return ad cadence
         */
        int getADCadence();

        /**
         * Get our adrule.
         *
         * @return the ad rule
         */
        int getAdRule();

        /**
         * is looping enabled?
         *
         * @return looping?
         */
        boolean isLoopingEnabled();

        /**
         * full ad unit id from configuration
         */
        String fullAdUnitID();

        /**
         * base url from configuration
         */
        String baseUrl();
    }
}

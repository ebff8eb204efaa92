/*
 * News-feed fragment for the video tab. Its factory copies the configuration's full ad unit id
 * into the arguments under "ad_unit_id", and the fragment reports its name as "video".
 */
package com.fenbevex.newsapps.view.newstabs.video;

import android.os.Bundle;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.BaseNewsFeedFragment;

public class VideoFeedFragment extends BaseNewsFeedFragment {

    public static VideoFeedFragment fragmentWithConfiguration(Configuration configuration) {
        VideoFeedFragment f = new VideoFeedFragment();

        String adUnitId = configuration.getFullAdUnitId();

        Bundle b = new Bundle();
        b.putString("ad_unit_id", adUnitId);
        f.setArguments(b);
        return f;
    }


    @Override
    public String getName() {
        return "video";
    }
}

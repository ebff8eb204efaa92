/*
 * Holds one process-wide ratings card manager whose enabled flag, position and limits come from
 * the AppRatings section of the configuration.
 */
package com.fenbevex.newsapps;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;

public class NewsAppRatingCardManager extends RatingsCardManager {

    private static RatingsCardManager instance;


    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments,
     * and get() returns null until then.
     */
    public static RatingsCardManager init(Context context, CardConfigurationRepository cardConfigurationRepository, AppRatings appRatings){
        if (instance == null){
            instance = new NewsAppRatingCardManager(context, cardConfigurationRepository, appRatings);
        }
        return instance;
    }

    public static RatingsCardManager get(){
        return instance;
    }

    public NewsAppRatingCardManager(Context context, CardConfigurationRepository cardConfigurationRepository, AppRatings appRatings) {
        super(context, cardConfigurationRepository);
        // With null AppRatings, whatever settings RatingsCardManager starts with are left in
        // place.
        if (appRatings != null){
            setEnabled(appRatings.isEnabled());
            setPosition(appRatings.getPosition());
            setMaxAppOpenCount(appRatings.getAppOpens());
            setMaxReadCount(appRatings.getReadCount());
            setShowLimit(appRatings.getShowLimit());
        }
    }

}

/*
 * Supplies the radar screen's ad settings. The ad unit id is built once from the configuration,
 * and each resume hands the attached view a new ViewState to render. create and pause do nothing,
 * so setView must run before resume.
 */
package com.fenbevex.newsapps.view.radar;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import javax.inject.Inject;

/**
 * Presenter for the WSI radar
 */
public class WSIRadarPresenter implements RadarContract.Presenter {

    //region private fields

    private IAdStateManager adStateManager;
    private final String adUnitId;
    private RadarContract.View view;

    //endregion

    //region constructor

    @Inject
    public WSIRadarPresenter(final Configuration configuration,
                             final IAdStateManager adStateManager) {
        this.adStateManager = adStateManager;
        // Appended with no separator, so a base id "abc" becomes "abcweather".
        this.adUnitId = configuration.getFullAdUnitId() + "weather";
    }

    //endregion

    //region Contract overrides

    @Override
    public void setView(final RadarContract.View view) {
        this.view = view;
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
        this.view.render(new RadarContract.ViewState() {
            @Override
            public boolean shouldShowAds() {
                // Delegated on every call, so the value reflects the manager at the moment render
                // reads it.
                return adStateManager.cachedShouldShowAds();
            }

            @Override
            public String adUnitId() {
                return adUnitId;
            }
        });
    }

    @Override
    public void pause() {
    }

    //endregion

}

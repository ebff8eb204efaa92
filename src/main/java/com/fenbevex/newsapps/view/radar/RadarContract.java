package com.fenbevex.newsapps.view.radar;

/**
 * Groups the radar screen's rendering view, the presenter's view and lifecycle calls, and a view
 * state that says whether to show ads and which ad unit to use.
 */
public interface RadarContract
{
  interface View {
    void render( RadarContract.ViewState model );
  }

  interface Presenter {
    void setView( RadarContract.View view );
    void create();
    void resume();
    void pause();
  }

  interface ViewState {
    boolean shouldShowAds();
    String adUnitId();
  }
}

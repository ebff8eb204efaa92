/*
 * Shows a radar map screen. onCreate reads the configured location, binds the views, finds the map
 * fragment and hands itself to the injected presenter, whose resume comes back through render to
 * show or hide a banner ad. The map fragment calls back through connectedToMap, where the map
 * style and camera are set, and through radarFrameChanged, which updates the relative-time label.
 * A play/pause click toggles the fragment's animation and swaps the button's icon and tint. The ad
 * view is created once and then resumed, paused and destroyed along with the activity.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.utils.WCameraPosition;
import com.wsi.mapsdk.utils.WLatLng;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Activity for the Radar
 */
public class WSIRadarActivity extends BaseActivity implements WSIMapFragment.Delegate, RadarContract.View {

    //region ButterKnife bindings

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.play_pause_radar_button)
    FloatingActionButton playPauseRadarButton;
    @BindView(R.id.time_ago_txt)
    TextView timeAgoText;
    @BindView(R.id.radar_time_card)
    CardView radarTimeCard;
    @BindView(R.id.radar_ad_container)
    LinearLayout radarContainer;

    //endregion

    //region public fields
    public static final String LAT = "lat";
    /**
     * Keys of the intent extras that latLng reads as doubles to override the camera target.
     */
    public static final String LON = "lon";

    //endregion

    //region private fields

    protected boolean onCreateCalled = false;
    private final Date TODAY = new Date(System.currentTimeMillis());
    private final DateFormat dateFormat = new SimpleDateFormat("HH:mm d/M/y");
    /**
     * Index of the frame last reported by radarFrameChanged; it stays 0 until a report with at
     * least one frame arrives.
     */
    private int currentlyVisibleFrame = 0;
    private WSIMapFragment mapFragment;

    //endregion

    //region Presenter code

    @Inject
    WSIRadarPresenter presenter;
    private AdManagerAdView radarAd;

    @Override
    public void playedRadar() {
    }

    @Override
    public void pausedRadar() {
    }

    @Override
    public void render(final RadarContract.ViewState viewState) {
        final boolean shouldShowAds = viewState.shouldShowAds();
        // INVISIBLE rather than GONE keeps the container's space in the layout while ads are off.
        final int containerVisibility = viewState.shouldShowAds() ? View.VISIBLE : View.INVISIBLE;
        radarContainer.setVisibility(containerVisibility);
        if (!shouldShowAds) {
            return;
        }

        // Tablets get a leaderboard-sized ad and other devices a standard banner; the size is
        // fixed when the ad view is first built, so later renders don't change it.
        AdSize adSize = AdSize.LEADERBOARD;
        if (!isTablet()) {
            adSize = AdSize.BANNER;
        }

        // The ad view is built and added to the container only on the first render that shows ads;
        // later renders reuse it and just request a new ad, so each onResume with ads enabled
        // loads again.
        if (radarAd == null) {
            final String adUnitId = viewState.adUnitId();
            radarAd = new AdManagerAdView(this);
            radarAd.setAdSizes(adSize);
            radarAd.setAdUnitId(adUnitId);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Centres the wrap-content ad horizontally inside the container.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            radarContainer.addView(radarAd, layoutParams);
        }

        final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        radarAd.loadAd(builder.build());
    }

    //endregion

    //region Lifecycle events

    public boolean hasOnCreateBeenCalled() {
        return onCreateCalled;
    }

    //endregion

    //region Methods

    public boolean isRadarPlaying() {
        // With no map fragment found, the radar counts as not playing.
        if (mapFragment != null) {
            return mapFragment.isPlaying();
        }
        return false;
    }

    //endregion

    //region onClick handlers

    public void playPauseClicked(final View v) {
        // The state is read before toggling so the icon can be set to the opposite state without
        // asking the fragment again.
        final boolean isPlaying = isRadarPlaying();
        if (isPlaying) {
            mapFragment.pauseRadar();
        } else {
            mapFragment.playRadar();
        }
        // Passes the inverted old state: if the radar was playing it is paused and the button gets
        // the play icon.
        updatePlayButtonIcon(!isPlaying);
    }

    private void updatePlayButtonIcon(final boolean isRadarPlaying) {
        int activeColor, replaceDrawable;
        // Not playing shows a play arrow on the station colour, playing shows a pause icon on the
        // secondary colour, so the button always offers the opposite action.
        if (!isRadarPlaying) {
            activeColor = ContextCompat.getColor(this, R.color.station_color);
            replaceDrawable = R.drawable.ic_play_arrow_white_48dp;
        } else {
            activeColor = ContextCompat.getColor(this, R.color.station_secondary_color);
            replaceDrawable = R.drawable.ic_pause_white_48dp;
        }
        // Skips the update if the button is not bound yet.
        if (playPauseRadarButton != null) {
            playPauseRadarButton.setImageDrawable(ContextCompat.getDrawable(this, replaceDrawable));
            playPauseRadarButton.setBackgroundTintList(ColorStateList.valueOf(activeColor));
        }

    }

    //endregion

    //region Overrides

    @Override
    protected void injectionForSubclass() {
        // Fills the presenter and the base-class fields through the DI component.
        getDiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configured location becomes the fallback camera target that latLng returns when the
        // intent lacks coordinates.
        final Location location = getConfiguration().getLocation();
        this.defaultLatLng = new WLatLng(location.getLatitude(), location.getLongitude());

        // Set before setContentView inflates the map fragment, so a connectedToMap callback
        // arriving from then on goes ahead and sets up the map.
        onCreateCalled = true;

        setContentView(R.layout.wsi_radar_activity);

        ButterKnife.bind(this);

        // Seeds the label with the current time until the first radar frame reports its own time.
        setTimeAgoText(System.currentTimeMillis());

        // mapFragment stays null if the layout holds no such fragment; isRadarPlaying allows for
        // that.
        mapFragment = (WSIMapFragment) getSupportFragmentManager().findFragmentById(R.id.wsi_map_fragment);

        //Set the title in the toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Radar");

        // The view must be attached before the later resume, which calls view.render directly.
        presenter.setView(this);
        presenter.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // radarAd exists only after a render with ads enabled, so these forwards are skipped until
        // then.
        if (null != radarAd) {
            radarAd.resume();
        }
        // Leads to render, so the ad is reloaded each time the screen returns to the foreground.
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != radarAd) {
            radarAd.pause();
        }
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view held by the fragment and clears the fragment's reference before
        // the activity itself is torn down.
        final WSIMapView wsiMapView = mapFragment.getWsiMapView();
        if (wsiMapView != null) {
            wsiMapView.onDestroy();
            mapFragment.setWsiMapView(null);
        }
        if (null != radarAd) {
            radarAd.destroy();
        }
        super.onDestroy();
    }

    public int getCurrentlyVisibleFrame() {
        return currentlyVisibleFrame;
    }

    @Override
    public void radarFrameChanged(final int currentlyVisibleFrame,
                                  final int totalFrames, final long time) {
        // Reports with no frames are ignored, so the label and the stored index keep their last
        // values.
        if (totalFrames <= 0) {
            return;
        }
        // time is treated as epoch milliseconds and shown relative to now.
        setTimeAgoText(time);
        this.currentlyVisibleFrame = currentlyVisibleFrame;
    }

    @Override
    public void connectedToMap(WSIMapFragment wsiMapFragment, WSIMap wsiMap) {
        // Callbacks before onCreate has set the flag are ignored and the map keeps its defaults.
        if (onCreateCalled) {
            // only initialize the map once onCreate has run
            updatePlayButtonIcon(isRadarPlaying());
            wsiMap.setMapType(WSIMapType.LIGHT);
            // Centres on the intent coordinates or the configured location at zoom 8.9.
            wsiMap.moveCamera(WCameraPosition.newLatLngZoom(latLng(), 8.9));
        }

    }

    //endregion

    //region Private methods
    private WLatLng defaultLatLng;

    /**
     * Both LAT and LON extras are needed to override; with either one missing the configured
     * location is returned, which is null before onCreate. The fallbacks inside getDoubleExtra
     * apply only when a present extra is not a double.
     */
    private WLatLng latLng() {
        if (this.getIntent().hasExtra(LAT) && this.getIntent().hasExtra(LON)
                && defaultLatLng != null) {
            final double latitude = this.getIntent().getDoubleExtra(LAT, defaultLatLng.latitude);
            final double longitude = this.getIntent().getDoubleExtra(LON, defaultLatLng.longitude);
            return new WLatLng(latitude, longitude);
        } else {
            return defaultLatLng;
        }
    }

    /**
     * The text is computed once per call, so it does not advance between frame updates.
     */
    private void setTimeAgoText(final Long time) {
        final String timeAgoStr = DateUtils.getRelativeTimeSpanString(this, time).toString();
        timeAgoText.setText(timeAgoStr);
    }

    /**
     * Percentage of t over t2, truncated toward zero, with a zero divisor treated as 1: t=3, t2=8
     * gives 37; t=5, t2=0 gives 500.
     */
    private int progress(final int t, int t2) {
        if (t2 == 0) {
            t2 = 1;
        }
        return (int) ((t / (double) t2) * 100);
    }
    //endregion

}

/*
 * Looks up the weather card's views in an inflated layout and stores them in the matching fields
 * of a HourlyWeatherWithHeaderItem.ViewHolder, then nulls them again on unbind. The constructor
 * does every lookup at once, so a layout lacking any of the ten ids fails as soon as the holder is
 * built. Unbind reverses the same ten assignments and can run only once per binding.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public final class HourlyWeatherWithHeaderItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the view holder until unbind; null afterwards marks the binding as cleared.
     */
    private HourlyWeatherWithHeaderItem.ViewHolder target;

    public HourlyWeatherWithHeaderItem$ViewHolder_ViewBinding(HourlyWeatherWithHeaderItem.ViewHolder target, View view) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view is of another type, and the
        // quoted description names the field in the error message.
        target.progressTextView = Utils.findRequiredViewAsType(view, R.id.progress_text, "field 'progressTextView'", TextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(view, R.id.header_text, "field 'headerTextView'", TextView.class);
        target.conditionsTextView = Utils.findRequiredViewAsType(view, R.id.conditions_txt, "field 'conditionsTextView'", TextView.class);
        target.bottomHeaderTextView = Utils.findRequiredViewAsType(view, R.id.bottom_header, "field 'bottomHeaderTextView'", TextView.class);
        target.weatherRecycler = Utils.findRequiredViewAsType(view, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
        target.conditionImage = Utils.findRequiredViewAsType(view, R.id.condition_image, "field 'conditionImage'", ImageView.class);
        // These four are kept as plain View, so no type cast is checked for them.
        target.loadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'loadingView'");
        target.conditionsContainer = Utils.findRequiredView(view, R.id.conditions_container, "field 'conditionsContainer'");
        target.topContainer = Utils.findRequiredView(view, R.id.top_conditions_container, "field 'topContainer'");
        target.bottomContainer = Utils.findRequiredView(view, R.id.bottom_conditions_container, "field 'bottomContainer'");
    }

    @Override
    public void unbind() {
        HourlyWeatherWithHeaderItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressTextView = null;
        target.headerTextView = null;
        target.conditionsTextView = null;
        target.bottomHeaderTextView = null;
        target.weatherRecycler = null;
        target.conditionImage = null;
        target.loadingView = null;
        target.conditionsContainer = null;
        target.topContainer = null;
        target.bottomContainer = null;
    }
}

/*
 * Connects a DailyWeatherViewHolder's fields to views found by id and later releases them. Each
 * lookup uses ButterKnife's required-view helpers, which throw IllegalStateException with the
 * given field description if the id is missing or the view has the wrong type.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

/**
 * butterknife ViewHolder binding for the daily weather cardview holder
 */

public class DailyWeatherViewHolder_ViewBinding implements Unbinder {
    private DailyWeatherViewHolder target;

    /**
     * Writing the fields directly works because the holder's fields are package-private and this
     * class is in the same package.
     */
    public DailyWeatherViewHolder_ViewBinding(DailyWeatherViewHolder target, View source) {
        this.target = target;

        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
        target.conditionsTextView = Utils.findRequiredViewAsType(source, R.id.conditions_txt, "field 'conditionsTextView'", TextView.class);
        target.bottomHeaderTextView = Utils.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottomHeaderTextView'", TextView.class);
        target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
        target.conditionImage = Utils.findRequiredViewAsType(source, R.id.condition_image, "field 'conditionImage'", ImageView.class);
        // loadingView is declared as a plain View, so the untyped lookup is used and no type is
        // checked.
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        DailyWeatherViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressTextView = null;
        target.headerTextView = null;
        target.conditionsTextView = null;
        target.bottomHeaderTextView = null;
        target.weatherRecycler = null;
        target.conditionImage = null;
        target.loadingView = null;
    }
}

/*
 * Builds the push settings card with one row per option string, using switch rows by default. The
 * option named quiet time input (any case) gets a hidden quiet-time start/end layout instead. The
 * first and third rows get narrower side margins than the others.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.newsapps.R;

import java.util.List;

public class PushSettingsViewHolder extends SettingsViewHolder {

    private List<String> options;


    public PushSettingsViewHolder(View itemView, List options) {
        super(itemView,(options.size()), R.layout.switch_settings_row);
        // createRowAtPosition reads options, so this assignment has to come before initRows. A
        // null list already throws at the size call above.
        this.options = options;
        initRows();
    }

    @Override
    public View createRowAtPosition(Context context, int position) {
        View rowView = super.createRowAtPosition(context, position);
        if(options.get(position).equalsIgnoreCase("quiet time input")) {
            rowView = View.inflate(context, R.layout.quiet_time_start_end_layout,null);
            rowView.setVisibility(View.GONE);
        }
        return rowView;
    }

    @Override
    protected LinearLayout.LayoutParams layoutParamsForRowAtPosition(View rowView, int position) {
        LinearLayout.LayoutParams layoutParams = super.layoutParamsForRowAtPosition(rowView,position);
        // Margins are in pixels: position 0 or 2 gets 2 on the left and right, and any other
        // position, such as 1, gets 20.
        if(position == 0 || position == 2)
            layoutParams.setMargins(2,0,2,0);
        else
            layoutParams.setMargins(20,0,20,0);
        return layoutParams;
    }
}

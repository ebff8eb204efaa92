/*
 * Exposes the start-time and end-time spinners of the quiet-time interval row as public fields,
 * both bound from the layout in the constructor.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenbevex.newsapps.R;

public class QuietTimeIntervalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.start_time_spin)
    public MaterialSpinner startTimeSpinner;

    @BindView(R.id.end_time_spin)
    public MaterialSpinner endTimeSpinner;

    public QuietTimeIntervalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}

/*
 * Holder for a list header row, exposing its title text, its containing frame and its search
 * button for the adapter to fill and wire up.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class HeaderRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_text) public TextView titleTextView;
    @BindView(R.id.fl_parent) public FrameLayout parent;
    @BindView(R.id.search_button) public AppCompatImageButton searchButton;

    public HeaderRowViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Wraps one header row of the settings list and binds its text view through the field annotation
 * as soon as the holder is built.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class HeaderTextViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header_txt) TextView headerText;

    public HeaderTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}

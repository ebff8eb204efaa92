/*
 * Holds a card's closings text and count views, both required and bound by ButterKnife in the
 * constructor; a layout missing either id fails at construction.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class ClosingsCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.closings_text) public TextView closingsTextView;
    @BindView(R.id.count_text) public TextView countTextView;

    public ClosingsCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

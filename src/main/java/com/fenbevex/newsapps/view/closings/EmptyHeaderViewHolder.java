/*
 * Holder for a header row with no bound views; the bind call sets up nothing.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class EmptyHeaderViewHolder extends RecyclerView.ViewHolder {
    public EmptyHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}

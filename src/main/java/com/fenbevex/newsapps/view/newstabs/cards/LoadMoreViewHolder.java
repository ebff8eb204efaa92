/*
 * Holds the load-more button of a list row; ButterKnife.bind in the constructor fills the
 * annotated field from the row view, so the button is usable once construction returns.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.load_more_button)
    public Button loadMoreButton;

    public LoadMoreViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

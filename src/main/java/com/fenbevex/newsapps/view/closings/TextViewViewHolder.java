/*
 * RecyclerView row holder with a single text view, bound from the row view when the holder is
 * built.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class TextViewViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_view) public TextView textView;

    public TextViewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

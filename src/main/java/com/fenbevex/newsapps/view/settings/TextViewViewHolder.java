/*
 * Holder whose item view is itself the TextView, cast when constructed. Passing any other kind of
 * view throws ClassCastException.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public TextViewViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }
}

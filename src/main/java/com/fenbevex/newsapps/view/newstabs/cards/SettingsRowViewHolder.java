/*
 * Wraps one settings row view, looking up its label text and left image once by id so callers can
 * fill the row directly.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

public class SettingsRowViewHolder extends RecyclerView.ViewHolder {

    public TextView settingsText;
    public ImageView imageView;

    public SettingsRowViewHolder(View view)
    {
        super(view);

        settingsText = view.findViewById(R.id.setting_txt);
        imageView = view.findViewById(R.id.left_image);
    }
}

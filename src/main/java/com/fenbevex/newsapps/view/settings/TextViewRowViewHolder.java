/*
 * Holder for a single-text settings row. It binds the setting_txt TextView from the inflated row
 * when constructed. The adapter uses it for both email rows and text-view rows.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class TextViewRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.setting_txt)
    TextView settingsText;

    public TextViewRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds the label and switch of the switch_settings_row layout; ButterKnife binds both by id in
 * the constructor. The adapter reuses this holder for tag, organization, master switch and quiet
 * time toggle rows and sets its public fields directly.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class PushTagRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.settings_switch)
    public SwitchCompat switchTag;
    @BindView(R.id.setting_txt)
    public TextView tagTxt;
    public PushTagRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Holds the switch and label of one push notification toggle row, both bound from the row's layout
 * when the holder is created.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class PushNotificationToggleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.settings_switch) SwitchCompat tagSwitch;
    @BindView(R.id.setting_txt) TextView tagText;

    public PushNotificationToggleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}

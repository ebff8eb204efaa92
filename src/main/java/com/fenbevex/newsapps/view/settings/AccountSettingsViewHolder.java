/*
 * Holds direct references to the five account rows of one settings card (sign in, sign out, create
 * account, manage account and email), and to the label inside each row, so they can be updated
 * without looking them up again.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class AccountSettingsViewHolder extends SettingsViewHolder {
    public View signInRow;
    public TextView signInTextView;

    public View signOutRow;
    public TextView signOutTextView;

    public View createAccountRow;
    public TextView createAccountTextView;

    public View manageAccountRow;
    public TextView manageAccountTextView;

    public View emailRow;
    public TextView emailTextView;

    public AccountSettingsViewHolder(View itemView) {
        super(itemView, 0);
        signInRow = itemView.findViewById(R.id.sign_in_row);
        // Every row's label has the same setting_txt id, so each label is looked up inside its own
        // row; searching itemView would return the same first match for every row. If a row id is
        // missing from the layout, the row is null and this lookup throws.
        signInTextView = signInRow.findViewById(R.id.setting_txt);

        signOutRow = itemView.findViewById(R.id.sign_out_row);
        signOutTextView = signOutRow.findViewById(R.id.setting_txt);

        createAccountRow = itemView.findViewById(R.id.create_account_row);
        createAccountTextView = createAccountRow.findViewById(R.id.setting_txt);

        manageAccountRow = itemView.findViewById(R.id.manage_account_row);
        manageAccountTextView = manageAccountRow.findViewById(R.id.setting_txt);

        emailRow = itemView.findViewById(R.id.email_row);
        emailTextView = emailRow.findViewById(R.id.setting_txt);
        emailTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.light_gray_text_color));
    }
}

/*
 * Collects the version, help, feedback and terms-of-use rows of one settings card by walking a
 * fixed list of row ids. Each row found is passed to a switch that stores the row and its label in
 * the fields for that id.
 */
package com.fenbevex.newsapps.view.settings;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

public class OtherSettingsViewHolder extends SettingsViewHolder {
    public View versionRow;
    public TextView versionTextView;
    public TextView versionNumberTextView;

    public View helpRow;
    public TextView helpTextView;

    public View feedbackRow;
    public TextView feedbackTextView;

    public View termsOfUseRow;
    public TextView termsOfUseTextView;

    /**
     * Field initializers run after the super constructor returns but before initViewHolder, so
     * this array is already filled when the loop reads it.
     */
    private final int[] ROW_IDS = new int[] {
            R.id.version_row,
            R.id.help_row,
            R.id.feedback_row,
            R.id.terms_of_use_row };

    public OtherSettingsViewHolder(View itemView) {
        super(itemView, 0);
        initViewHolder();
    }

    private void initViewHolder() {
        for (int i = 0; i < ROW_IDS.length; i++) {
            int rowId = ROW_IDS[i];
            View rowView = itemView.findViewById(rowId);
            retrieveViewsFromRow(rowId,rowView);
        }
    }

    /**
     * Each label shares the setting_txt id, so it is searched inside the given row. Only the
     * version row also keeps its right-side text. An id with no matching case leaves every field
     * untouched, and a null row throws on the first lookup.
     */
    protected void retrieveViewsFromRow(int rowId, View rowView) {
        TextView rowTextView = rowView.findViewById(R.id.setting_txt);
        switch (rowId) {
            case R.id.version_row:
                versionRow = rowView;
                versionTextView = rowTextView;
                versionNumberTextView = rowView.findViewById(R.id.setting_right_txt);
                break;
            case R.id.help_row:
                helpRow = rowView;
                helpTextView = rowTextView;
                break;
            case R.id.feedback_row:
                feedbackRow = rowView;
                feedbackTextView = rowTextView;
                break;
            case R.id.terms_of_use_row:
                termsOfUseRow = rowView;
                termsOfUseTextView = rowTextView;
                break;
        }
    }
}

/*
 * Holds the three views of the closings list's add-organization row, found once by id when the
 * holder is made so binding needs no repeated lookups; an id missing from the row layout leaves
 * that field null.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

public class AddOrganizationRowViewHolder extends RecyclerView.ViewHolder {

    TextView headerText;

    TextView promptText;

    AppCompatImageButton addButton;

    public AddOrganizationRowViewHolder(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.header_txt);
        promptText = itemView.findViewById(R.id.prompt_text);
        addButton = itemView.findViewById(R.id.add_org_btn);
    }
}

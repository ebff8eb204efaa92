/*
 * Holds the views of one organization row for a RecyclerView; ButterKnife fills the annotated
 * fields from the row's view in the constructor.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class OrganizationRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them.
     */
    @BindView(R.id.org_name_txt)
    TextView nameText;

    @BindView(R.id.org_status_txt)
    TextView statusText;

    @BindView(R.id.menu_button)
    AppCompatImageButton menuButton;

    @BindView(R.id.add_button)
    AppCompatImageButton addButton;

    @BindView(R.id.org_row_container)
    LinearLayout orgRowContainer;

    public OrganizationRowViewHolder(View itemView) {
        super(itemView);
        // Binding happens right after super, so the fields are usable as soon as the holder
        // exists.
        ButterKnife.bind(this, itemView);
    }
}

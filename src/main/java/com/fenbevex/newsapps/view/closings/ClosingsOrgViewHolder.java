/*
 * Row holder for an organization in the closings list, exposing its title, status and add button
 * to the adapter.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class ClosingsOrgViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_text) public TextView titleText;
    @BindView(R.id.status_text) public TextView statusText;
    @BindView(R.id.add_org_btn) public View addButton;

    public ClosingsOrgViewHolder(View root) {
        super(root);

        // Fills the three annotated fields from the row's view tree; they are null until this
        // runs.
        ButterKnife.bind(this, root);
    }
}

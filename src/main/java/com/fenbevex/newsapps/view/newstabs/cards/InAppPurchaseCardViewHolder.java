/*
 * Holds an in-app purchase card's close button, single option button and option text. All three
 * are required and bound in the constructor, and no listeners are attached here.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class InAppPurchaseCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.close_button) public ImageButton closeButton;
    /**
     * The field name differs from the layout id single_option_button; the binding maps one to the
     * other.
     */
    @BindView(R.id.single_option_button) public Button hideAdsButton;
    @BindView(R.id.option_text) public TextView optionText;

    public InAppPurchaseCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

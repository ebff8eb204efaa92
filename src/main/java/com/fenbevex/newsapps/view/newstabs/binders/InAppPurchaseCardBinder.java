/*
 * Binds a purchase prompt card with an option text, a button label and two buttons. The two click
 * listeners are single instances shared by every bound card. So each bind stores the position in
 * the buttons' tags, and the listener reads it back on a click before passing it to the stored
 * PurchaseCardOnClick, if one is set. The texts are set beforehand through the setters and applied
 * on each bind.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.InAppPurchaseCardViewHolder;

public class InAppPurchaseCardBinder extends MappedBinderAdapter.GenericBinder<InAppPurchaseCardViewHolder, NewsFeed> {

    private PurchaseCardOnClick purchaseCardOnClick;

    /**
     * The cast to Integer relies on bindForFeedAtPosition having tagged the button with its
     * position.
     */
    private final View.OnClickListener yesClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(purchaseCardOnClick != null)
                purchaseCardOnClick.yesClicked((Integer)v.getTag());
        }
    };

    private final View.OnClickListener closeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(purchaseCardOnClick != null)
                purchaseCardOnClick.closeClicked((Integer)v.getTag());
        }
    };

    private String optionText = "";
    private String buttonText = "";

    public void setPurchaseCardOnClick(PurchaseCardOnClick purchaseCardOnClick) {
        this.purchaseCardOnClick = purchaseCardOnClick;
    }

    public void setOptionText(String text) {
        if(text == null)
            setOptionText("");
        optionText = text;
    }

    public void setButtonText(String text) {
        if(text == null)
            setButtonText("");
        buttonText = text;
    }

    @Override
    protected void bindForFeedAtPosition(InAppPurchaseCardViewHolder header, NewsFeed item, int position) {
        Context context = header.itemView.getContext();
        header.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.rating_card_background));
        header.closeButton.setOnClickListener(closeClick);
        header.hideAdsButton.setText(buttonText);
        // Tags are set again on every bind because holders are reused for other positions, and the
        // shared listeners learn the position only from the tag.
        header.closeButton.setTag(position);
        header.hideAdsButton.setTag(position);
        header.hideAdsButton.setOnClickListener(yesClick);
        header.optionText.setText(optionText);
    }

    public interface PurchaseCardOnClick {
        void yesClicked(int position);
        void closeClicked(int position);
    }
}

/*
 * Story card holder that adds nothing; its views bind in the base constructor.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

public class CompactCardViewHolder extends BaseStoryCardViewHolder {

    public CompactCardViewHolder(View itemView) {
        super(itemView);
    }
}

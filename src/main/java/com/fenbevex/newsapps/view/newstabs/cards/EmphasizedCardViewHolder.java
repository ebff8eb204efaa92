/*
 * Story card holder that adds no views or methods to BaseStoryCardViewHolder.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

public class EmphasizedCardViewHolder extends BaseStoryCardViewHolder {

    public EmphasizedCardViewHolder(View itemView) {
        super(itemView);
    }
}

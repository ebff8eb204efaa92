/*
 * Story card holder that also exposes a play-button triangle; the base constructor's
 * ButterKnife.bind uses the runtime class, so playButton is bound there too.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

import butterknife.BindView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public class LiveVideoCardViewHolder extends BaseStoryCardViewHolder {

    @BindView(R.id.play_button_triangle) public TriangleView playButton;

    public LiveVideoCardViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * A plain ScrollView subclass: its three constructors only forward to ScrollView's, the
 * two-argument one being what XML inflation calls, and it adds no behaviour.
 */
package com.fenbevex.newsapps.view.article;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// The article's scroll container (R.id.story_scroll)
public class NewsStoryScrollView extends ScrollView {

    public NewsStoryScrollView(Context context) {
        super(context);
    }

    public NewsStoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsStoryScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

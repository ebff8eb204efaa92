/*
 * Draws a breaking-news marker: a full-width bar 4 dp tall with a "BREAKING" label box below it,
 * both filled with the breaking color. Every constructor runs init, which builds the child views
 * in code. Both backgrounds are ClipDrawables, which show nothing at the default level 0. Code
 * that shows the marker must raise the level on the public views: 5000 reveals the left half and
 * 10000 the whole width.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class BreakingView extends FrameLayout {

    private static final String BREAKING = "BREAKING";

    private int barHeight = 4;
    private int breakingColor;
    public TextView breakingText;
    public ImageView redBarImage;
    /**
     * Same values as ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    private int MATCH_PARENT = -1;
    private int WRAP_CONTENT = -2;
    public FrameLayout textContainer;

    public BreakingView(@NonNull Context context) {
        super(context);
        init();
    }

    public BreakingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreakingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        breakingColor = ContextCompat.getColor(getContext(), R.color.breaking_story_top_bar_color);
        redBarImage = new ImageView(getContext());
        breakingText = new TextView(getContext());
        breakingText.setText(BREAKING);
        breakingText.setTypeface(Typeface.DEFAULT_BOLD);
        textContainer = new FrameLayout(getContext());
        // Each view gets its own drawable because a Drawable carries one level and one set of
        // bounds, so the bar and the label box can be revealed independently.
        ClipDrawable redBarShape = new ClipDrawable(new ColorDrawable(breakingColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        ClipDrawable breakingTextShape = new ClipDrawable(new ColorDrawable(breakingColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // setBackground exists from API 16; older releases need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            redBarImage.setBackground(redBarShape);
            textContainer.setBackground(breakingTextShape);
        } else {
            redBarImage.setBackgroundDrawable(redBarShape);
            textContainer.setBackgroundDrawable(breakingTextShape);
        }

        addView(redBarImage, redBarLayoutParams());
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // These margins are raw pixels, unlike the bar height and top margin, which are converted
        // from dp.
        textLayoutParams.setMargins(20, 5, 8, 5);
        textContainer.addView(breakingText, textLayoutParams);
        // Added after the bar, so the label box draws above it; its 15 dp top margin places it
        // below the 4 dp bar.
        addView(textContainer, textViewLayoutParams());
    }

    private FrameLayout.LayoutParams redBarLayoutParams() {
        Resources r = getResources();
        // Converts dp to pixels; at density 2.0, 4 dp becomes 8 px, and the int cast truncates any
        // fraction.
        int barHeightPX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barHeight, r.getDisplayMetrics());
        return new FrameLayout.LayoutParams(MATCH_PARENT, barHeightPX);
    }

    private FrameLayout.LayoutParams textViewLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        int topMarginDp = 15;
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMarginDp, getResources().getDisplayMetrics());
        return layoutParams;
    }
}

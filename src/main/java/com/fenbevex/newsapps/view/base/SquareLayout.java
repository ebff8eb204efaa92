/*
 * Forces a PercentFrameLayout to measure as a square by picking one side length and passing it as
 * an exact spec for both width and height.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentFrameLayout;

/**
 * Drop in view that makes a square out of whatever its width/height are.
 */
public class SquareLayout extends PercentFrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int widthMode = MeasureSpec.getMode(widthSpec);
        int width = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);

        int finalWidth;

        // An exact non-zero width wins, then an exact non-zero height, otherwise the smaller size;
        // for example width AT_MOST 300 with height UNSPECIFIED 0 yields 0.
        if ( widthMode == MeasureSpec.EXACTLY && width > 0) {
            finalWidth = width;
        } else if ( heightMode == MeasureSpec.EXACTLY && height > 0) {
            finalWidth = height;
        } else if ( width < height) {
            finalWidth = width;
        } else {
            finalWidth = height;
        }

        int finalWidthSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);

        // The same exact spec is passed for both axes, so the layout and its children are measured
        // as finalWidth by finalWidth.
        super.onMeasure(finalWidthSpec, finalWidthSpec);

    }

}

/*
 * Makes a plain View measure as a square by reducing both incoming measure specs to one exact side
 * length.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareView extends View {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int widthMode = MeasureSpec.getMode(widthSpec);
        int width = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);

        int finalWidth;

        // Zero sizes fall through: width EXACTLY 0 with height EXACTLY 200 skips the first branch
        // and gives a side of 200.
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

        // With EXACTLY specs the default View measuring takes the spec size, so the measured
        // dimension becomes finalWidth on both axes.
        super.onMeasure(finalWidthSpec, finalWidthSpec);

    }

}

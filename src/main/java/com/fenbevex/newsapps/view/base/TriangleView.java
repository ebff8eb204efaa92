/*
 * Draws a filled triangle pointing right, coloured from a colour resource, inside a square view.
 * The drawable is rebuilt in onSizeChanged whenever the size changes, and onDraw only paints that
 * cached drawable, so drawing depends on a size having been assigned first.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class TriangleView extends SquareView {

    private ShapeDrawable shapeDrawable;

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ShapeDrawable drawableWithSize(int width, int height) {

        Path path = new Path();
        // The path runs from bottom-left to the middle of the right edge, to top-left, and back; a
        // 100 by 100 view gives (0,100), (100,50), (0,0), and integer division makes a height of
        // 101 give a tip at 50.
        path.moveTo(0, height);
        path.lineTo(width, height / 2);
        path.lineTo(0, 0);
        path.lineTo(0, height);
        path.close();

        // The shape's standard size equals the bounds set below, so the path is drawn at 1:1 scale
        // without stretching.
        PathShape pathShape = new PathShape(path, (float) width, (float) height);
        ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
        shapeDrawable.setBounds(0, 0, width, height);

        int color = ContextCompat.getColor(getContext(), R.color.video_play_icon_color);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.shapeDrawable = drawableWithSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.shapeDrawable.draw(canvas);
    }
}

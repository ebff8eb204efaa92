/*
 * Image view that shows a location-on or location-off icon depending on whether the current
 * location is in use. The four constructors only pass through to ImageView, so the icon appears
 * only after setUsingCurrentLocation is called.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class CurrentLocationIcon extends ImageView {
    public CurrentLocationIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CurrentLocationIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CurrentLocationIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentLocationIcon(Context context) {
        super(context);
    }

    public void setUsingCurrentLocation(boolean flag) {
        int imageResId = flag ? R.drawable.ic_location_on_white_24dp : R.drawable.ic_location_off_white_24dp;
        Drawable icon = ContextCompat.getDrawable(getContext(), imageResId);

        // The icon goes into the background, not the image source. setBackground exists from API
        // 16 (Jelly Bean) on, and older devices fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(icon);
        } else {
            this.setBackgroundDrawable(icon);
        }
    }
}

/*
 * Both touch paths are gated on one flag: while it is false, onInterceptTouchEvent returns false
 * so children keep their touches, and onTouchEvent returns false without calling super, so no drag
 * starts.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// A ViewPager whose swiping can be turned off (e.g. while a video plays full screen)
public class PageableViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public PageableViewPager(Context context) {
        super(context);
    }

    public PageableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}

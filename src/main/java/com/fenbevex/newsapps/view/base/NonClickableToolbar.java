/*
 * Toolbar that refuses every touch: onTouchEvent returns false, so the toolbar itself never
 * consumes one and the event goes to views behind it.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public class NonClickableToolbar extends Toolbar {

  public NonClickableToolbar(Context context) {
    super(context);
  }

  public NonClickableToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NonClickableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }
}

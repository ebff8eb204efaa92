/*
 * Every constructor ends in init, which sizes the clear icon and registers a TextWatcher so the
 * right compound drawable follows the text. updateClearButton is the one place that sets or
 * removes the icon, and onTouchEvent reads that drawable back to decide whether a tap hit it, so
 * taps are only tested while the icon is shown.
 */
package com.fenbevex.newsapps.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

// An EditText with a clear button (a drawable on the right, shown while there is text):
// tapping it empties the field and tells the listener.
public class ClearableEditText extends AppCompatEditText {

    public interface Listener {
        void didClearText();
    }

    private Drawable clearDrawable;
    private Listener listener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // The icon is a square as tall as the text size in pixels, e.g. 42 by 42 for 42px
            // text.
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Run at once so text set from XML attributes, before the watcher existed, still gets the
        // icon.
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = TextUtils.isEmpty(getText()) ? null : clearDrawable;
        // Keeps the left, top and bottom drawables and replaces only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit zone is the icon's width inside the right padding: width 500, padding 20 and
        // icon 40 accept x from 440. Clearing fires afterTextChanged, which removes the icon, and
        // the event is consumed.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
            && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            if (listener != null) {
                listener.didClearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

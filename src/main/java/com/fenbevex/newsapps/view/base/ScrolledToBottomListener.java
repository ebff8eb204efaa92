/*
 * Fires a callback once when a RecyclerView scrolls far enough that its last item is laid out,
 * then ignores scrolling until a delay passes. onScrolled checks the enabled flag, disables
 * itself, calls reachedBottom, and posts itself to a main-thread handler; run re-enables it when
 * that post fires.
 */
package com.fenbevex.newsapps.view.base;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrolledToBottomListener extends RecyclerView.OnScrollListener
        implements Runnable {

    public static final long DEFAULT_DEBOUNCE_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Boolean enabled = true;

    private long debounceTimeMillis;

    public ScrolledToBottomListener(long debounceTimeMillis) {
        this.debounceTimeMillis = debounceTimeMillis;
    }

    public ScrolledToBottomListener() {
        this(DEFAULT_DEBOUNCE_MILLIS);
    }

    public void setDebounceTimeSeconds(long seconds) {
        this.debounceTimeMillis = seconds;
    }

    public long getDebounceTimeSeconds() {
        return debounceTimeMillis;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if ( enabled ) {
            if ( hasReachedBottom(recyclerView.getLayoutManager()) ) {
                // Disabling before the callback keeps scroll events raised while the callback runs
                // from triggering it again.
                setEnabled(false);
                reachedBottom(recyclerView);
                handler.postDelayed(this, debounceTimeMillis);
            }
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also cancels a pending re-enable, so a manual setEnabled(false) is not undone
        // by an earlier post.
        if ( !enabled ) {
            handler.removeCallbacks(this);
        }
    }

    public Boolean isEnabled() {
        return enabled;
    }

    protected void reachedBottom(RecyclerView recyclerView) {
        onBottomReached(recyclerView);
    }

    protected abstract void onBottomReached(RecyclerView recyclerView);

    private boolean hasReachedBottom(RecyclerView.LayoutManager layoutManager) {

        // The bottom counts as reached when the view for position itemCount - 1 is attached; with
        // zero items that position is -1 and no callback fires.
        return layoutManager != null
                && layoutManager.findViewByPosition(layoutManager.getItemCount() - 1) != null;

    }

    @Override
    public void run() {
        setEnabled(true);
    }

}

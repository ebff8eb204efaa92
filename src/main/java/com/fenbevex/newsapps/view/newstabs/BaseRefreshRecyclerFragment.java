/*
 * Wraps the parent's RecyclerView in a SwipeRefreshLayout created in code and returns the wrapper
 * as the fragment's view. In onViewCreated the parent's setupRecyclerView hook runs first, then
 * setupSwipeRefreshLayout. The wrapper reference is cleared when the view is destroyed.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BaseRefreshRecyclerFragment<T> extends BaseRecyclerViewFragment<T> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private static final int[] COLORS = { Color.RED, Color.BLUE, Color.GREEN };
    private int CURRENT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        this.swipeRefreshLayout = swipeRefreshLayout;

        // The list is the layout's only child, which is the scrolling view that SwipeRefreshLayout
        // watches for pull gestures.
        swipeRefreshLayout.addView(view);
        return swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling super first means the recycler hook has already run when the refresh hook sees
        // the layout.
        super.onViewCreated(view, savedInstanceState);

        setupSwipeRefreshLayout(getSwipeRefreshLayout());
    }

    protected void setupSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the parent's teardown still sees the wrapper, and so it is not
        // kept between views.
        swipeRefreshLayout = null;
    }
}

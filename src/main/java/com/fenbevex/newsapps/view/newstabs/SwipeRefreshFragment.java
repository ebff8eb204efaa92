/*
 * Hosts a RecyclerView inside a SwipeRefreshLayout, both built in code rather than inflated, and
 * hands them to callers through getters. The views exist only after onCreateView runs. Before that
 * the getters return null and setRefreshing does nothing. setRefreshing delays the spinner change
 * by posting it to the layout's message queue.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshFragment extends Fragment {
    public SwipeRefreshFragment(){
        super();
    }

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        // The RecyclerView is the layout's only child, so it is the scrollable content the
        // pull-to-refresh gesture works on.
        swipeRefreshLayout.addView(recyclerView);
        return swipeRefreshLayout;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    public void setRefreshing(final boolean refreshing) {
        if(getSwipeRefreshLayout() == null)
            return;
        // Posting delays the change until the view runs its queue. The layout is read again inside
        // the runnable so that the layout current at run time is used.
        getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                SwipeRefreshLayout layout = getSwipeRefreshLayout();
                if(layout != null)
                    layout.setRefreshing(refreshing);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}

/*
 * A generic fragment whose whole view is a RecyclerView created in code. It offers a
 * setupRecyclerView hook and keeps the layout manager's state across recreation. onCreateView
 * builds and stores the list and onViewCreated passes it to the hook. onSaveInstanceState stores
 * the layout manager's state under a fixed key, and onViewStateRestored reads it into
 * savedRecyclerState, which this class exposes but does not apply. onDestroyView drops the
 * reference, so the getters see no list between views.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.view.base.ContractFragment;

public class BaseRecyclerViewFragment<T> extends ContractFragment<T> {
    private RecyclerView recyclerView;

    /**
     * Bundle key shared by save and restore. Both must use the same string.
     */
    private final String LAYOUT_STATE = "layoout_state";
    private Parcelable savedRecyclerState;

    public void scrollToTop() {
        // post defers the scroll until after pending layout. The view can be destroyed before the
        // runnable runs, since onDestroyView nulls the field, so it checks again inside.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                if (getRecyclerView() != null) {
                    getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        this.recyclerView = recyclerView;
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(getRecyclerView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving is skipped when there is no view or no layout manager, for example after
        // onDestroyView.
        if (getRecyclerView() != null && getLayoutManager() != null) {
            outState.putParcelable(LAYOUT_STATE, getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Stays null when nothing was saved. Subclasses read it through getSavedRecyclerState.
            savedRecyclerState = savedInstanceState.getParcelable(LAYOUT_STATE);
        }
    }

    public Parcelable getSavedRecyclerState() {
        return savedRecyclerState;
    }

    /**
     * Empty hook, called once per view from onViewCreated.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected RecyclerView.Adapter getAdapter() {
        return getRecyclerView().getAdapter();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return getRecyclerView().getLayoutManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view from being held while the fragment lives
        // on without a view.
        recyclerView = null;
    }
}

/*
 * Builds a fragment whose entire view is a RecyclerView assembled from subclass hooks.
 * onCreateView obtains the list, lets the subclass customize it, and installs the adapter and
 * layout manager from the two abstract factories. It then applies the optional animator, touch
 * listeners and decorations, skipping any whose hook returns null. The created list is kept in a
 * field, so the public accessors work only after onCreateView has run.
 */
package com.fenbevex.newsapps.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerViewFragment extends Fragment {

    private static final DefaultItemAnimator DEFAULT_ANIMATOR = new DefaultItemAnimator();

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getRecyclerView is a factory: by default it makes a new RecyclerView from the hosting
        // activity on every call, so this stored instance is the one the accessors below use.
        recyclerView = getRecyclerView();
        customizeRecyclerView(recyclerView);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager());

        RecyclerView.ItemAnimator itemAnimator = itemAnimator();
        List<RecyclerView.OnItemTouchListener> itemTouchListeners = itemTouchListeners();
        List<RecyclerView.ItemDecoration> itemDecorators = itemDecorators();

        // A null from the hook leaves the RecyclerView's own default animator in place rather than
        // clearing it.
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }

        // The touch-listener and decoration hooks both return null by default, so nothing is added
        // unless a subclass overrides them; an empty list adds nothing either.
        if (itemTouchListeners != null) {
            addOnItemTouchListeners(itemTouchListeners);
        }

        if (itemDecorators != null) {
            addOnItemDecorations(itemDecorators);
        }

        return recyclerView;
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Dereferences both the field and the adapter, so it needs onCreateView to have run and
     * createAdapter to have returned a non-null adapter.
     */
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    protected RecyclerView getRecyclerView() {
        return new RecyclerView(getActivity());
    }

    protected void customizeRecyclerView(RecyclerView recyclerView) {
        // Override for sub-class customization
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected RecyclerView.ItemAnimator itemAnimator() {
        return null;
    }

    protected List<RecyclerView.OnItemTouchListener> itemTouchListeners() {
        return null;
    }

    protected List<RecyclerView.ItemDecoration> itemDecorators() {
        return null;
    }

    private void addOnItemTouchListeners(List<RecyclerView.OnItemTouchListener> itemTouchListeners) {
        for (RecyclerView.OnItemTouchListener listener : itemTouchListeners) {
            recyclerView.addOnItemTouchListener(listener);
        }
    }

    private void addOnItemDecorations(List<RecyclerView.ItemDecoration> itemDecorations) {
        for (RecyclerView.ItemDecoration decoration : itemDecorations) {
            recyclerView.addItemDecoration(decoration);
        }
    }

}

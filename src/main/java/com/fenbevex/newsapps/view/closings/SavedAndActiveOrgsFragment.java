/*
 * Shows closings items and saved organizations in the base fragment's swipe-refresh list and
 * forwards each row action and pull-to-refresh to a Delegate. The delegate is the host context,
 * taken in onAttach if it implements Delegate. Otherwise it stays null and events are dropped.
 * Callers push data with setClosingsItems and setSavedOrgs and then call refresh, because the
 * setters alone do not notify the adapter.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment;

import java.util.List;
import java.util.Set;

public class SavedAndActiveOrgsFragment extends SwipeRefreshFragment
    implements ClosingsItemAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Each callback passes this fragment, so one host can tell several fragments apart. The
	 * adapter's row position is not passed on.
	 */
	public interface Delegate {
		void showMenuForItem(SavedAndActiveOrgsFragment fragment, View v, ClosingsItem item);
		void addOrganizationClicked(SavedAndActiveOrgsFragment fragment, View v);
		void addActiveClosing(SavedAndActiveOrgsFragment fragment, View v,
				ClosingsItem item);
		void searchButtonClicked(SavedAndActiveOrgsFragment fragment, View v);
		void refreshed(SavedAndActiveOrgsFragment fragment);
	}

	private Delegate delegate;
	private ClosingsItemAdapter adapter;

	@Override
	public void onAttach(Context context) {
		try {
			// A host that does not implement Delegate leaves delegate null, and every forwarding
			// method checks for null.
			delegate = (Delegate) context;
		} catch (ClassCastException cce) {
            /* No-op */
		}
		super.onAttach(context);
	}

	/**
	 * adapter is only created in onCreate, so this and setSavedOrgs throw if called before it.
	 */
	public void setClosingsItems(List<ClosingsItem> items) {
		adapter.setClosingItems(items);
	}

	public void setSavedOrgs(Set<Organization> orgs) {
		adapter.setSavedOrgs(orgs);
	}

	/**
	 * Redraws every row; call after the setters so the list shows new data.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Made once per instance, so data pushed through the setters stays with the same adapter.
		if (adapter == null) {
			adapter = new ClosingsItemAdapter();
			adapter.setCallback(this);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The swipe layout and recycler come from the base fragment, which is why they are wired
		// here once the view exists.
		getSwipeRefreshLayout().setOnRefreshListener(this);
		// change the swipe refresh background to match our background color
		getSwipeRefreshLayout().setBackgroundColor(
		    ContextCompat.getColor(getContext(), R.color.feed_background_color));
		getRecyclerView().setAdapter(adapter);
		getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showMenuForItem(View anchorView, int position, ClosingsItem item) {
		if (delegate != null) {
			delegate.showMenuForItem(this, anchorView, item);
		}
	}

	@Override
	public void addOrganizationClicked(View v) {
		if (delegate != null) {
			delegate.addOrganizationClicked(this, v);
		}
	}

	@Override
	public void addActiveClosing(View v, int position, ClosingsItem item) {
		if (delegate != null) {
			delegate.addActiveClosing(this, v, item);
		}
	}

	@Override
	public void searchButtonClicked(View v) {
		if (delegate != null) {
			delegate.searchButtonClicked(this, v);
		}
	}

	@Override
	public void onRefresh() {
		if (delegate != null) {
			delegate.refreshed(this);
		}
	}
}

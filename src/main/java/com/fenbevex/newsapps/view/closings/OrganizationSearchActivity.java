/*
 * Lists closings items or organizations in a searchable RecyclerView and lets the user save an
 * organization from a row, handing the data work to the injected presenter. Static factory methods
 * build the launching Intent. Its extras choose the search set and whether rows show an add
 * button. onCreate reads them once, wires the adapter and passes the search set to the presenter
 * before calling create. The presenter drives the screen back through the view methods
 * (showAllOrgs, showResults, addedOrganization, setRefreshing, showPremiumPrompt), while
 * search-box events and add-button taps flow forward to it, as do resume and pause.
 */
package com.fenbevex.newsapps.view.closings;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class OrganizationSearchActivity extends BaseActivity
    implements OrgSearchContract.View, SearchView.OnCloseListener,
    SearchView.OnQueryTextListener, ClosingsItemAdapter.Callback {

	/**
	 * Values for the SEARCH_SET extra. isActiveClosingsSearchSet compares them case-insensitively,
	 * and onCreate treats a missing value as ORG_SEARCH.
	 */
	public static final String ACTIVE_CLOSINGS_SEARCH = "active_closings";
	public static final String ORG_SEARCH = "org_search";
	private static final String SEARCH_SET = "search_set";
	private static final String SHOW_ADD_BUTTONS = "show_add_buttons";

	/**
	 * Active-closings list with an add button on each row; the next factory is the same list
	 * without the buttons.
	 */
	public static final Intent activeClosingsSearch(final Context c) {
		Intent i = new Intent(c, OrganizationSearchActivity.class);
		i.putExtra(SEARCH_SET, ACTIVE_CLOSINGS_SEARCH);
		i.putExtra(SHOW_ADD_BUTTONS, true);
		return i;
	}

	public static final Intent activeClosingsSearchWithoutAdd(final Context c) {
		Intent i = new Intent(c, OrganizationSearchActivity.class);
		i.putExtra(SEARCH_SET, ACTIVE_CLOSINGS_SEARCH);
		i.putExtra(SHOW_ADD_BUTTONS, false);
		return i;
	}

	/**
	 * f decides whether rows show the add button.
	 */
	public static final Intent orgsSearch(final Context c, final boolean f) {
		Intent i = new Intent(c, OrganizationSearchActivity.class);
		i.putExtra(SEARCH_SET, ORG_SEARCH);
		i.putExtra(SHOW_ADD_BUTTONS, f);
		return i;
	}

	/**
	 * Returns false when there is no intent or the extra is absent, so the true default below only
	 * applies when the extra exists but holds no boolean value.
	 */
	private boolean showAddButtons() {
		if (getIntent() == null || !getIntent().hasExtra(SHOW_ADD_BUTTONS)) {
			return false;
		}
		return getIntent().getBooleanExtra(SHOW_ADD_BUTTONS, true);
	}

	/**
	 * Returns the raw extra, null when absent; unlike the searchSet field it has no ORG_SEARCH
	 * fallback.
	 */
	private String getSearchSet() {
		Intent intent = getIntent();
		return intent != null ? intent.getStringExtra(SEARCH_SET) : null;
    }

    @BindView(R.id.org_swipe)
	SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.org_recycler)
	RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set through injectionForSubclass and used in onCreate by presenter.setView.
     */
    @Inject
	OrgSearchPresenter presenter;
	private ClosingsItemAdapter adapter;
    /**
     * Not null after onCreate because it falls back to ORG_SEARCH, so isActiveClosingsSearchSet
     * can call equalsIgnoreCase on it directly.
     */
    private String searchSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_org_search);

		// The swipe layout, recycler and toolbar fields stay null until this bind, so it must come
		// before they are used below.
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent != null) {
			searchSet = intent.getStringExtra(SEARCH_SET);
		}
		if (searchSet == null) {
			searchSet = ORG_SEARCH;
		}

		// The adapter is made once per instance, and the add-button flag is fixed when it is made.
		if (adapter == null) {
			adapter = new ClosingsItemAdapter();
			adapter.setCallback(this);
			adapter.setShowAddButton(showAddButtons());
		}

        if (isActiveClosingsSearchSet()) {
            setTitle("Active Closings");
        } else {
            setTitle("All Organizations");
        }
		// Turns off the pull gesture only; setRefreshing can still show the spinner.
		swipeRefreshLayout.setEnabled(false);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The presenter receives the view and the raw search-set extra before create() starts it.
		presenter.setView(this);
		presenter.setSearchSet(getSearchSet());
		presenter.create();
    }

	private boolean isActiveClosingsSearchSet() {
		return searchSet.equalsIgnoreCase(ACTIVE_CLOSINGS_SEARCH);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.org_search_menu, menu);

        // The searchable info is looked up for this activity's own component and attached to the
        // SearchView.
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();

        // Enable the search submit button
        searchView.setSubmitButtonEnabled(true);

        // Set the hint of the search box
        searchView.setQueryHint("Search");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Watch for when user clicks on the close icon
        searchView.setOnCloseListener(this);

        // Watch for the user entering text
        searchView.setOnQueryTextListener(this);

		EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);

		// Change the search view icons color to white
		ImageView searchIconView = searchView.findViewById(R.id.search_go_btn);
		// SRC_ATOP keeps each icon's shape and replaces its color with white; the same tint goes
		// on the go, search and close buttons.
		searchIconView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

		ImageView searchButton = searchView.findViewById(R.id.search_button);
		searchButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
		closeButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

		int color = ContextCompat.getColor(this, R.color.light_gray_text_color);
		EditText searchText = searchView.findViewById(R.id.search_src_text);
		searchText.setHintTextColor(color);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The search action only appears once the adapter has rows. The invalidateOptionsMenu
        // calls after data updates re-run this check.
        MenuItem item = menu.findItem(R.id.search);
        item.setVisible(adapter != null && adapter.getItemCount() > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	public void error(Exception e) {
	}

    @Override
    public void addedOrganization(final int pos, Set<Organization> orgs) {
        adapter.setSavedOrgs(orgs);
        adapter.notifyItemChanged(pos);

		invalidateOptionsMenu();
    }

	@Override
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

    @Override
    public void setRefreshing(final boolean refreshing) {
		// View.post may be called from any thread and runs the change on the UI thread.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(refreshing);
			}
		});
    }

    @Override
    public void showAllOrgs(Set<Organization> savedOrgs, List<ClosingsItem> orgs) {
		adapter.setSavedOrgs(savedOrgs);
		adapter.setClosingItems(orgs);
		adapter.notifyDataSetChanged();

		invalidateOptionsMenu();
    }

	@Override
	public void showResults(Set<Organization> savedOrgs, List<ClosingsItem> orgs) {
		adapter.setSavedOrgs(savedOrgs);
		adapter.setClosingItems(orgs);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onClose() {
		presenter.closedSearch();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning true marks the submit as handled, so the SearchView does not fire its default
		// search action.
		presenter.search(query);
		dismissKeyboard();
		return true;
	}

	/**
	 * Hides the soft keyboard using the window token of the view that currently has focus.
	 */
	private void dismissKeyboard() {
		View focus = getCurrentFocus();
		IBinder ibinder = focus.getWindowToken();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(ibinder, 0);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Do nothing
		return false;
	}

	@Override
	public void addOrganizationClicked(View v) {
		/* No-op */
	}

	@Override
	public void searchButtonClicked(View v) {
		/* No-op */
	}

	@Override
	public void addActiveClosing(View v, int position, ClosingsItem item) {
		if (item instanceof OrgStatusClosingItem) {
			Organization org = ((OrgStatusClosingItem) item).getOrganization();
			presenter.addOrganization(position, org);
		}
	}

	@Override
	public void showMenuForItem(View anchorView, int position, ClosingsItem item) {
	}

	/**
	 * The prompt currently on screen. The dismiss listener sets it back to null.
	 */
	private DialogPlus dialogPlus;

	private void dismissDialog() {
		if (dialogPlus != null && dialogPlus.isShowing()) {
			dialogPlus.dismiss();
		}
	}

	@Override
	public void showPremiumPrompt() {
		// Any prompt already showing is dismissed first, so at most one is open at a time.
		if (dialogPlus != null && dialogPlus.isShowing()) {
			dialogPlus.dismiss();
		}

		dialogPlus = PremiumPromptHolder.show(this, alertOnClickListener, new OnDismissListener() {
			@Override
			public void onDismiss(DialogPlus dialog) {
				dialogPlus = null;
			}
		});
	}

	@Override
	public void openPurchasePage() {
		openNoAdsInAppPurchaseActivity();
	}

	/**
	 * Both prompt buttons share this listener, which picks the action by view id. No-thanks
	 * dismisses the prompt, and go-premium calls the presenter without dismissing it.
	 */
	private final View.OnClickListener alertOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.go_premium_button:
					presenter.goPremium();
					break;
				case R.id.no_thanks_button:
					dismissDialog();
					break;
			}
		}
	};
}

/*
 * School-closings screen: onCreate wires the toolbar, swipe-to-refresh and a RecyclerView backed
 * by ClosingsItemAdapter, then hands itself to the injected ClosingsPresenter and forwards
 * lifecycle, refresh and user actions to it. The presenter answers through the
 * ClosingsContract.View methods: render pushes a whole ViewState into the adapter, and the others
 * show toasts, the premium prompt or other screens. The activity is also the adapter's Callback,
 * turning row buttons and item menus into presenter calls. presenter must already be injected when
 * onCreate reaches setView.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import javax.inject.Inject;

public class ClosingsActivity extends BaseActivity
    implements ClosingsContract.View, ClosingsItemAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Item ids for the saved-organization popup menu; its click handler switches on them.
	 */
	private static final int MENU_NOTIFICATIONS = 1;
	private static final int MENU_REMOVE = 2;

	@Inject
	ClosingsPresenter presenter;

	private SwipeRefreshLayout swipeRefreshLayout;
	private View loginButton;
	private ClosingsItemAdapter adapter;
	private DialogPlus dialogPlus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_closings);

		Toolbar toolbar = findViewById(R.id.toolbar);
		swipeRefreshLayout = findViewById(R.id.org_swipe);
		RecyclerView recyclerView = findViewById(R.id.org_recycler);
		loginButton = findViewById(R.id.closings_login_button);
		loginButton.setOnClickListener(v -> startActivity(new Intent(this, ClosingsLoginActivity.class)));

		adapter = new ClosingsItemAdapter();
		adapter.setCallback(this);

		setTitle("School Closings");
		swipeRefreshLayout.setOnRefreshListener(this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The view is set before create, so any render or error that create triggers already has a
		// target.
		presenter.setView(this);
		presenter.create();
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
	protected void onPause() {
		super.onPause();
		// Closes an open premium prompt before the presenter pauses, so the dialog does not
		// outlive the visible screen.
		dismissDialog();
		presenter.pause();
	}

	@Override
	public void onRefresh() {
		presenter.refresh();
	}

	//==============================================================================================
	// View Callbacks
	//==============================================================================================

	@Override
	public void setRefreshing(final boolean refreshing) {
		// Deferred with post so the change runs on the UI thread after pending layout, which lets
		// a call made while the screen is still being set up show the spinner.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(refreshing);
			}
		});
	}

	@Override
	public void render(ClosingsContract.ViewState viewState) {
		// The login button shows only while the state has no session.
		loginButton.setVisibility(viewState.getSession() == null ? View.VISIBLE : View.GONE);
		adapter.setSavedOrgs(viewState.savedOrgs());
		adapter.setClosingItems(viewState.getClosingItems());
		// The adapter is not told which rows changed, so every row is redrawn after both lists are
		// replaced.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void error(Exception e) {
		e.printStackTrace();
		showToast("There was a problem loading the closings.");
	}

	@Override
	public void openOrgSearch(boolean showAddButtons) {
		startActivity(OrganizationSearchActivity.orgsSearch(this, showAddButtons));
	}

	@Override
	public void showPremiumPrompt() {
		// Closes the old prompt before a new one opens; the dismiss listener clears the field so
		// dismissDialog never acts on a finished dialog.
		dismissDialog();

		dialogPlus = PremiumPromptHolder.show(this, alertOnClickListener, new OnDismissListener() {
			@Override
			public void onDismiss(DialogPlus dialog) {
				dialogPlus = null;
			}
		});
	}

	@Override
	public void openPurchasePage() {
		dismissDialog();
		// The prompt is closed first so it is not left over the purchase flow.
		openPurchaseDiscontinuedClosings();
	}

	private void dismissDialog() {
		// isShowing guards a dialog that has already closed but whose field is still set.
		if (dialogPlus != null && dialogPlus.isShowing()) {
			dialogPlus.dismiss();
		}
	}

	/**
	 * Shared by the prompt's buttons: Go premium leaves the decision to the presenter, No thanks
	 * only closes the dialog, and any other id does nothing.
	 */
	private final View.OnClickListener alertOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.go_premium_button:
					presenter.goPremiumClicked();
					break;
				case R.id.no_thanks_button:
					dismissDialog();
					break;
			}
		}
	};

	//==============================================================================================
	// Adapter Callbacks
	//==============================================================================================

	@Override
	public void addActiveClosing(View v, int position, ClosingsItem item) {
		// Only organization-status rows carry an Organization to add; other item types are
		// ignored.
		if (item instanceof OrgStatusClosingItem) {
			presenter.addOrganization(((OrgStatusClosingItem) item).getOrganization());
		}
	}

	@Override
	public void searchButtonClicked(View v) {
		startActivity(OrganizationSearchActivity.activeClosingsSearch(this));
	}

	@Override
	public void addOrganizationClicked(View v) {
		presenter.searchOrgs();
	}

	@Override
	public void showMenuForItem(View anchorView, int position, ClosingsItem item) {
		// The menu applies only to saved organizations; other rows get none.
		if (!(item instanceof SavedClosingsItem)) {
			return;
		}
		final SavedClosingsItem savedItem = (SavedClosingsItem) item;
		final Organization org = savedItem.getOrganization();

		PopupMenu popupMenu = new PopupMenu(this, anchorView);
		Menu menu = popupMenu.getMenu();
		// The label reflects the item's notification flag when the menu opens, and the click reads
		// the same flag to choose between removing and adding the notification.
		menu.add(Menu.NONE, MENU_NOTIFICATIONS, Menu.NONE,
				savedItem.isNotified() ? "Turn off notifications" : "Turn on notifications");
		menu.add(Menu.NONE, MENU_REMOVE, Menu.NONE, "Remove");
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case MENU_NOTIFICATIONS:
						if (savedItem.isNotified()) presenter.removeNotification(org);
						else presenter.addNotification(org);
						return true;
					case MENU_REMOVE:
						presenter.removeOrganization(org);
						return true;
				}
				// Unknown ids report the click as not handled.
				return false;
			}
		});
		popupMenu.show();
	}
}

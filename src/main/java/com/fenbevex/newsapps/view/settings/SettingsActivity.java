/*
 * Hosts the settings screen. It finds the SettingsFragment declared in its layout and registers
 * itself as that fragment's delegate and event listener. It then forwards row clicks, switch
 * changes and picked quiet-time hours to the injected SettingsPresenter. The presenter answers
 * through the view-contract callbacks: each one hands the fragment a new list of groups and then
 * names the rows to insert, remove or refresh. A click is dispatched by comparing the row's text,
 * ignoring case, against fixed labels and against a purchase title read from the app
 * configuration.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;
import com.fenbevex.newsapps.utils.EmailFeedback;
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity implements SettingsViewContract.View, SettingsFragment.Delegate, SettingsFragment.EventListener {

    @Inject SettingsPresenter settingsPresenter;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets are left unlocked.
        if (!isTablet())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings_layout);
        ButterKnife.bind(this);

        // The fragment comes from the inflated layout, so this lookup must follow setContentView.
        // A fragment of another type fails at the cast, and a missing one fails at setDelegate.
        if(settingsFragment == null) {
            FragmentManager settingsFm = getSupportFragmentManager();
            settingsFragment = (SettingsFragment) settingsFm.findFragmentById(R.id.settings_fragment);
            settingsFragment.setDelegate(this);
            settingsFragment.addEventListener(this);
        }

        settingsPresenter.setHasPlayServices(GooglePlayServicesAvailability.hasPlayServices(this));
        settingsPresenter.setView(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment shows a loading state until gotGroups turns it off and hands over the
        // loaded groups.
        settingsFragment.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsPresenter.resume();
        // Sections are requested again on every resume, not only after creation.
        settingsPresenter.loadSections();
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    public void clickedSettingsRow(View view, SettingsItem settingsItem) {
        // Clicks on any row type other than TextViewRowItem are ignored, and the row text alone
        // decides the action.
        if(settingsItem instanceof TextViewRowItem) {
            String rowText = ((TextViewRowItem)settingsItem).getRowText();
            openSettingsOption(rowText);
        }
    }

    @Override
    public void pushTagValueChanged(SettingsFragment settingsFragment, String tagText, boolean newValue) {
        settingsPresenter.newValueForTag(tagText,newValue);
    }

    @Override
    public void pushNotificationValueChanged(SettingsFragment settingsFragment, boolean newValue) {
        settingsPresenter.pushNotificationValueChanged(newValue);
    }

    @Override
    public void quietTimeValueChanged(SettingsFragment settingsFragment, boolean newValue) {
        settingsPresenter.quietTimeValueChanged(newValue);
    }

    @Override
    public void selectedStartTime(SettingsFragment settingsFragment, String time, int rowPosition) {
        settingsPresenter.updatedStartTimeToHour(time);
        // After the presenter stores the hour, the row at rowPosition is redrawn so it shows the
        // new value.
        this.settingsFragment.updateRow(rowPosition);
    }

    @Override
    public void selectedEndTime(SettingsFragment settingsFragment, String time, int rowPosition) {
        settingsPresenter.updatedEndTimeToHour(time);
        this.settingsFragment.updateRow(rowPosition);
    }

    @Override
    public void signOut(SettingsFragment fragment) {

    }

    @Override
    public void checkForItemChanged(SettingsFragment fragment, SwitchRowItem row, boolean value) {
        row.getText();
        settingsPresenter.checkForRowChanged(row,value);
    }

    @Override
    public void addedQuietTimeRow(List<SettingsGroup> groups, int position) {
        // The new groups are handed over before the insert notice, so the fragment's data already
        // contains the row at position when it is told about it.
        settingsFragment.setSettingsGroups(groups);
        settingsFragment.addedRow(position);
    }

    @Override
    public void removedQuietTimeRow(List<SettingsGroup> groups, int position) {
        // The ordering matches insertion: the groups without the row are set before the removal at
        // position is announced.
        settingsFragment.setSettingsGroups(groups);
        settingsFragment.removedRow(position);
    }

    @Override
    public void refreshPushNotifications(List<SettingsGroup> groups, List<Integer> positionsToRefresh) {
        settingsFragment.setSettingsGroups(groups);
        settingsFragment.updateRows(positionsToRefresh);
    }

    @Override
    public void gotGroups(List<SettingsGroup> settingsGroups) {
        // Clears the loading state set in onCreate and shows the loaded groups.
        settingsFragment.setRefreshing(false);
        settingsFragment.setSettingsGroups(settingsGroups);
    }

    @Override
    public void openPurchasePageForSKUAndType(String sku, String type) {
        openPurchaseActivityWithSkuAndProductType(sku,type);
    }

    @Override
    public void openNoAdsPurchaseActivity() {
        openNoAdsInAppPurchaseActivity();
    }

    @Override
    public void refreshAccountSection(List<SettingsGroup> settingsGroups) {
        settingsFragment.refreshAccountGroup(settingsGroups);
    }

    @Override
    public void refreshPushSection() {
        settingsFragment.refreshPushGroup();
    }

    @Override
    public void showLoginPrompt() {
        openLoginPromptActivity();
    }

    @Override
    public void refresh() {
        settingsFragment.refresh();
    }

    /**
     * Compares the clicked row text with each label in turn, ignoring case, and runs the first
     * match; text that matches none does nothing. For example, a row reading "sign out" logs out
     * through the presenter and then clears the stored user email.
     */
    protected void openSettingsOption(String option) {
        if (option.equalsIgnoreCase("Create account")) {
            openCreateAccount();
        } else if (option.equalsIgnoreCase("Sign in")) {
            openSignIn();
        } else if (option.equalsIgnoreCase("Manage account")) {
            openManageAccount();
        } else if (option.equalsIgnoreCase("Sign out")) {
            settingsPresenter.logout();
            Utils.setUsersEmail(this, "");
        } else if (option.equalsIgnoreCase("Version")) {
            showVersionDialog();
        } else if (option.equalsIgnoreCase(getPurchaseTitle())) {
            removeAdsRowPressed();
        } else if (option.equalsIgnoreCase("FAQ")) {
            openHelp();
        } else if (option.equalsIgnoreCase("Contact Support")) {
            EmailFeedback.Factory.openEmailFeedback(this);
        } else if (option.equalsIgnoreCase("Terms of Use")) {
            openTermsOfUse();
        } else if (option.equalsIgnoreCase("Do Not Sell My Info")) {
        } else if (option.equalsIgnoreCase("Check skus")) {
            showSkuDialog();
        } else if (option.equalsIgnoreCase("Push Notifications")) {
            openPushNotificationSettings();
        }
    }

    /**
     * Walks from the configuration to the in-app purchase to the purchase card and returns the
     * card title, or an empty string if any link or the title is null. A title of "Premium
     * Subscription" in any case becomes "Premium Subscription discontinued", so the purchase
     * branch only matches a row that carries the longer label.
     */
    private String getPurchaseTitle() {
        String purchaseTitle = "";
        Configuration configuration = NewsAppConfiguration.getConfiguration();
        if (configuration != null) {
            InAppPurchase inAppPurchase = configuration.getInAppPurchase();
            if (inAppPurchase != null) {
                PurchaseCard purchaseCard = inAppPurchase.getPurchaseCard();
                if (purchaseCard != null) {
                    purchaseTitle = purchaseCard.getTitle();
                }
            }
        }

        if (purchaseTitle == null) {
            purchaseTitle = "";
        }

        if (purchaseTitle.equalsIgnoreCase("Premium Subscription")) {
            purchaseTitle = "Premium Subscription discontinued";
        }

        return purchaseTitle;
    }

    /**
     * Protected hook for the purchase row that hands the purchase flow to the presenter.
     */
    protected void removeAdsRowPressed() {
        settingsPresenter.openPurchasePage();
    }

}

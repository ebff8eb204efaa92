/*
 * Loads the settings rows as an RxJava Single and gives the groups to the view, keeping each
 * subscription so pause can dispose of it. Row changes go through checkForRowChanged. A logged-out
 * autoplay change is held back while the user logs in; any other change goes to the inherited
 * checkForItemChanged. Either way the rows are then reloaded. resume replays a held change once a
 * session exists. logout chains sign-out, the no-ads check and a reload into one Single.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenterImpl;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * SettingsActivity's presenter. The settings tab presenter already writes the autoplay choice, push tags, quiet time
 * and push on/off; this one adds what SettingsActivity's view needs: it shows the rows, asks for a login before
 * autoplay is changed by a logged-out user (and applies it on return once logged in) and refreshes after sign-out.
 */
public class SettingsPresenter extends SettingsTabPresenterImpl implements SettingsViewContract.Presenter {

    private SettingsViewContract.View view;
    private SettingsRepository settingsRepository;
    private IUserhubManager userHubManager;
    private NoAdsManager noAdsManager;
    /**
     * Every Single subscribed in showSettings is kept here until pause disposes of them all and
     * empties the list.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Held state for an autoplay change made while logged out. resume replays autoplayItem with
     * newValue while this flag is still set and a session now exists.
     */
    private boolean isLoggingInForAutoplay;
    private SwitchRowItem autoplayItem;
    private boolean newValue;

    @Inject
    public SettingsPresenter(SettingsRepository settingsRepository,
                             IUserhubManager userHubManager,
                             AnalyticsService analyticsService,
                             Userhub userhub,
                             SharedPreferences sharedPreferences,
                             NoAdsManager noAdsManager) {
        // The parent receives its own references to the shared collaborators; this class keeps
        // three of them for its own calls.
        super("Settings", analyticsService, userHubManager, settingsRepository, sharedPreferences, noAdsManager);
        this.settingsRepository = settingsRepository;
        this.userHubManager = userHubManager;
        this.noAdsManager = noAdsManager;
    }

    @Override
    public void setView(SettingsViewContract.View view) {
        this.view = view;
    }

    @Override
    public void loadSections() {
        showSettings(settingsRepository.loadSettings());
    }

    private void showSettings(Single<SettingsRepository.Response> settings) {
        // The view may be gone by the time the Single emits, so results are dropped when view is
        // null. Errors are ignored, and the rows stay as they were.
        subscriptions.add(settings.subscribe(response -> {
            if (view != null) {
                view.gotGroups(response.groups());
                view.refresh();
            }
        }, throwable -> { }));
    }

    @Override
    public void logout() {
        // Each step starts only after the previous one emits, so the rows reload only when both
        // the logout and the no-ads check succeed. A failure at any step skips the reload.
        showSettings(userHubManager.logoutUser()
                .flatMap(session -> noAdsManager.checkNoAdsConstant())
                .flatMap(noAdsResponse -> settingsRepository.loadSettings()));
    }

    @Override
    public void updatedStartTimeToHour(String hour) {
        setStartHour(hour);
    }

    @Override
    public void updatedEndTimeToHour(String hour) {
        setEndHour(hour);
    }

    @Override
    public void newValueForTag(String tag, boolean checked) {
        pushTagSubscriptionChanged(tag, checked);
    }

    @Override
    public void pushNotificationValueChanged(boolean checked) {
        pushNotificationSettingChanged(checked);
    }

    @Override
    public void checkForRowChanged(SwitchRowItem item, boolean newValue) {
        // The autoplay row is matched by its exact display text. A logged-out user who changes it
        // gets a login prompt and the change is held. Any other row, or a logged-in user, applies
        // the change at once.
        if (item.getText().equals("Autoplay enabled") && userHubManager.getCurrentSession() == null) {
            this.autoplayItem = item;
            this.newValue = newValue;
            this.isLoggingInForAutoplay = true;
            view.showLoginPrompt();
        } else {
            this.isLoggingInForAutoplay = false;
            checkForItemChanged(item, newValue);
        }
        // Reloads the rows in both branches, after the change has either been passed on or held.
        loadSections();
    }

    @Override
    public void openPurchasePage() {
        view.openNoAdsPurchaseActivity();
    }

    @Override
    public void resume() {
        // Replays through checkForRowChanged. With a session now present, it takes the else
        // branch, which clears the flag and applies the held value, so the replay happens only
        // once.
        if (isLoggingInForAutoplay && userHubManager.getCurrentSession() != null) {
            checkForRowChanged(autoplayItem, newValue);
        }
    }

    @Override
    public void pause() {
        // Disposing stops pending loads from reaching the view. The list is then emptied so later
        // loads start a new set.
        for (Disposable disposable : subscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        subscriptions.clear();
    }
}

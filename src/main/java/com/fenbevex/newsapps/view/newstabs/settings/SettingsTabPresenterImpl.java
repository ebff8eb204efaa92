/*
 * Keeps the settings tab in step with the push service and the settings repository. Each user
 * change is first applied to the Airship push manager or channel, then sent to the repository,
 * whose reloaded item list replaces currentItems. Toggling autoplay needs a signed-in session:
 * without one the row and value are parked in fields, a login prompt is shown, and nowInView
 * replays the change once a session exists. Disposables from checkForItemChanged are kept in
 * subscriptions, so movedAwayFromView can cancel those requests.
 */
package com.fenbevex.newsapps.view.newstabs.settings;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepositoryImpl;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;
import com.fenbevex.newsapps.view.newstabs.Tab;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SettingsTabPresenterImpl extends SettingsTabPresenter {

    private NewsTabsContract.View view;
    private Tab tab;
    private SettingsRepository settingsRepository;
    private IUserhubManager userHubManager;
    /**
     * Only the requests started by checkForItemChanged are added here, so only those are cancelled
     * by unsubscribe.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    private UserhubSession currentSession;
    private SharedPreferences sharedPreferences;
    private List<SettingsItem> currentItems;
    /**
     * Together with autoplayItem and newValue, this holds an autoplay toggle made while signed
     * out; nowInView replays it once a session exists.
     */
    private boolean isLoggingInForAutoplay;
    private SwitchRowItem autoplayItem;
    private boolean newValue;
    /**
     * Parses hour labels such as "9 PM". With no date part, the result falls on 1 January 1970 at
     * 21:00 local time, so only the hour carries meaning.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h a");
    private AnalyticsService analyticsService;
    /**
     * Category under which autoplay opt-in and opt-out events are logged.
     */
    private final String VIDEO_ANALYTICS_CATEGORY = "Video";
    private NoAdsManager noAdsManager;

    /**
     * Only stores collaborators; nothing is loaded until nowInView or a user action reaches the
     * repository.
     */
    public SettingsTabPresenterImpl(String url,
                                    AnalyticsService analyticsService,
                                    IUserhubManager userHubManager,
                                    SettingsRepository settingsRepository,
                                    SharedPreferences sharedPreferences,
                                    NoAdsManager noAdsManager) {
        this.settingsRepository = settingsRepository;
        this.userHubManager = userHubManager;
        this.sharedPreferences = sharedPreferences;
        this.analyticsService = analyticsService;
        this.noAdsManager = noAdsManager;
    }

    /**
     * Asks the repository for the current settings and, when they arrive, replaces currentItems
     * with the flat list of all items in the response.
     */
    public void loadCurrentData() {
        Disposable disposable = settingsRepository.loadSettings()
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response response) throws Exception {
                        SettingsTabPresenterImpl.this.currentItems = response.allItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * On return to the tab, this replays a parked autoplay toggle if the user has since signed in.
     * Otherwise, including when the user is still signed out, it only reloads settings.
     * checkForItemChanged clears the parked flag once a session exists, so the replay happens
     * once.
     */
    public void nowInView() {
        if (isLoggingInForAutoplay && userHubManager.getCurrentSession() != null) {
            checkForItemChanged(autoplayItem, newValue);
        } else {
            loadCurrentData();
        }
    }

    public void movedAwayFromView() {
        unsubscribe();
    }

    /**
     * Disposes each tracked request that is still live. The list is not emptied, so disposed
     * entries stay and are skipped by the isDisposed check next time.
     */
    private void unsubscribe() {
        for (Disposable disposable : subscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Releases the view reference held by this presenter.
     */
    public void destroy() {
        view = null;
    }

    @Override
    public void setHasPlayServices(boolean hasPlayServices) {
        settingsRepository.setHasPlayServices(hasPlayServices);
    }

    @Override
    public void quietTimeValueChanged(final boolean value) {
        PushManager pushManager = UAirship.shared().getPushManager();
        pushManager.setQuietTimeEnabled(value);
        Disposable disposable = settingsRepository.quietTimeValueChanged(value)
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response response) throws Exception {
                        int insertAt;
                        if (value) {
                            insertAt = SettingsTabPresenterImpl.this.indexOfItemType(response.allItems(), 4);
                        } else {
                            insertAt = SettingsTabPresenterImpl.this.indexOfItemType(SettingsTabPresenterImpl.this.currentItems,
                                    4);
                        }

                        SettingsTabPresenterImpl.this.currentItems = response.allItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void pushNotificationSettingChanged(final boolean newValue) {
        PushManager pushManager = UAirship.shared().getPushManager();
        pushManager.setUserNotificationsEnabled(newValue);
        Disposable disposable = settingsRepository.pushNotificationSettingChanged(newValue)
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response response) throws Exception {
                        List<SettingsItem> itemsToInsert = new ArrayList<>();
                        List<SettingsGroup> groups = response.groups();

                        for (SettingsGroup group : groups) {
                            List<SettingsItem> settingsItems = group.getItems();
                            int size = settingsItems.size();

                            for (int i = 0; i < settingsItems.size(); i++) {
                                SettingsItem item = settingsItems.get(i);
                            }
                        }

                        SettingsTabPresenterImpl.this.currentItems = response.allItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void pushTagSubscriptionChanged(String tag, boolean newValue) {
        AirshipChannel channel = UAirship.shared().getChannel();
        Set<String> tags = channel.getTags();

        if (newValue) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        channel.setTags(tags);
    }

    /**
     * Scans every item and returns the index of the last one whose type matches, or -1 if none
     * does. For example, types [1, 4, 2, 4] searched for 4 give 3.
     */
    private int indexOfItemType(List<SettingsItem> items, int type) {
        int index = -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                index = i;
            }
        }

        return index;
    }

    @Override
    public void setStartHour(String hourString) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Date[] intervals = pushManager.getQuietTimeInterval();
        Date date = null;
        try {
            date = simpleDateFormat.parse(hourString);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        if (date != null) {
            pushManager.setQuietTimeInterval(date, intervals[1]);
            loadCurrentData();
        }
    }

    @Override
    public void setEndHour(String hourString) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Date[] intervals = pushManager.getQuietTimeInterval();
        Date date = null;
        try {
            date = simpleDateFormat.parse(hourString);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        if (date != null) {
            pushManager.setQuietTimeInterval(intervals[0], date);
            loadCurrentData();
        }
    }

    @Override
    public void checkForItemChanged(final SwitchRowItem item,
                                    final boolean newValue) {

            final String text = item.getText();
            final UserhubSession currentSession = userHubManager.getCurrentSession();
            // The match is exact and case-sensitive, so a row whose text differs in any character
            // falls through to the next check.
            if (text.equals("Autoplay enabled")) {
                if (currentSession == null) {
                    this.autoplayItem = item;
                    this.newValue = newValue;
                    this.isLoggingInForAutoplay = true;
                    view.showLoginPrompt();
                } else {
                    // Clearing the flag keeps nowInView from replaying the same toggle on each
                    // later return to the tab.
                    this.isLoggingInForAutoplay = false;
                    Disposable disposable = userHubManager.setAutoplayEnabled(currentSession, newValue)
                            .subscribe(new Consumer<UserhubResourcesResponse>() {
                                @Override
                                public void accept(UserhubResourcesResponse userhubResponse) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });

                    subscriptions.add(disposable);

                    // The local autoplay setting changes at once, without waiting for the server
                    // reply.
                    AutoplaySettings.get().setEnabled(newValue);

                    // false logs "Video Autoplay Opt-out" and true logs "Video Autoplay Opt-in",
                    // both under the Video category.
                    String action = null;
                    if (!newValue) {
                        action = "Video Autoplay Opt-out";
                    } else {
                        action = "Video Autoplay Opt-in";
                    }

                    analyticsService.logEvent(new HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, action));
                }
            } else if (currentSession != null && text.equals("Enabled off Wifi")) {
                AutoplaySettings.get().setEnabledOffWifi(newValue);
            }

        // This reload runs on every call, including the signed-out path that has just shown the
        // login prompt. Its success handler casts the repository to SettingsRepositoryImpl, so any
        // other SettingsRepository implementation makes that handler throw ClassCastException.
        Disposable disposable = settingsRepository.loadSettings()
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response response) throws Exception {
                        ((SettingsRepositoryImpl) settingsRepository).getAutoplayWifiItem();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        subscriptions.add(disposable);
    }

    @Override
    public void logout() {
        Disposable disposable = userHubManager.logoutUser()
                .flatMap(new Function<UserhubSession, Single<NoAdsResponse>>() {
                    @Override
                    public Single<NoAdsResponse> apply(UserhubSession userhubSession) throws Exception {
                        return noAdsManager.checkNoAdsConstant();
                    }
                })
                .flatMap(new Function<NoAdsResponse, Single<SettingsRepository.Response>>() {
                    @Override
                    public Single<SettingsRepository.Response> apply(NoAdsResponse noAdsResponse) throws Exception {
                        return settingsRepository.loadSettings();
                    }
                })
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response r) throws Exception {
                        SettingsTabPresenterImpl.this.currentItems = r.allItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}

package com.fenbevex.newsapps.view.settings;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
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
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class SettingsPresenter implements SettingsViewContract.Presenter {

    private static final String VIDEO_ANALYTICS_CATEGORY = "Video";

    private SettingsViewContract.View view;
    private SettingsRepository settingsRepository;
    private IUserhubManager userHubManager;
    private AnalyticsService analyticsService;
    private NoAdsManager noAdsManager;
    private List<Disposable> subscriptions = new ArrayList<>();
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h a", Locale.US);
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
        this.settingsRepository = settingsRepository;
        this.userHubManager = userHubManager;
        this.analyticsService = analyticsService;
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
        Disposable disposable = settings
                .subscribe(new Consumer<SettingsRepository.Response>() {
                    @Override
                    public void accept(SettingsRepository.Response response) throws Exception {
                        if (view != null) {
                            view.gotGroups(response.groups());
                            view.refresh();
                        }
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
        showSettings(userHubManager.logoutUser()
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
                }));
    }

    @Override
    public void updatedStartTimeToHour(String hour) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Date[] intervals = pushManager.getQuietTimeInterval();
        Date date = parseHour(hour);
        if (date != null && intervals != null) {
            pushManager.setQuietTimeInterval(date, intervals[1]);
        }
    }

    @Override
    public void updatedEndTimeToHour(String hour) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Date[] intervals = pushManager.getQuietTimeInterval();
        Date date = parseHour(hour);
        if (date != null && intervals != null) {
            pushManager.setQuietTimeInterval(intervals[0], date);
        }
    }

    private Date parseHour(String hour) {
        try {
            return simpleDateFormat.parse(hour);
        } catch (ParseException pe) {
            pe.printStackTrace();
            return null;
        }
    }

    @Override
    public void quietTimeValueChanged(boolean checked) {
        UAirship.shared().getPushManager().setQuietTimeEnabled(checked);
        showSettings(settingsRepository.quietTimeValueChanged(checked));
    }

    @Override
    public void newValueForTag(String tag, boolean checked) {
        AirshipChannel channel = UAirship.shared().getChannel();
        Set<String> tags = channel.getTags();

        if (checked) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        channel.setTags(tags);
    }

    @Override
    public void checkForRowChanged(SwitchRowItem item, boolean newValue) {
        String text = item.getText();
        UserhubSession currentSession = userHubManager.getCurrentSession();
        if (text.equals("Autoplay enabled")) {
            if (currentSession == null) {
                this.autoplayItem = item;
                this.newValue = newValue;
                this.isLoggingInForAutoplay = true;
                view.showLoginPrompt();
            } else {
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

                AutoplaySettings.get().setEnabled(newValue);

                String action = newValue ? "Video Autoplay Opt-in" : "Video Autoplay Opt-out";
                analyticsService.logEvent(new HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, action));
            }
        } else if (currentSession != null && text.equals("Enabled off Wifi")) {
            AutoplaySettings.get().setEnabledOffWifi(newValue);
        }

        loadSections();
    }

    @Override
    public void pushNotificationValueChanged(boolean checked) {
        UAirship.shared().getPushManager().setUserNotificationsEnabled(checked);
        showSettings(settingsRepository.pushNotificationSettingChanged(checked));
    }

    @Override
    public void openPurchasePage() {
        view.openNoAdsPurchaseActivity();
    }

    @Override
    public void resume() {
        if (isLoggingInForAutoplay && userHubManager.getCurrentSession() != null) {
            checkForRowChanged(autoplayItem, newValue);
        }
    }

    @Override
    public void pause() {
        for (Disposable disposable : subscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        subscriptions.clear();
    }

    @Override
    public void setHasPlayServices(boolean hasPlayServices) {
        settingsRepository.setHasPlayServices(hasPlayServices);
    }
}

/*
 * Builds the settings screen as an ordered list of sections. A load first obtains user-hub app
 * preferences for the current session, or an empty resources object when nobody is signed in.
 * groupList then assembles sections from the autoplay settings, the configuration, the
 * play-services flag and the session, in this order: autoplay, purchase, push, account, other.
 * Only the other section is always present; the rest depend on feature flags and configuration.
 * The quiet-time and push callbacks simply rebuild the whole result.
 */
package com.fenbevex.newsapps.data.repository.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.DeleteAccount;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.settings.EmailRowSettingsItem;
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem;
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem;
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsRepositoryImpl implements SettingsRepository {

    public static final String AUTOPLAY_ROW_TITLE = "Autoplay enabled";
    public static final String AUTOPLAY_WIFI_ROW_TITLE = "Enabled off Wifi";
    private boolean hasPlayServices;
    private Context context;
    private IUserhubManager userHubManager;
    private SharedPreferences sharedPreferences;
    private String userhubAppId;
    private Date defaultStart;
    private Date defaultEnd;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.US);
    /**
     * These row objects are created once per repository and reused by every load, so each built
     * result shares the same instances.
     */
    private final SettingsItem[] LOG_IN_OPTIONS = new SettingsItem[]{new TextViewRowItem(SettingsConstants.SIGN_IN), new TextViewRowItem(SettingsConstants.CREATE_ACCOUNT)};
    private final SettingsItem[] SIGN_OUT_ITEM = new SettingsItem[]{new TextViewRowItem(SettingsConstants.MANAGE_ACCOUNT), new TextViewRowItem(SettingsConstants.SIGN_OUT)};
    private Configuration configuration;
    private SwitchRowItem autoplayItem;
    private AutoplaySettings autoplaySettings;
    /**
     * Assigned only while groupList runs with autoplay on, so it is null before the first such
     * build and otherwise keeps the row from the last build that had autoplay on.
     */
    private SwitchRowItem autoplayWifiItem;

    public SettingsRepositoryImpl(
            Context context,
            Userhub userHub,
            Configuration configuration,
            IUserhubManager userHubManager,
            SharedPreferences sharedPreferences,
            AutoplaySettings autoplaySettings) {
        this.context = context;
        this.configuration = configuration;
        this.userHubManager = userHubManager;
        this.sharedPreferences = sharedPreferences;
        this.userhubAppId = userHub.getAppId();
        this.autoplaySettings = autoplaySettings;
    }

    public void setDefaultStart(Date defaultStart) {
        this.defaultStart = defaultStart;
    }

    public void setDefaultEnd(Date defaultEnd) {
        this.defaultEnd = defaultEnd;
    }

    private boolean isEnabledOffWifi() {
        return autoplaySettings.enabledOffWifi();
    }

    /**
     * The result comes only from the stored autoplay setting.
     */
    private boolean shouldAutoplay(UserhubResourcesResponse resources) {
        final boolean enabled = autoplaySettings.enabled();
        return enabled;
    }

    public SwitchRowItem getAutoplayWifiItem() {
        return autoplayWifiItem;
    }

    /**
     * Each call creates new lists and groups, and it reassigns autoplayWifiItem when autoplay is
     * on. Group order here becomes the order of the flattened allItems list.
     */
    private List<SettingsGroup> groupList(
            boolean hasGoogleServices,
            UserhubResourcesResponse resources,
            Configuration configuration) {
        List<SettingsGroup> groups = new ArrayList<>();

        List<SettingsItem> autoplay = new ArrayList<>();

        final boolean shouldAutoplay = shouldAutoplay(resources);
        autoplay.add(new SwitchRowItem(AUTOPLAY_ROW_TITLE, shouldAutoplay));

        // The off-Wifi switch appears only under an enabled autoplay switch, so its row count is
        // one or two.
        if (shouldAutoplay) {
            autoplay.add(autoplayWifiItem = new SwitchRowItem(AUTOPLAY_WIFI_ROW_TITLE, isEnabledOffWifi()));
        }

        // The autoplay rows are built and autoplayWifiItem is set even when this flag drops the
        // group from the result.
        if (autoplaySettings.isAutoplayFeatureEnabled()) {
            groups.add(new SettingsGroup(SettingsGroup.AUTOPLAY, autoplay));
        }

        InAppPurchase inAppPurchase = configuration.getInAppPurchase();
        if (inAppPurchase != null && inAppPurchase.isEnabled()) {
            List<SettingsItem> settingsList = new ArrayList<>();
            // The title comes from the global configuration through getPurchaseTitle, not from the
            // configuration argument.
            settingsList.add(new RemoveAdRowItem(getPurchaseTitle()));

            // This extra row is added only for these exact call letters, compared without regard
            // to case.
            if (configuration.getCallLetters().equalsIgnoreCase("devn")) {
                settingsList.add(new TextViewRowItem(SettingsConstants.CHECK_SKUS));
            }
            groups.add(new SettingsGroup(SettingsGroup.PURCHASE, settingsList));
        }

        Urls urls = configuration.getUrls();
        // This needs setHasPlayServices(true) plus a configured detail URL; without either, the
        // push section is left out entirely.
        if (hasGoogleServices && urls != null && urls.getUrldetail() != null) {
            List<SettingsItem> push = new ArrayList<>();
            push.add(new TextViewRowItem(SettingsConstants.PUSH_NOTIFICATIONS));
            groups.add(new SettingsGroup(SettingsGroup.PUSH, push));
        }

        Userhub userhub = configuration.getUserhub();
        // The account section appears only when user-hub is configured with a v3 host.
        if (userhub != null && userhub.getHostV3() != null) {
            UserhubSession session = userHubManager.getCurrentSession();
            List<SettingsItem> accountItems = new ArrayList<>();
            accountItems.add(new HeaderTextSettingsItem("YOUR ACCOUNT"));
            // Signed out gives the Sign in and Create account rows. Signed in gives an email row
            // built from the fetched resources, then Manage account and Sign out.
            if (session == null) {
                accountItems.addAll(Arrays.asList(LOG_IN_OPTIONS));
            } else {
                accountItems.add(new EmailRowSettingsItem(resources));
                accountItems.addAll(Arrays.asList(SIGN_OUT_ITEM));
            }

            DeleteAccount deleteAccount = configuration.getDeleteAccount();
            // The delete row uses the configured button title as its text, so that title is what
            // it displays.
            if (deleteAccount != null && deleteAccount.getEnabled()) {
                String deleteAccountTitle = deleteAccount.getButtonTitle();
                accountItems.add(new TextViewRowItem(deleteAccountTitle));
            }

            String message = "Stay in the know with local news, weather, and traffic. A single account keeps you connected with %s.";
            // The brand name fills the %s, so the footer names the configured brand.
            String textString = String.format(message, configuration.getBrandName());
            accountItems.add(new FooterTextSettingsItem(textString));
            groups.add(new SettingsGroup(SettingsGroup.ACCOUNT, accountItems));
        }

        List<SettingsItem> misc = new ArrayList<>();
        // The Do Not Sell My Info row is shown only when OneTrust app ids exist with a non-empty
        // production id.
        boolean shouldShowConsent = configuration.getOneTrust().getApp_ids() != null &&
                !configuration.getOneTrust().getApp_ids().getProdID().isEmpty();

        String[] views;
        if (shouldShowConsent) {
            views = new String[]{SettingsConstants.VERSION, SettingsConstants.FAQ, SettingsConstants.CONTACT_SUPPORT, SettingsConstants.TERMS_OF_USE, SettingsConstants.CCPA};
        } else {
            views = new String[]{SettingsConstants.VERSION, SettingsConstants.FAQ, SettingsConstants.CONTACT_SUPPORT, SettingsConstants.TERMS_OF_USE};
        }

        for (String view : views) {
            misc.add(new TextViewRowItem(view));
        }
        // The other section is always appended last, so every result has at least this group with
        // four or five rows.
        groups.add(new SettingsGroup(SettingsGroup.OTHER, misc));

        return groups;
    }

    /**
     * Falls back from card title to button text to the empty string. Example: a card title of
     * "premium subscription" in any letter case becomes "Premium Subscription discontinued", and a
     * config with no purchase card gives "".
     */
    private String getPurchaseTitle() {
        final Configuration configuration = NewsAppConfiguration.getConfiguration();
        String title = null;
        if (configuration != null) {
            final InAppPurchase inAppPurchase = configuration.getInAppPurchase();
            if (inAppPurchase != null) {
                final PurchaseCard purchaseCard = inAppPurchase.getPurchaseCard();
                if (purchaseCard != null) {
                    title = purchaseCard.getTitle();
                }

                if (title == null && purchaseCard != null && purchaseCard.getButtonText() != null) {
                    title = purchaseCard.getButtonText();
                }
            }
        }

        if (title == null) {
            title = "";
        }

        if (title.equalsIgnoreCase("Premium Subscription")) {
            title = "Premium Subscription discontinued";
        }

        return title;
    }

    @Override
    public Single<Response> loadSettings() {
        // Signed out, an empty resources object stands in, so the chain still emits right away
        // with no user-hub call.
        Single<UserhubResourcesResponse> responseSingle = Single.just(new UserhubResourcesResponse());
        UserhubSession session = userHubManager.getCurrentSession();
        if (session != null) {
            responseSingle = userHubManager.getAppPreferencesForSession(session);
        }

        // Uses the configuration field set at construction; the overload below builds from its
        // argument without replacing that field.
        return responseSingle.map(new Function<UserhubResourcesResponse, Response>() {
            @Override
            public Response apply(UserhubResourcesResponse resources) throws Exception {
                final List<SettingsGroup> groups = groupList(hasPlayServices, resources, configuration);
                final List<SettingsItem> items = new ArrayList<>();
                // The flat list keeps section order and then row order within each section.
                for (SettingsGroup group : groups) {
                    items.addAll(group.getItems());
                }

                return new Response() {
                    @Override
                    public List<SettingsGroup> groups() {
                        return groups;
                    }

                    @Override
                    public List<SettingsItem> allItems() {
                        return items;
                    }
                };
            }
        });
    }

    @Override
    public Single<Response> loadSettings(final Configuration configuration) {
        Single<UserhubResourcesResponse> responseSingle = Single.just(new UserhubResourcesResponse());
        UserhubSession session = userHubManager.getCurrentSession();
        if (session != null) {
            responseSingle = userHubManager.getAppPreferencesForSession(session);
        }

        return responseSingle.map(new Function<UserhubResourcesResponse, Response>() {
            @Override
            public Response apply(UserhubResourcesResponse resources) throws Exception {
                final List<SettingsGroup> groups = groupList(hasPlayServices, resources, configuration);
                final List<SettingsItem> items = new ArrayList<>();
                for (SettingsGroup group : groups) {
                    items.addAll(group.getItems());
                }

                return new Response() {
                    @Override
                    public List<SettingsGroup> groups() {
                        return groups;
                    }

                    @Override
                    public List<SettingsItem> allItems() {
                        return items;
                    }
                };
            }
        });
    }

    @Override
    public void setHasPlayServices(boolean hasPlayServices) {
        this.hasPlayServices = hasPlayServices;
    }

    @Override
    public Single<Response> quietTimeValueChanged(boolean isOn) {
        return loadSettings();
    }

    @Override
    public Single<Response> pushNotificationSettingChanged(boolean isOn) {
        return loadSettings();
    }
}

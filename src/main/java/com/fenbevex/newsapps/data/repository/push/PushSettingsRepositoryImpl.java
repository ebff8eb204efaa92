/*
 * Builds push-notification settings lists from UAirship SDK state, a remote segments service and
 * the organizations repository. Read methods wrap each source in an Observable and join them with
 * combineLatest; singleOrError then turns the joined stream back into a Single, which fails if it
 * yields no list or more than one. Tag changes read the channel's tag set, change it, write it
 * back and return the resulting tag items. The quiet-time setters change PushManager at once and
 * then return the full headed list from getAllItems. Work inside fromCallable runs on
 * subscription, but calls made directly in a method body run when the method is called.
 */
package com.fenbevex.newsapps.data.repository.push;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushSegmentResponse;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.PushTitleItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.push.QuietTimeToggleItem;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class PushSettingsRepositoryImpl implements PushSettingsRepository {

    private SharedPreferences sharedPreferences;
    /**
     * Source of the local organization set and of the organizations flagged for notifications,
     * joined in getOrgs.
     */
    private OrganizationsRepository organizationsRepository;
    /**
     * Supplies the remote segment list that getAllTags turns into tag items.
     */
    private PushSegmentsService pushSegmentsService;

    public PushSettingsRepositoryImpl(SharedPreferences sharedPreferences, PushSegmentsService pushSegmentsService, OrganizationsRepository organizationsRepository) {
        this.sharedPreferences = sharedPreferences;
        this.organizationsRepository = organizationsRepository;
        this.pushSegmentsService = pushSegmentsService;
    }

    @Override
    public Single<List<PushItem>> getAllTags() {
        // Reading the PushManager inside fromCallable defers the UAirship lookup until
        // subscription.
        Observable<PushManager> pushManagerOb =
                Single.fromCallable(new Callable<PushManager>() {
                    @Override
                    public PushManager call() throws Exception {
                        return UAirship.shared().getPushManager();
                    }
                })
                        .toObservable();
        // A failed segments request is replaced by an empty list, so the result becomes an empty
        // tag list rather than an error.
        Observable<List<PushSegmentResponse>> segmentsOb =
                pushSegmentsService.getPushSegments()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Single.just(new ArrayList<>()))
                        .toObservable();

        return Observable.combineLatest(
                pushManagerOb,
                segmentsOb,
                getSubscribedTags().toObservable(),
                new Function3<PushManager, List<PushSegmentResponse>, List<PushItem>, List<PushItem>>() {
                    @Override
                    public List<PushItem> apply(PushManager pushManager, List<PushSegmentResponse> segmentsResponses, List<PushItem> subscribedTags) throws Exception {

                        // getSubscribedTags puts the channel tag in both string slots, so getTag()
                        // here yields the raw channel tag strings.
                        List<String> subscribedTagStrings = new ArrayList<String>();
                        for (PushItem subscribedItem : subscribedTags) {
                            if (subscribedItem instanceof PushTagItem) {
                                subscribedTagStrings.add(((PushTagItem) subscribedItem).getTag());
                            }
                        }

                        boolean pushEnabled = pushManager.isPushEnabled();

                        List<PushItem> tags = new ArrayList<>();
                        for (PushSegmentResponse response : segmentsResponses) {
                            // The locals hold the opposite getter values: displayName carries
                            // getTag() and tag carries getDisplayName(). Membership is tested with
                            // the getTag() value, so a segment whose getTag() is on the channel is
                            // marked subscribed whatever its display name.
                            String displayName = response.getTag();
                            String tag = response.getDisplayName();
                            boolean isSubscribed = subscribedTagStrings.contains(displayName);

                            // Every item gets the same flag from PushManager.isPushEnabled(), not
                            // the user-notifications setting.
                            PushTagItem tagItem = new PushTagItem(tag, displayName, isSubscribed, pushEnabled);
                            tags.add(tagItem);
                        }

                        return tags;
                    }
                }).singleOrError();
    }

    @Override
    public Single<List<PushItem>> getTagsAndOrgs() {
        // Same list as settingsItems but without the two PushTitleItem headers.
        return getAllItems(false);
    }

    private Single<List<PushItem>> getAllItems(final boolean addHeaders) {
        Observable<List<PushItem>> orgs = getOrgs().toObservable();
        Observable<List<PushItem>> tags = getAllTags().toObservable();
        // UAirship.shared() is evaluated here, when getAllItems is called, not on subscription.
        Observable<UAirship> airship = Observable.just(UAirship.shared());

        // Example: with addHeaders true, quiet time off, two tags and one org, the result is
        // title, quiet-time toggle, notifications item, tag, tag, Organizations title, org, seven
        // items in all. Turning quiet time on inserts the interval item right after the toggle.
        return Observable.combineLatest(
                orgs,
                tags,
                airship,
                new Function3<List<PushItem>, List<PushItem>, UAirship, List<PushItem>>() {
                    @Override
                    public List<PushItem> apply(List<PushItem> orgItems, List<PushItem> tagItems, UAirship airship) throws Exception {
                        List<PushItem> items = new ArrayList<PushItem>();
                        PushManager pushManager = airship.getPushManager();

                        // If addHeaders is enabled, add title to the list
                        if (addHeaders) {
                            items.add(new PushTitleItem("Push Notifications"));
                        }

                        // Check quiet time toggle state
                        boolean isQuietTimeEnabled = pushManager.isQuietTimeEnabled();

                        // Get previous set date span
                        Date[] timeSpan = pushManager.getQuietTimeInterval();

                        // Built even when quiet time is off, but only added to the list when the
                        // toggle is on.
                        QuietTimeIntervalItem quietTimeIntervalItem = new QuietTimeIntervalItem(timeSpan);

                        // Add the toggle to the list
                        items.add(new QuietTimeToggleItem(isQuietTimeEnabled));

                        // If the toggle is enabled, add the timespan picker to the list
                        if (isQuietTimeEnabled) {
                            items.add(quietTimeIntervalItem);
                        }

                        // check main notification toggle state
                        boolean isPushEnabled = pushManager.getUserNotificationsEnabled();

                        // Create notification item and add it to the items list
                        String notiTitle = "Push Notifications";
                        PushNotificationsEnabledItem notiItem = new PushNotificationsEnabledItem(notiTitle, isPushEnabled);
                        items.add(notiItem);

                        // Convert the tags to use the push notifications master toggle
                        for (PushItem item : tagItems) {
                            if (item instanceof PushTagItem) {
                                PushTagItem tagItem = (PushTagItem) item;
                                String title = tagItem.getDisplayName();
                                String tag = tagItem.getTag();
                                // Tags show inactive whenever user notifications are off, even if
                                // the channel still holds the tag.
                                boolean active = isPushEnabled && tagItem.isSubscribed();

                                // A new item replaces the one from getAllTags, swapping its
                                // isPushEnabled flag for the user-notifications flag; entries that
                                // are not PushTagItem are dropped.
                                tagItem = new PushTagItem(title, tag, active, isPushEnabled);
                                items.add(tagItem);
                            }
                        }

                        // If there are orgs in the list...
                        if (orgItems.size() > 0) {
                            // And headers are enabled, add the title to the list
                            if (addHeaders) {
                                items.add(new PushTitleItem("Organizations"));
                            }
                            items.addAll(orgItems);
                        }

                        return items;
                    }
                })
                .singleOrError();
    }

    @Override
    public Single<List<PushItem>> getOrgs() {

        Observable<Set<Organization>> orgsOb =
                organizationsRepository.getLocalOrgs().toObservable();

        Observable<Set<Organization>> orgsWithNotificationsOb =
                organizationsRepository.getOrgsWithNotifications().toObservable();

        return Observable.combineLatest(
                orgsOb,
                orgsWithNotificationsOb,
                new BiFunction<Set<Organization>, Set<Organization>, List<PushItem>>() {
                    @Override
                    public List<PushItem> apply(Set<Organization> orglist, Set<Organization> orgListWithNotis) throws Exception {
                        List<PushItem> pushOrgs = new ArrayList<>();
                        for (Organization org : orglist) {
                            // Membership uses the set's contains, so it rests on Organization's
                            // equals and hashCode. Output order follows the local set's iteration
                            // order, and an empty local set gives an empty list.
                            boolean orgHasNotis = orgListWithNotis.contains(org);

                            OrganizationPushItem pushItem = new OrganizationPushItem(org, orgHasNotis);
                            pushOrgs.add(pushItem);
                        }

                        return pushOrgs;
                    }
                }).singleOrError();
    }

    @Override
    public Single<List<PushItem>> getSubscribedTags() {

        // Each channel tag becomes an item marked subscribed, carrying the current isPushEnabled
        // flag; a channel with no tags gives an empty list.
        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                UAirship airship = UAirship.shared();
                PushManager pushManager = airship.getPushManager();
                AirshipChannel channel = airship.getChannel();
                boolean isPushEnabled = pushManager.isPushEnabled();
                Set<String> tags = channel.getTags();

                List<PushItem> tagItems = new ArrayList<PushItem>();
                for (String tag : tags) {
                    PushItem item = new PushTagItem(tag, tag, true, isPushEnabled);
                    tagItems.add(item);
                }

                return tagItems;
            }
        });
    }

    @Override
    public Single<List<PushItem>> addTag(final String tag) {

        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                UAirship airship = UAirship.shared();
                PushManager pushManager = airship.getPushManager();
                AirshipChannel channel = airship.getChannel();

                // The whole set is read, changed and written back; adding a tag already present
                // leaves it unchanged, but setTags is still called.
                Set<String> tags = channel.getTags();
                tags.add(tag);
                channel.setTags(tags);
                boolean isPushEnabled = pushManager.isPushEnabled();


                List<PushItem> tagItems = new ArrayList<PushItem>();
                for (String t : tags) {
                    // Each t comes from tags itself, so this is true for every item; the returned
                    // list holds only subscribed tags, the new one included.
                    boolean isTagSubscribed = tags.contains(t);
                    PushItem item = new PushTagItem(t, t, isTagSubscribed, isPushEnabled);
                    tagItems.add(item);
                }

                return tagItems;
            }
        });
    }

    @Override
    public Single<List<PushItem>> removeTag(final String tag) {

        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                UAirship airship = UAirship.shared();
                PushManager pushManager = airship.getPushManager();
                AirshipChannel channel = airship.getChannel();

                Set<String> tags = channel.getTags();
                // Removing an absent tag changes nothing, but the set is still written back; the
                // removed tag is left out of the returned list.
                tags.remove(tag);
                channel.setTags(tags);
                boolean isPushEnabled = pushManager.isPushEnabled();

                List<PushItem> tagItems = new ArrayList<PushItem>();
                for (String t : tags) {
                    boolean isTagSubscribed = tags.contains(t);
                    PushItem item = new PushTagItem(t, t, isTagSubscribed, isPushEnabled);
                    tagItems.add(item);
                }

                return tagItems;
            }
        });
    }

    @Override
    public Single<List<PushItem>> setNotificationsEnabled(final boolean enabled) {

        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                UAirship airship = UAirship.shared();
                PushManager pushManager = airship.getPushManager();
                AirshipChannel channel = airship.getChannel();
                // The user-notifications flag is set before the list is built. The items carry
                // isPushEnabled(), a PushManager value separate from the one just set.
                pushManager.setUserNotificationsEnabled(enabled);
                Set<String> tags = channel.getTags();
                boolean isPushEnabled = pushManager.isPushEnabled();

                List<PushItem> tagList = new ArrayList<PushItem>();
                for (String t : tags) {
                    boolean isTagSubscribed = tags.contains(t);
                    PushTagItem item = new PushTagItem(t, t, isTagSubscribed, isPushEnabled);
                    tagList.add(item);
                }

                return tagList;
            }
        });
    }

    @Override
    public boolean areNotificationsEnabled() {
        // Reads the flag at call time, with no Rx wrapping.
        return UAirship.shared().getPushManager().getUserNotificationsEnabled();
    }

    @Override
    public Single<List<PushItem>> settingsItems() {
        return getAllItems(true);
    }

    @Override
    public Single<List<PushItem>> setQuietTimeEnabled(boolean enabled) {
        // Applied as soon as this method is called, not when the returned Single is subscribed, so
        // the returned list reflects the new toggle state.
        UAirship.shared().getPushManager().setQuietTimeEnabled(enabled);

        return settingsItems();
    }

    @Override
    public Single<List<PushItem>> setQuietTimeInterval(Date[] timespan) {
        // Only an array of exactly two dates is applied, index 0 as start and 1 as end. Any other
        // length leaves the interval unchanged and just returns the current settings, and a null
        // array throws here.
        if (timespan.length == 2) {
            UAirship.shared().getPushManager().setQuietTimeInterval(timespan[0], timespan[1]);
        }

        return settingsItems();
    }
}

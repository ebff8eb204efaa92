/*
 * Contract for reading and changing push-notification settings, each call returning the resulting
 * PushItem list as a Single; only areNotificationsEnabled answers synchronously.
 */
package com.fenbevex.newsapps.data.repository.push;

import com.fenbevex.newsapps.model.push.PushItem;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface PushSettingsRepository {

    Single<List<PushItem>> getAllTags();

    Single<List<PushItem>> getTagsAndOrgs();

    Single<List<PushItem>> getOrgs();

    Single<List<PushItem>> getSubscribedTags();

    Single<List<PushItem>> addTag(String tag);

    Single<List<PushItem>> removeTag(String tag);

    Single<List<PushItem>> setNotificationsEnabled(boolean enabled);

    boolean areNotificationsEnabled();

    Single<List<PushItem>> settingsItems();

    Single<List<PushItem>> setQuietTimeEnabled(boolean isEnabled);

    /**
     * timeSpan is a start and end date pair; the implementation ignores arrays of any other
     * length.
     */
    Single<List<PushItem>> setQuietTimeInterval(Date[] timeSpan);
}

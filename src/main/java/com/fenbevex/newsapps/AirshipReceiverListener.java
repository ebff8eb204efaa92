/*
 * Turns Airship callbacks into navigation and background work. When a notification is opened,
 * linkFrom pulls a link out of the push actions and the link's scheme picks the target activity.
 * That activity is started from whatever activity setActivity last supplied, or else from the
 * constructor's context in a new task. For a web link, a single store key is saved under the
 * deep-link key first, so that the story screen has it when it starts. The activity field is the
 * only mutable state: it is written from outside and read once per open.
 */
package com.fenbevex.newsapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.fenbevex.newsapps.data.repository.FeedStoreKeyRepository;
import com.fenbevex.newsapps.data.repository.NewsFeedRepositories;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.parsefeaturepush.ParseFeaturePushActivity;
import com.urbanairship.channel.AirshipChannelListener;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Listens to Airship pushes, notifications and channel changes. When a notification is opened and its
 * actions carry a deep link ("^d") or URL ("^u"), it opens it: an app-scheme link through
 * ParseFeaturePushActivity, a web link as a story through ArticleListActivity2.deepLinkForUrl.
 * A push that posts no notification (a silent one) goes to SilentPushIntentService as a job, which an app in the
 * background may still start.
 */
public class AirshipReceiverListener implements PushListener, NotificationListener, AirshipChannelListener {

    private static final String LOGTAG = "AirshipReceiverListener";
    /**
     * Extras key under which Airship puts the push's actions as a JSON object string, which
     * linkFrom parses.
     */
    private static final String ACTIONS_KEY = "com.urbanairship.actions";
    /**
     * Action names looked up inside that JSON; when both are present, the deep link wins over the
     * URL.
     */
    private static final String DEEP_LINK_ACTION = "^d";
    private static final String OPEN_URL_ACTION = "^u";
    /**
     * JobIntentService expects one constant job ID per service, so every silent push is enqueued
     * under this same ID.
     */
    private static final int SILENT_PUSH_JOB_ID = 1;

    private final Context context;
    /**
     * volatile makes a value set on one thread visible to callbacks on another; null means there
     * is no activity to start from.
     */
    private volatile Activity activity;

    public AirshipReceiverListener(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPushReceived(PushMessage message, boolean notificationPosted) {
        Log.d(LOGTAG, "Push received, notification posted: " + notificationPosted);
        // When a notification was posted, the open path handles the push, so only silent pushes
        // become service work.
        if (!notificationPosted) {
            // The whole PushMessage travels to the service as an extra under the service's own
            // key.
            JobIntentService.enqueueWork(context, SilentPushIntentService.class, SILENT_PUSH_JOB_ID,
                    new Intent().putExtra(SilentPushIntentService.PUSH_MESSAGE, message));
        }
    }

    @Override
    public void onNotificationPosted(PushMessage message) {
    }

    @Override
    public boolean onNotificationOpened(PushMessage message) {
        String link = linkFrom(message.getPushBundle());
        if (link == null) {
            return false;
        }
        // The field is read once, so the flag check and startActivity below see the same activity
        // even if setActivity runs in between.
        Activity current = activity;
        Context starter = current != null ? current : context;
        Uri uri = Uri.parse(link);
        Intent intent;
        // A link with no scheme gives getScheme() null, which equalsIgnoreCase treats as no match,
        // so such a link falls to the last branch and is reported as not handled.
        if (context.getString(R.string.deep_link_scheme).equalsIgnoreCase(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri, starter, ParseFeaturePushActivity.class);
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            // the story pager reads the story through the store keys saved under "deep_link"
            String storyUrl = NewsAppConfiguration.getConfiguration().getUrls().getBaseUrl() + "/fm/outbound/item_by_link/" + Uri.encode(link);
            // The key's URL is the configured base URL, the fixed lookup path and the whole link
            // passed through Uri.encode, which turns ':' '/' '?' into %3A %2F %3F so the link
            // stays one path segment. The key is saved before the intent is built and started.
            new FeedStoreKeyRepository(PreferenceManager.getDefaultSharedPreferences(context)).save(NewsFeedRepositories.DEEP_LINK,
                    Collections.singletonList(new FeedStoreKey(NewsFeedRepositories.DEEP_LINK, storyUrl, 1)));
            intent = ArticleListActivity2.deepLinkForUrl(starter, link);
        } else {
            return false;
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; when an
        // activity is the starter, the new screen joins its task instead.
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
        // Returning true reports the open as handled here; the false returns above report it as
        // not handled.
        return true;
    }

    @Override
    public void onNotificationDismissed(PushMessage message) {
    }

    @Override
    public void onChannelCreated(String channelId) {
        Log.d(LOGTAG, "Channel created: " + channelId);
    }

    @Override
    public void onChannelUpdated(String channelId) {
        Log.d(LOGTAG, "Channel updated: " + channelId);
    }

    /**
     * Returns null when the bundle has no actions, when the actions are not a JSON object, or when
     * neither action key is present, since optString falls back to null for a missing key.
     */
    private static String linkFrom(Bundle pushBundle) {
        String actions = pushBundle.getString(ACTIONS_KEY);
        if (actions == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(actions);
            String link = json.optString(DEEP_LINK_ACTION, null);
            return link != null ? link : json.optString(OPEN_URL_ACTION, null);
        } catch (JSONException e) {
            // A malformed actions string is logged and yields null instead of throwing out of the
            // Airship callback.
            Log.w(LOGTAG, "Unreadable push actions: " + actions);
            return null;
        }
    }
}

package com.fenbevex.newsapps.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Static helpers for device metrics, feed filtering and flags kept in two preference files,
 * "app_preferences" and "app_prefs", which are separate stores.
 */
public class Utils {

    private static final String APP_PREFS = "app_prefs";
    private static final String HAS_ON_BOARDED = "has_on_boarded";
    private static final String ONBOARDED = "onboarded";
    private static final String LATEST_APP_VERSION = "latest_app_version";
    private static final String REGISTERED_FOR_PUSHES = "registered_for_pushes";
    protected static final String SEEN_PUSH_SETTINGS = "seen_push_settings";
    /**
     * Parses hour-only strings such as "10 AM"; with no date fields the parsed Date falls on the
     * epoch day, so only the hour is meaningful.
     */
    private static final DateFormat quietTimeFormatter = new SimpleDateFormat("h a", Locale.US);
    private static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so a match is not missed because of a
        // cap on the list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the fully qualified class name.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static final Date[] getDefaultQuietTime() {
        Date[] defaultTime = new Date[2];

        // If parsing fails, the affected entries stay null and the array is still returned.
        try {
            Date from = quietTimeFormatter.parse("10 AM");
            defaultTime[0] = from;

            Date to = quietTimeFormatter.parse("7 PM");
            defaultTime[1] = to;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return defaultTime;
    }

    /**
     * Positive when time is in the past; negative for a future timestamp.
     */
    public static long diffFromNow(long time) {
        return System.currentTimeMillis() - time;
    }

    public static boolean isTablet(Context context) {
        // Compute screen size
        double screenInches = deviceDiagonalInches(context);
        // Tablet devices should have a screen size greater than or equal to 7 inches
        return (int) Math.floor(screenInches) >= 7;
    }

    public static double deviceDiagonalInches(Context context) {
        //Get Metrics
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;
        int xpixels = metrics.widthPixels;
        int ypixels = metrics.heightPixels;
        //Find Number of inches
        float xinches = xpixels / xdpi;
        // Uses the physical dpi per axis, e.g. 1080x1920 px at 480 dpi gives 2.25 x 4 in, a
        // diagonal of about 4.59 in.
        float yinches = ypixels / ydpi;
        //Use Pyth to get diagonal size
        double size = Math.sqrt(xinches * xinches + yinches * yinches);

        return size;
    }

    /**
     * Removes any items from any feed that match the given item type. The RemoveResult that is returned
     * contains adjusted feeds and the positions of the removed items to adjust any scroll positions
     * if necessary.
     *
     * @param feeds    List of NewsFeeds to remove item types from.
     * @param itemType The item type to remove from all the feeds.
     * @return A RemoveResult containing the copied feeds with objects removed and list of removed positions.
     */
    public static RemoveResult removeItemsOfType(List<NewsFeed> feeds, String itemType) {
        // Counts items across all feeds, so recorded positions are global, not per feed.
        int removeCount = 0;
        List<NewsFeed> newFeeds = new ArrayList<>();
        List<Integer> removedPositions = new ArrayList<>();

        for (NewsFeed feed : feeds) {
            // create a copy of the feed since we don't want to be editing the original
            NewsFeed feedCopy = feed.copy();

            List<NewsItem> cleanedFeedItems = new ArrayList<>();
            List<NewsItem> feedItems = feed.getNewsItems();
            final int feedItemCount = feedItems.size();

            for (int i = 0; i < feedItemCount; i++) {
                NewsItem newsItem = feedItems.get(i);
                String type = newsItem.getItemType();

                // A news item is the item we are removing if the item type matches (ignoring
                // case) or the items type is not set
                boolean removeItem = (type == null) || type.equalsIgnoreCase(itemType);

                if (removeItem) {
                    // Keep track of what we removed
                    removedPositions.add(removeCount);
                } else {
                    // This was not the item we were looking for, keep it
                    cleanedFeedItems.add(newsItem);
                }

                // Incremented for every item, kept or removed, so positions match the original
                // flattened list.
                removeCount++;
            }

            // Each result feed is built from a copy, so the input feeds keep their items.
            newFeeds.add(feedCopy.feedWithItems(cleanedFeedItems));
        }

        return new RemoveResult(newFeeds, removedPositions);
    }

    public static void tintMenuItems(List<MenuItem> menuItems, int color) {
        for (MenuItem item : menuItems) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /* Get the Display Metrics */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics;
    }

    public static int scaledDensity(Context context) {
        // Truncated to int, so 2.625 becomes 2 and anything below 1 becomes 0; 0 is raised to 1 to
        // keep the divisions below from failing.
        int scaledDensity = (int) getDisplayMetrics(context).scaledDensity;
        if (scaledDensity <= 0) {
            return 1;
        }
        return scaledDensity;
    }

    public static int getWidth(Context context) {
        // Pixel width divided by the truncated scale, e.g. 1080 / 2 = 540.
        int width = getDisplayMetrics(context).widthPixels / scaledDensity(context);
        return width;
    }

    public static int getHeight(Context context) {
        int height = getDisplayMetrics(context).heightPixels / scaledDensity(context);
        return height;
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before matching; the domain must end in 2 to 6 letters.
        return !TextUtils.isEmpty(target) && VALID_EMAIL_ADDRESS_REGEX.matcher(target).matches();
    }

    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isUpdate(Context context) {
        final String latestAppVersion = latestAppVersion(context);
        final String versionNumber = versionNumber();
        // Nothing stored yet reads as "", which never equals the version, so a fresh install
        // counts as an update.
        return !latestAppVersion.equalsIgnoreCase(versionNumber);
    }

    public static String latestAppVersion(Context context) {
        return getAppPreferences(context).getString(LATEST_APP_VERSION, "");
    }

    public static void setLatestAppVersion(Context context, String latestAppVersion) {
        getAppPreferences(context).edit().putString(LATEST_APP_VERSION, latestAppVersion).apply();
    }

    public static boolean hasRegisteredForPushes(Context context) {
        return getAppPreferences(context).getBoolean(REGISTERED_FOR_PUSHES, false);
    }

    public static void setRegistered(Context context, boolean value) {
        getAppPreferences(context).edit().putBoolean(REGISTERED_FOR_PUSHES, value).apply();
    }

    private static boolean isTheList(Context context) {
        return context.getString(R.string.call_letters).equalsIgnoreCase("thelist");
    }

    public static final boolean hasOnboarded(Context context) {
        // get the onboarded flags from all the places its been used
        final boolean hasOnboarded = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_ON_BOARDED, false);
        final boolean onboarded = getSharedPreferences(context).getBoolean(ONBOARDED, false);
        final boolean theList = isTheList(context);
        // True if either file holds its flag or the call letters are "thelist"; setting false
        // cannot make that last case return false.
        return theList || hasOnboarded || onboarded;
    }

    public static final void setHasOnboarded(Context context, boolean hasOnboarded) {
        // set the onboarded flags for all the places they've been used
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(HAS_ON_BOARDED, hasOnboarded).apply();
        // Writes both files so either read path in hasOnboarded sees the same value.
        getSharedPreferences(context).edit().putBoolean(ONBOARDED, hasOnboarded).apply();
    }

    /**
     * The List always counts as having seen the push settings.
     */
    public static final boolean hasSeenPushSettings(Context context) {
        final boolean theList = isTheList(context);
        // Reads only "app_preferences", although the setter also writes "app_prefs".
        return theList || getAppPreferences(context).getBoolean(SEEN_PUSH_SETTINGS, false);
    }

    public static final void setHasSeenPushSettings(Context context, boolean hasSeenPushSettings) {
        // set the seen push settings flags in both preference files
        getAppPreferences(context).edit().putBoolean(SEEN_PUSH_SETTINGS, hasSeenPushSettings).apply();
        getSharedPreferences(context).edit().putBoolean(SEEN_PUSH_SETTINGS, hasSeenPushSettings).apply();
    }

    private static final SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    public static final void setRadioConnected(Context context, boolean radioConnected) {
        getAppPreferences(context).edit().putBoolean("radio_connected", radioConnected).apply();
    }

    public static final void setUsersEmail(Context context, String email) {
        getAppPreferences(context).edit().putString("users_email", email).apply();
    }

    public static final void setUserResources(Context context, ArrayList<String> userResources) {
        Set<String> set = new HashSet<>();
        // Duplicates collapse and list order is lost in the stored set.
        set.addAll(userResources);
        getAppPreferences(context).edit().putStringSet("users_resources", set).apply();
    }

    public static Set<String> getUserResources(Context context) {
        // Returns null, not an empty set, if nothing was ever stored.
        return getAppPreferences(context).getStringSet("users_resources", null);
    }

    public static String getUserEmail(Context context) {
        return getAppPreferences(context).getString("users_email", "");
    }

    public static String versionNumber() {
        return "6.40.2.2022060611";
    }
}

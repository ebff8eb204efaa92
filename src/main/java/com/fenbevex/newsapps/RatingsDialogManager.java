/*
 * Shows a prompt, at most once per app version, asking the user to rate the app, based on app
 * opens, shares and article opens kept in SharedPreferences. init creates a single instance and
 * registers it for activity lifecycle callbacks, so activity starts and stops drive the app-open
 * count. Other code feeds the share and article counts and calls the showIf methods. Shares and
 * article opens count only after three app opens. Once the alert is shown, the current version is
 * stored, so the alert is not shown again until the version changes.
 */
package com.fenbevex.newsapps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.newsapps.utils.PlayStorePageNavigator;

public class RatingsDialogManager implements Application.ActivityLifecycleCallbacks {

    private static final int MIN_SHARE_COUNT = 1;
    private static final int MIN_ARTICLE_OPEN_COUNT = 3;
    private static final int MIN_APP_OPEN_COUNT = 3;

    private static final String RATINGS_PREFS = "ratings_prefs";

    private static final String ARTICLE_OPEN_COUNT = "article_opens";
    private static final String APP_OPEN_COUNT = "app_opens";
    private static final String SHARE_COUNT = "share_count";
    private static final String LATEST_VERSION = "latest_version";

    private static RatingsDialogManager instance;
    private Context context;
    private boolean ratingsDialogEnabled;

    /**
     * Static count of started activities; a start that finds it at 0 counts as an app open.
     */
    private static int activeActivityCount;
    private int shareCount;
    private int articleOpenCount;
    private int appOpenCount;

    private String currentVersion;
    private String mostRecentVersion;

    /**
     * Counters are read back from preferences. The installed version name comes from
     * PackageManager, falling back to NO_VERSION_FOUND; the stored default NO_VERSION differs from
     * either value, so a first run is eligible.
     */
    private RatingsDialogManager(Context context, boolean ratingsDialogEnabled){
        this.context = context;
        this.ratingsDialogEnabled = ratingsDialogEnabled;

        SharedPreferences prefs = getRatingsPreferences();
        articleOpenCount = prefs.getInt(ARTICLE_OPEN_COUNT, 0);
        shareCount = prefs.getInt(SHARE_COUNT, 0);
        appOpenCount = prefs.getInt(APP_OPEN_COUNT, 0);
        PackageInfo packInfo = null;
        try {
            packInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        currentVersion = packInfo != null ? packInfo.versionName : "NO_VERSION_FOUND";
        mostRecentVersion = prefs.getString(LATEST_VERSION, "NO_VERSION");
    }

    /**
     * Only the first call creates and registers the instance. It is created with the dialog
     * disabled, which makes save write nothing and shouldShowAlert return false.
     */
    public static void init(Application application){
        if(instance == null){
            instance = new RatingsDialogManager(application, false);
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    private SharedPreferences getRatingsPreferences(){
        return context.getSharedPreferences(RATINGS_PREFS, context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor(){
        return getRatingsPreferences().edit();
    }

    public static RatingsDialogManager getManager(){
        return instance;
    }

    public synchronized void incrementAppOpenCount(){
        appOpenCount++;
        save();
    }

    public void incrementShareCount(){
        if(appOpenCount >= MIN_APP_OPEN_COUNT){
            shareCount++;
            save();
        }
    }

    public void incrementArticleOpenCount(){
        if(appOpenCount >= MIN_APP_OPEN_COUNT){
            articleOpenCount++;
            save();
        }
    }

    public synchronized void decrementAppOpenCount(){
        appOpenCount--;
        save();
    }

    /**
     * Skipped entirely while the dialog is disabled; apply writes asynchronously.
     */
    private void save(){
        if(ratingsDialogEnabled) {
            SharedPreferences.Editor editor = getEditor();
            editor.putInt(ARTICLE_OPEN_COUNT, articleOpenCount);
            editor.putInt(SHARE_COUNT, shareCount);
            editor.putString(LATEST_VERSION, mostRecentVersion);
            editor.putInt(APP_OPEN_COUNT, appOpenCount);
            editor.apply();
        }
    }

    /**
     * The dialog is shown through runOnUiThread, so callers on other threads can use this method.
     * The version is stored as prompted whenever the conditions hold, even if the dialog was
     * already showing.
     */
    public void showRatingsAlertIfNeeded(final Activity activity){
        Log.d("RATE Share count", shareCount + "");
        Log.d("RATE App count", appOpenCount + "");
        Log.d("RATE Article count", articleOpenCount + "");

        if(shouldShowAlert()) {
            final MaterialDialog ratingsDialog = dialogForActivity(activity);
            if(!ratingsDialog.isShowing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ratingsDialog.show();
                    }
                });
            }
            mostRecentVersion = currentVersion;
            save();
        }
    }

    /**
     * Example: 3 app opens, 0 shares and 3 article opens on a version not yet prompted gives true;
     * 2 app opens gives false whatever the other counts.
     */
    private boolean shouldShowAlert(){
        return ratingsDialogEnabled &&
                !mostRecentVersion.equals(currentVersion) &&
                appOpenCount >= MIN_APP_OPEN_COUNT &&
                (shareCount >= MIN_SHARE_COUNT || articleOpenCount >= MIN_ARTICLE_OPEN_COUNT);
    }

    private MaterialDialog dialogForActivity(final Activity activity){
        MaterialDialog.Builder builder = NewsAppAlertDialog.themedDialog(activity);
        builder.title("Rate our App?");
        builder.content("Would you like to rate our app?");
        builder.positiveText("YES");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                PlayStorePageNavigator.goToStorePage(activity);
            }
        });
        builder.negativeText("NO");
        // YES opens the store page; NO adds no action of its own.
        builder.onNegative(null);
        return builder.build();

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Prechecks one branch of shouldShowAlert, which showRatingsAlertIfNeeded re-evaluates in
     * full.
     */
    public void showIfShareCountReached(Activity activity){
        if(appOpenCount >= MIN_APP_OPEN_COUNT) {
            if (shareCount >= MIN_SHARE_COUNT) {
                showRatingsAlertIfNeeded(activity);
            }
        }
    }

    public void showIfArticleCountReached(Activity activity){
        if(appOpenCount >= MIN_APP_OPEN_COUNT) {
            if (articleOpenCount >= MIN_ARTICLE_OPEN_COUNT) {
                showRatingsAlertIfNeeded(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Because the check comes before the increment, only the first of several started
        // activities counts; onActivityStopped brings the count back to 0 once all have stopped.
        if(activeActivityCount == 0){
            incrementAppOpenCount();
        }
        activeActivityCount++;

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}

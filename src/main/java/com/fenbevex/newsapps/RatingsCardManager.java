/*
 * Decides whether a ratings card should be shown and persists the counters behind that decision
 * through the key-value store of BaseSharedPrefManager. Story reads and app opens accumulate per
 * app version: the constructor compares the stored version string with the built-in one and, when
 * they differ, zeroes the counts and the title set. showRatingsCard combines these persisted
 * counters with in-memory settings (thresholds, show limit, enabled flag) and the cached
 * CardConfiguration. That configuration starts from the repository's file copy and can be
 * refreshed through updateConfigurationIfNeeded. load and save map each key to a typed
 * SharedPreferences entry.
 */
package com.fenbevex.newsapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

public class RatingsCardManager extends BaseSharedPrefManager {


    private static final String RATINGS_PREFS = "ratings_card_preferences";

    private static final String ARTICLE_COUNT = "article_count";
    private static final String APP_OPEN_COUNT = "app_open_count";
    private static final String LATEST_VERSION = "latest_version";
    private static final String SEEN_RATINGS_CARD = "seen_ratings_card";
    private static final String LAST_STATE = "last_card_state";
    private static final String TITLE_SET = "title_set";
    private static final String SHOWN_COUNT = "shown_count";

    /**
     * Thresholds that showRatingsCard compares with >=; they are held only in memory, so each new
     * instance starts from these defaults.
     */
    private int maxReadCount = 7;
    private int maxAppOpenCount = 7;
    private int position = 1;
    /**
     * Compared with > against the persisted shown count, so a limit of 2 still passes at a count
     * of 2 and blocks at 3; the default leaves it unbounded.
     */
    private int showLimit = Integer.MAX_VALUE;
    private boolean enabled = true;


    private String currentVersion;
    /**
     * Starts at -1, meaning no activity is started; onActivityStarted counts an app open each time
     * this reaches 0.
     */
    private int activeActivityCount = -1;


    private CardConfigurationRepository repository;

    private CardConfiguration latestCardConfiguration;

    protected RatingsCardManager(Context context, CardConfigurationRepository repository) {
        super(context.getSharedPreferences(RATINGS_PREFS, Context.MODE_PRIVATE));

        this.repository = repository;
        currentVersion = getVersionString();

        String latestVersion = valueForKey(LATEST_VERSION);
        latestCardConfiguration = repository.fromFile();
        // The comparison ignores case. A mismatch, including the NONE default that load supplies
        // when no version was stored, resets the per-version counts and stores the new version;
        // the seen flag and last state are left untouched.
        if(!currentVersion.equalsIgnoreCase(latestVersion)){
            resetCounts(currentVersion);
        }
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    private int getShownCount(){
        int count = valueForKey(SHOWN_COUNT, 0);
        return count;
    }

    public void incrementShownCount(){
        int count = getShownCount();
        setShownCount(count + 1);
    }

    private void setShownCount(int count){
        putValueForKey(SHOWN_COUNT, count);
        save();
    }

    public void setLatestCardConfiguration(CardConfiguration latestCardConfiguration) {
        this.latestCardConfiguration = latestCardConfiguration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void setMaxReadCount(int maxReadCount) {
        this.maxReadCount = maxReadCount;
    }

    protected void setMaxAppOpenCount(int maxAppOpenCount){
        this.maxAppOpenCount = maxAppOpenCount;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public int getPosition(){
        return position;
    }

    public boolean showRatingsCard(){
        boolean seenRatingsCard = valueForKey(SEEN_RATINGS_CARD);
        boolean showLimitReached = getShownCount() > showLimit ? true : false;
        int appOpenCount = valueForKey(APP_OPEN_COUNT);
        // Counts distinct titles, since they are kept as a set; reading the same title twice adds
        // nothing.
        int totalNumReadStories = titles().size();
        // Example with the default thresholds: 7 distinct titles and 7 app opens, a non-null
        // configuration, enabled, not yet seen and within the limit gives true, while 6 titles
        // gives false.
        boolean shouldShow = getLatestCardConfiguration() != null && enabled
                && !showLimitReached
                && !seenRatingsCard
                && totalNumReadStories >= maxReadCount
                && appOpenCount >= maxAppOpenCount;
        Log.d("show-ratings-card",  String.valueOf(shouldShow));
        return shouldShow;
    }

    public void addReadTitles(Set<String> titles){
        // Merges into the stored set, so titles already present are not counted again, and then
        // persists at once.
        Set<String> savedTitles = valueForKey(TITLE_SET);
        savedTitles.addAll(titles);
        putValueForKey(TITLE_SET, savedTitles);
        save();
    }

    public void addReadTitle(String title){
        Set<String> savedTitles = valueForKey(TITLE_SET);
        savedTitles.add(title);
        putValueForKey(TITLE_SET, savedTitles);
        save();
    }

    public String getLastState(){
        return valueForKey(LAST_STATE, "StarRatingState");
    }

    public Set titles(){
        return valueForKey(TITLE_SET);
    }

    public void incrementAppOpen(){
        int appOpenCount = valueForKey(APP_OPEN_COUNT);
        appOpenCount++;

        putValueForKey(APP_OPEN_COUNT, appOpenCount);
        save();
    }


    public void setLastState(String lastState){
        putValueForKey(LAST_STATE, lastState);
        save();
    }

    public void setSeenRatingsCard(boolean shown){
        putValueForKey(SEEN_RATINGS_CARD, shown);
        save();
    }

    /**
     * Clears the per-version progress (both counters, the read titles and the shown count) and
     * records which version these counts belong to.
     */
    private void resetCounts(String version){
        putValueForKey(ARTICLE_COUNT, 0);
        putValueForKey(APP_OPEN_COUNT, 0);
        putValueForKey(LATEST_VERSION, version);
        putValueForKey(TITLE_SET, new HashSet<String>());
        putValueForKey(SHOWN_COUNT, 0);
        save();
    }

    /**
     * Joins the fixed name and code with a dot, giving 6.40.2.2022060611, which the constructor
     * compares with the stored value.
     */
    private String getVersionString(){
        String versionName = "6.40.2";
        int versionCode = 2022060611;
        return versionName + "." + versionCode;
    }

    public CardConfiguration getLatestCardConfiguration() {
        return latestCardConfiguration;
    }

    /**
     * Emits the cached configuration directly when one exists, and otherwise asks the repository.
     * observeOn places the callbacks on the main thread, so the cache field is written there. A
     * success replaces the cache, so later calls skip the repository, while errors are only logged
     * and still reach the subscriber. The callbacks run only once the caller subscribes.
     */
    public Single<CardConfiguration> updateConfigurationIfNeeded(){

        Single<CardConfiguration> configSingle = latestCardConfiguration != null ? Single.just(latestCardConfiguration) : repository.getConfiguration();

        configSingle = configSingle.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<CardConfiguration>(){
                    @Override
                    public void accept(CardConfiguration cardConfiguration) throws Exception {
                        latestCardConfiguration = cardConfiguration;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("ERROR", throwable.getMessage());
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("SUBSCRIBED", "SUBSCRIBED");
                    }
                });

        return configSingle;

    }

    /**
     * Must be paired with onActivityStopped. Example: A starts (0, open counted), B starts (1), A
     * stops (0), B stops (-1), A starts again (0, counted again).
     */
    public void onActivityStarted() {
        activeActivityCount++;
        if (activeActivityCount == 0) {
            incrementAppOpen();
        }
    }


    public void onActivityStopped(){
        activeActivityCount--;
    }

    @Override
    protected void load(SharedPreferences preferences) {
        putValueForKey(LAST_STATE, preferences.getString(LAST_STATE, null));
        putValueForKey(TITLE_SET, preferences.getStringSet(TITLE_SET, new HashSet<>()));
        putValueForKey(SEEN_RATINGS_CARD, preferences.getBoolean(SEEN_RATINGS_CARD, false));
        putValueForKey(ARTICLE_COUNT, preferences.getInt(ARTICLE_COUNT, 0));
        putValueForKey(APP_OPEN_COUNT, preferences.getInt(APP_OPEN_COUNT, 0));
        putValueForKey(LATEST_VERSION, preferences.getString(LATEST_VERSION, "NONE"));
        putValueForKey(SHOWN_COUNT, preferences.getInt(SHOWN_COUNT, 0));
    }

    @Override
    protected void save(SharedPreferences.Editor editor) {
        editor.putStringSet(TITLE_SET, valueForKey(TITLE_SET));
        editor.putInt(ARTICLE_COUNT, valueForKey(ARTICLE_COUNT));
        editor.putInt(APP_OPEN_COUNT,valueForKey(APP_OPEN_COUNT));
        editor.putString(LATEST_VERSION, valueForKey(LATEST_VERSION));
        editor.putBoolean(SEEN_RATINGS_CARD, valueForKey(SEEN_RATINGS_CARD));
        editor.putString(LAST_STATE, valueForKey(LAST_STATE));
        editor.putInt(SHOWN_COUNT, valueForKey(SHOWN_COUNT));
    }
}

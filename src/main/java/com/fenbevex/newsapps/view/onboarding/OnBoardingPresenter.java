/*
 * Backs the onboarding screen. It hands the screen the configured call letters in setView,
 * refreshes configuration once per presenter instance on the first resume, and reports the current
 * user session on every resume. It also forwards remote configuration changes while the listener
 * is registered between resume and pause. Finishing onboarding writes a true flag into two
 * preference stores, and skip and login actions are sent as analytics events.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.ConfigurationUpdateResult;
import com.fenbevex.newsapps.model.configuration.Configuration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingPresenter implements OnBoardingContract.Presenter,
                                            RemoteConfigurationManager.Listener {
  private static final String ON_BOARDING_CATEGORY = "On Boarding";
  private static final String HAS_ON_BOARDED = "has_on_boarded";

  private Context context;
  private Configuration configuration;
  private IUserhubManager userHubManager;
  private RemoteConfigurationManager remoteConfigurationManager;
  private AnalyticsService analyticsService;
  private ConfigUpdateService configUpdateService;
  private OnBoardingContract.View view;

  /**
   * Filled by updateConfigs and disposed in pause.
   */
  private List<Disposable> subscriptions = new ArrayList<>();
  /**
   * Set after the first resume, so the configuration refresh runs once per presenter instance even
   * though resume repeats.
   */
  private boolean once = false;
  private final String ONBOARDED = "onboarded";
  private final String APP_PREFS = "app_prefs";
  private final String LOGIN_CATEGORY = "Login";


  @Inject
  public OnBoardingPresenter(Context context,
                             Configuration configuration,
                             AnalyticsService analyticsService,
                             ConfigUpdateService configUpdateService,
                             RemoteConfigurationManager remoteConfigManager,
                             IUserhubManager userHubManager) {
    this.context = context;
    this.analyticsService = analyticsService;
    this.configUpdateService = configUpdateService;
    this.configuration = configuration;
    this.userHubManager = userHubManager;
    this.remoteConfigurationManager = remoteConfigManager;
  }

  @Override
  public void setView(OnBoardingContract.View view) {
    this.view = view;
    // Calls back synchronously, and the activity installs its pager adapter in that callback.
    view.callLetters(configuration.getCallLetters());
  }

  @Override
  public void resume() {
    // Added on each resume and removed in pause, so remote configuration callbacks reach the view
    // only while it is resumed.
    remoteConfigurationManager.addListener(this);
    if (!once) {
      updateConfigs();
      once = true;
    }

    // The session may be null, and the activity treats null as "no session".
    view.gotSession(userHubManager.getCurrentSession());
  }

  @Override
  public void pause() {
    for (Disposable disposable : subscriptions) {
      // Null and already-disposed entries are skipped.
      if (disposable != null && ! disposable.isDisposed()) {
        disposable.dispose();
      }
    }

    remoteConfigurationManager.removeListener(this);
  }

  private void updateConfigs() {
    // A successful result is ignored. Only a failure has a visible effect, which is an info log
    // entry.
    Disposable disposable = configUpdateService
        .updateConfigs()
        .subscribe(new Consumer<ConfigurationUpdateResult>() {
          @Override
          public void accept(ConfigurationUpdateResult configurationUpdateResult) throws Exception {


          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {

            Log.i("Error", throwable.toString());
          }
        });

    subscriptions.add(disposable);
  }

  @Override
  public void markOnBoarded() {
    setHasOnBoarded(true);
  }

  /**
   * The same value goes to two stores: key has_on_boarded in the default shared preferences and
   * key onboarded in app_prefs. apply() writes to disk asynchronously.
   */
  public void setHasOnBoarded(boolean newValue) {
    PreferenceManager
        .getDefaultSharedPreferences(context)
        .edit()
        .putBoolean(HAS_ON_BOARDED, newValue)
        .apply();

    getSharedPreferences()
        .edit()
        .putBoolean(ONBOARDED, newValue)
        .apply();
  }

  private SharedPreferences getSharedPreferences() {
    return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
  }

  @Override
  public void loggedInWithType(String type) {
    // Category On Boarding, with the login type string as the action.
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory(ON_BOARDING_CATEGORY)
        .setAction(type);
    analyticsService.logEvent(eventBuilder);
  }

  @Override
  public void skipPressed() {
    // Logged under category Login with action Skip, not under the On Boarding category used by
    // loggedInWithType.
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(LOGIN_CATEGORY, "Skip");
    analyticsService.logEvent(builder);
  }

  @Override
  public void onRemoteConfiguration(Configuration config) {
    // Rereads the manager's current remote configuration rather than using the argument, then
    // passes it to the view.
    Configuration currentConfig = this.remoteConfigurationManager.getRemoteConfiguration();
    view.updateConfiguration(currentConfig);
  }
}

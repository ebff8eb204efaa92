/*
 * Drives the onboarding push-notification screen. On resume it loads the stored push tags, re-adds
 * each tag while registration is still pending, reloads the list and renders it. It also listens
 * for remote configuration changes so it can refresh the brand text. The user's final choice to
 * enable or disable notifications records that push settings were seen, logs an opt-in or opt-out
 * event on success, and closes the view whether or not the repository call succeeded.
 * needsRegistered starts true and is cleared by a successful load, by either final choice, or by a
 * successful tag change; after that, loads stop re-adding tags.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.utils.Utils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnboardingPushPresenter implements OnboardingPushSettingsContract.Presenter,
    RemoteConfigurationManager.Listener {

  private static final String PUSH_CATEGORY = "Push Notifications";
  /**
   * Key that hasSeenPushSettings reads from the app_prefs store.
   */
  protected static final String SEEN_PUSH_SETTINGS = "seen_push_settings";
  private Context context;
  private Configuration configuration;
  private PushSettingsRepository repository;
  private RemoteConfigurationManager remoteConfigurationManager;
  private List<Disposable> subscriptions = new ArrayList<>();
  private OnboardingPushSettingsContract.View view;
  /**
   * While true, each tag load re-adds every loaded tag before rendering.
   */
  private boolean needsRegistered = true;
  private AnalyticsService analyticsService;
  private final String APP_PREFS = "app_prefs";
  /**
   * Captured once from the local configuration, so remote configuration changes do not affect the
   * analytics check.
   */
  private String callLetters;


  @Inject
  public OnboardingPushPresenter(final Context context,
                                 final Configuration configuration,
                                 final RemoteConfigurationManager remoteConfigurationManager,
                                 final PushSettingsRepository repository,
                                 AnalyticsService analyticsService) {
    this.context = context;
    this.configuration = configuration;
    this.repository = repository;
    this.remoteConfigurationManager = remoteConfigurationManager;
    this.analyticsService = analyticsService;
    callLetters = configuration.getCallLetters();
  }

  @Override
  public void create() {

  }

  @Override
  public void setView(OnboardingPushSettingsContract.View view) {
    this.view = view;
  }

  @Override
  public void resume() {
    // Loading starts before the listener is added, and each resume starts a new load.
    getTags();
    remoteConfigurationManager.addListener(this);
  }

  private void getTags() {
    Disposable subscription = repository.getAllTags()
        .flatMap(new Function<List<PushItem>, Single<List<PushItem>>>() {
          @Override
          public Single<List<PushItem>> apply(List<PushItem> pushItems)
              throws Exception {
            /**
             * While registration is still pending, re-add every loaded tag and
             * then reload the full tag list.
             */

            List<Single<List<PushItem>>> singles = new ArrayList<>();
            // Only PushTagItem entries carry a tag to re-add. Other PushItem kinds are passed
            // over.
            for (PushItem item : pushItems) {
              if (item instanceof PushTagItem) {
                if (needsRegistered) {
                  String tag = ((PushTagItem)item).getTag();
                  singles.add(repository.addTag(tag));
                }
              }
            }

            // For example, three loaded tags with needsRegistered true give three addTag calls,
            // and the list shown comes from the second getAllTags. With no tags to add, merge of
            // the empty list completes at once, toList emits an empty list, and the reload still
            // runs. If any addTag fails, the whole chain fails.
            return Single
                .merge(singles)
                .toList()
                .flatMap(new Function<List<List<PushItem>>, Single<List<PushItem>>>() {
                  @Override
                  public Single<List<PushItem>> apply(
                      List<List<PushItem>> tags)
                      throws Exception {
                    return repository.getAllTags();
                  }
                });
          }
        })
        .map(new Function<List<PushItem>, OnboardingPushSettingsContract.ViewState>() {
          @Override
          public OnboardingPushSettingsContract.ViewState apply(List<PushItem> pushItems)
              throws Exception {
            // ViewState copies the items into its own list.
            return new ViewState(pushItems);
          }
        })
        .subscribe(new Consumer<OnboardingPushSettingsContract.ViewState>() {
          @Override
          public void accept(OnboardingPushSettingsContract.ViewState viewState)
              throws Exception {
            // Cleared only on this success path, so a failed load leaves re-registration pending.
            needsRegistered = false;
            view.render(viewState);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable)
              throws Exception {
            // On any failure an empty tag list is rendered, and needsRegistered stays true for the
            // next resume.
            view.render(new ViewState(new ArrayList<PushItem>()));
          }
        });

    subscriptions.add(subscription);
  }

  @Override
  public void pause() {
    unsubscribe();
    remoteConfigurationManager.removeListener(this);
  }

  private void unsubscribe() {
    // Null and already-disposed entries are skipped.
    for (Disposable subscription : subscriptions) {
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
    }
  }

  @Override
  public void submittedTags() {
    // Cleared before the repository call, and the seen flag is written whatever the result.
    needsRegistered = false;
    setHasSeenPushSettings(true);
    Disposable subscription =
        repository.setNotificationsEnabled(true)
            .subscribe(new Consumer<List<PushItem>>() {
                         @Override
                         public void accept(List<PushItem> pushItems)
                             throws Exception {
                           // The opt-in is logged only on success, while a failure still closes
                           // the screen.
                           logOptIn(true);
                           view.close();
                         }
                       },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable)
                      throws Exception {
                    view.close();
                  }
                });

    subscriptions.add(subscription);
  }

  @Override
  public void doesNotWantPushes() {
    // Mirrors submittedTags but disables notifications and logs an opt-out.
    needsRegistered = false;
    setHasSeenPushSettings(true);
    Disposable subscription =
        repository.setNotificationsEnabled(false)
            .subscribe(new Consumer<List<PushItem>>() {
                         @Override
                         public void accept(List<PushItem> pushItems)
                             throws Exception {
                           logOptIn(false);
                           view.close();
                         }
                       },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable)
                      throws Exception {
                    view.close();
                  }
                });

    subscriptions.add(subscription);
  }

  @Override
  public void initBrandSpecificText() {
    String brandName;
    // Prefers the remote brand name and falls back to the local configuration when the manager has
    // none.
    Configuration config = this.remoteConfigurationManager.getRemoteConfiguration();
    if (config != null) {
      brandName = config.getBrandName();
    } else {
      brandName = this.configuration.getBrandName();
    }

    view.showBrandSpecificText(brandName);
  }

  @Override
  public void onDestroy() {
    // pause must already have run, so that no subscription or listener callback reaches the nulled
    // view or repository.
    repository = null;
    view = null;
  }

  private SharedPreferences getSharedPreferences() {
    return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
  }

  public final boolean hasSeenPushSettings() {
    // Returns false when the key has never been written.
    return getSharedPreferences().getBoolean(SEEN_PUSH_SETTINGS, false);
  }

  public final void setHasSeenPushSettings(boolean newValue) {
    Utils.setHasSeenPushSettings(context, newValue);
  }

  private void logOptIn(boolean optIn) {
    String optInString = "Actual-Permission-Opt-In";
    String optOutString = "Actual-Permission-Opt-Out";

    String action = optIn ? optInString : optOutString;
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory(PUSH_CATEGORY)
        .setAction(action);

    // callLetters must be non-null here. Events are skipped when it equals wptv, ignoring case.
    if (!callLetters.equalsIgnoreCase("wptv")) {
      analyticsService.logEvent(eventBuilder);
    }
  }

  private void logTagStatus(String label, boolean selected) {
    String subscribeString = "Subscribe";
    String unsubscribeString = "Unsubscribe";

    // Chooses Subscribe when selected and Unsubscribe otherwise, and sends the label with the
    // event.
    String action = selected ? subscribeString : unsubscribeString;

    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory(PUSH_CATEGORY)
        .setAction(action)
        .setLabel(label);
    if (!callLetters.equalsIgnoreCase("wptv")) {
      analyticsService.logEvent(eventBuilder);
    }
  }

  @Override
  public void tagSelected(String tagString, boolean selected) {
    // selected true adds the tag and false removes it.
    Single<List<PushItem>> subscription = selected ?
        repository.addTag(tagString) :
        repository.removeTag(tagString);

    Disposable disposable = subscription
        .subscribe(new Consumer() {
                     @Override
                     public void accept(Object o) throws Exception {
                       needsRegistered = false;
                     }
                   },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // nothing to do for now
              }
            });

    subscriptions.add(disposable);
  }

  @Override
  public void onRemoteConfiguration(Configuration config) {
    // Reads the brand name from the manager's current remote configuration rather than from the
    // argument.
    Configuration currentConfig = this.remoteConfigurationManager.getRemoteConfiguration();
    view.showBrandSpecificText(currentConfig.getBrandName());
  }

  /**
   * Holds its own copy of the items, but allTags hands out that internal list, not a copy.
   */
  private class ViewState implements OnboardingPushSettingsContract.ViewState {

    private List<PushItem> allTags = new ArrayList<>();

    public ViewState(List<PushItem> items) {
      allTags.addAll(items);
    }

    @Override
    public List<PushItem> allTags() {
      return this.allTags;
    }
  }
}

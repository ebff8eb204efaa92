/*
 * Drives login and registration: it checks email and password, calls the user hub manager, logs a
 * success analytics event, then runs a preference sync chain. The chain fetches the session's app
 * preferences, merges their organizations into the local repository and writes the merged set
 * back. It then refreshes the session and reports it with the email to the view; any failure goes
 * to gotError. Every subscription is kept so pause can dispose it, and login or register first
 * disposes the previous login or register request. setView must come before login or register,
 * since every outcome is reported to the view. closed logs a cancel event named by the current
 * action.
 */
package com.fenbevex.newsapps.view.login;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.UserHubOptionsValidator;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.userhub.Validator;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.fenbevex.userhub.model.exceptions.InvalidRegisterOptionsException;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {

  private final String LOGIN_CATEGORY = "Login";
  /**
   * Holds one of LoginActivity's action constants; only closed reads it.
   */
  private int action;
  private LoginContract.View view;
  /**
   * The latest login or register request, which unsubCurrent disposes so a resubmit cancels the
   * earlier one. Sync chains are not tracked here, only in subscriptions.
   */
  private Disposable currentLoginSubscription;
  /**
   * Holds every request and sync chain started; unsubscribeAll disposes them.
   */
  private List<Disposable> subscriptions = new ArrayList<>();
  private String stationName;
  private String appId;

  private IUserhubManager manager;
  private Validator userhubValidator = new UserHubOptionsValidator();
  private AnalyticsService analyticsService;
  private OrganizationsRepository organizationsRepository;

  @Inject
  public LoginPresenter(IUserhubManager manager,
                        Configuration configuration,
                        Userhub userhubStationSettings,
                        AnalyticsService analyticsService,
                        OrganizationsRepository organizationsRepository) {
    this.manager = manager;
    this.stationName = configuration.getCallLetters();
    this.analyticsService = analyticsService;
    this.organizationsRepository = organizationsRepository;
    // appId selects which app's preferences are read from the fetched resources.
    this.appId = userhubStationSettings.getAppId();
  }

  private void getPrefsForSession(final String email, final UserhubSession session) {

    // Each flatMap runs only after the previous step succeeds: fetch preferences, merge
    // organizations, write the merged set back, then refresh the session. A failure at any step
    // skips the rest and reaches the error consumer.
    Disposable disposable = manager.fetchAppPreferencesForSession(session)
        .flatMap(new Function<UserhubResourcesResponse, Single<Set<Organization>>>() {
          @Override
          public Single<Set<Organization>> apply(UserhubResourcesResponse userhubResourcesResponse) throws Exception {
            // Only this app's preferences, chosen by appId, supply the organizations to merge.
            Set<Organization> orgs = userhubResourcesResponse.getPreferences(appId).getOrganizations();
            return organizationsRepository.merge(orgs);
          }
        })
        .flatMap(new Function<Set<Organization>, Single<UserhubResourcesResponse>>() {
          @Override
          public Single<UserhubResourcesResponse> apply(Set<Organization> organizations) throws Exception {
            // The merged set, not the fetched one, is sent back, so server and repository end up
            // with the same organizations.
            return manager.putOrganizations(session, organizations);
          }
        })
        .flatMap(new Function<UserhubResourcesResponse, Single<UserhubSession>>() {
          @Override
          public Single<UserhubSession> apply(UserhubResourcesResponse response) throws Exception {
            return manager.updateSession(session);
          }
        })
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new Consumer<UserhubSession>() {
          @Override
          public void accept(UserhubSession updatedSession) throws Exception {
            // The view gets the refreshed session from updateSession, not the session passed in.
            view.gotResult(updatedSession, email);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.gotError((Exception) throwable);
          }
        });
    subscriptions.add(disposable);
  }

  @Override
  public void setView(LoginContract.View view) {
    this.view = view;
  }

  @Override
  public void setAction(int action) {
    this.action = action;
  }

  private void unsubscribeAll() {
    for (Disposable disposable : subscriptions) {
      // Null and already-disposed entries are skipped.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }

  @Override
  public void login(final String email, String password) {
    unsubCurrent();

    boolean validEmail = (email != null && email.length() > 0 && Utils.isValidEmail(email));
    boolean validPassword = (password != null && password.length() > 0);

    // Invalid input never reaches the manager; it is reported as an
    // InvalidRegisterOptionsException, which the activity titles Invalid Registration even on the
    // login path.
    if (validEmail && validPassword) {

      // The request is stored both as the current login request and in the list pause disposes.
      Disposable disposable = currentLoginSubscription = manager.login(email, password)
          .subscribe(new Consumer<UserhubSession>() {
            @Override
            public void accept(UserhubSession session) throws Exception {
              HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(LOGIN_CATEGORY, "Email Login")
                  .setLabel("Success");
              analyticsService.logEvent(builder);
              // Only the login path sets the email on the session before syncing; the register
              // path passes the email to the view alone.
              session.setEmail(email);
              getPrefsForSession(email, session);
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              view.gotError((Exception) throwable);
            }
          });
      subscriptions.add(disposable);
    } else {
      view.gotError(new InvalidRegisterOptionsException("Must provide valid email and password to login."));
    }
  }

  @Override
  public void register(final UserHubRegisterOptions options) {
    unsubCurrent();

    // Final because the success callback passes it on to the preference sync.
    final String email = options.getEmail();
    String password = options.getPassword();

    boolean validEmail = (email != null && email.length() > 0 && Utils.isValidEmail(email));
    boolean validPassword = (password != null && password.length() > 0);

    if (validEmail && validPassword) {

      Disposable disposable = currentLoginSubscription = manager.register(email, password)
          .subscribe(new Consumer<UserhubSession>() {
            @Override
            public void accept(UserhubSession session) throws Exception {
              HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(LOGIN_CATEGORY, "Registration")
                  .setLabel("Success");
              analyticsService.logEvent(builder);
              getPrefsForSession(email, session);
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              view.gotError((Exception) throwable);
            }
          });
      subscriptions.add(disposable);
    } else {
      view.gotError(new InvalidRegisterOptionsException("Must provide valid email and password to register."));
    }
  }

  private void unsubCurrent() {
    if (currentLoginSubscription != null) {
      if (!currentLoginSubscription.isDisposed()) currentLoginSubscription.dispose();
    }
  }

  @Override
  public void closed() {
    String action = null;
    // If the action matches neither constant, the event is built with a null action.
    if (this.action == LoginActivity.LOGIN_ACTION) action = "Email Login";
    else if (this.action == LoginActivity.REGISTER_ACTION) action = "Registration";

    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(LOGIN_CATEGORY, action)
        .setLabel("Cancelled");
    analyticsService.logEvent(builder);
  }

  @Override
  public void pause() {
    // Disposes everything, including sync chains already under way, so their results never reach
    // the view; nothing is restarted on resume.
    unsubscribeAll();
  }

  @Override
  public void skipped() {

  }
}

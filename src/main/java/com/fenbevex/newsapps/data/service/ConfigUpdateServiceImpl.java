/*
 * Combines three refreshes into one ConfigurationUpdateResult: the latest remote configuration,
 * the ratings card configuration and the latest bookmarks. Each source has its own fallback, so an
 * error from one source is replaced and does not fail the whole update. Configuration falls back
 * to getRemoteConfiguration(), the card falls back to an error marker, and bookmarks fall back to
 * an empty set. getResult sorts the zipped array by type. The whole chain subscribes on the IO
 * scheduler and delivers on the Android main thread.
 */
package com.fenbevex.newsapps.data.service;

import android.content.Context;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.model.ConfigurationUpdateResult;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.model.ratingscard.ErrorCardConfiguration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConfigUpdateServiceImpl implements ConfigUpdateService {

  private Context context;
  private RemoteConfigurationManager remoteConfigurationManager;
  private RatingsCardManager ratingsCardManager;
  private BookmarksRepository bookmarksRepository;

  public ConfigUpdateServiceImpl(RemoteConfigurationManager remoteConfigurationManager, RatingsCardManager ratingsCardManager, BookmarksRepository bookmarksRepository) {
    this.context = context;
    this.remoteConfigurationManager = remoteConfigurationManager;
    this.ratingsCardManager = ratingsCardManager;
    this.bookmarksRepository = bookmarksRepository;
  }

  @Override
  public Single<ConfigurationUpdateResult> updateConfigs() {
    return Single.zip(Arrays.asList(
            remoteConfigurationManager.getLatestConfiguration().onErrorResumeNext(new Function<Throwable, Single<? extends Configuration>>() {
              @Override
              public Single<? extends Configuration> apply(Throwable throwable) throws Exception {
                return Single.just(remoteConfigurationManager.getRemoteConfiguration());
              }
            }),
            ratingsCardManager.updateConfigurationIfNeeded().onErrorResumeNext(Single.just(new ErrorCardConfiguration())),
            bookmarksRepository.getLatestBookmarks().onErrorResumeNext(Single.<HashSet<String>>just(new HashSet<String>())).map(new Function<Set<String>, Object>() {
              @Override
              public Object apply(Set<String> bookmarks) throws Exception {
                return new NamedSet("bookmarks", bookmarks);
              }
            })),

        new Function<Object[], ConfigurationUpdateResult>() {
          @Override
          public ConfigurationUpdateResult apply(Object[] updates) throws Exception {
            return getResult(updates);
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

  }

  /**
   * Scans the zipped results by runtime type rather than by position, and any slot it cannot match
   * leaves its field null. Example: [Configuration c, ErrorCardConfiguration,
   * NamedSet("bookmarks", {})] gives (c, null, {}).
   */
  private ConfigurationUpdateResult getResult(Object[] updates) {
    Configuration configuration = null;
    CardConfiguration cardConfiguration = null;
    Set<String> bookmarks = null;

    for (Object o : updates) {
      if (o instanceof NamedSet) {
        NamedSet namedSet = (NamedSet) o;

        // The name check ignores case; a NamedSet with any other name is skipped, and bookmarks
        // stay null.
        if (namedSet.getName().equalsIgnoreCase("bookmarks")) {
          bookmarks = namedSet.getSet();
        }
      } else if (o instanceof CardConfiguration && !(o instanceof ErrorCardConfiguration)) {
        cardConfiguration = (CardConfiguration) o;
      } else if (o instanceof Configuration) {
        configuration = (Configuration) o;
      }
    }

    return new ConfigurationUpdateResult(configuration, cardConfiguration, bookmarks);
  }

  /**
   * Tags a set with a name, because a plain Set in the Object array would carry no marker of which
   * source produced it.
   */
  private static class NamedSet {
    private String name;
    private Set set;

    public NamedSet(String name, Set set) {
      this.name = name;
      this.set = set;
    }

    public Set getSet() {
      return set;
    }

    public String getName() {
      return name;
    }
  }
}

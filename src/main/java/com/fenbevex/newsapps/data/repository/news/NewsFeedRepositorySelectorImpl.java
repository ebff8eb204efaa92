/*
 * Chooses a NewsFeedRepository for a source name from a fixed set of injected repositories. Names
 * are matched ignoring case, and most names return one of the injected instances. "weather" and
 * "deep_link" instead get a new anonymous adapter on every call. One adapter turns the latest
 * weather feed into a one-story news feed, and the other forwards to the deep-link repository. A
 * null or unknown name yields null, so callers must check the result.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsFeedRepositorySelectorImpl implements NewsFeedRepositorySelector {

    private NewsFeedRepository newsFeedRepository;
    private NewsFeedRepository videoFeedRepository;
    private NewsFeedRepository feedRepository;
    private WeatherFeedRepository weatherFeedRepository;
    private NewsFeedRepository searchStoriesRepository;
    private NewsFeedRepository deepLinkRepository;
    private NewsFeedRepository searchVideosRepository;
    private NewsFeedRepository bookmarksRepository;
    private LocationRepository locationRepository;

    /**
     * Fields are assigned by name, so the sixth argument is the video-search repository and the
     * seventh the deep-link one; callers must pass them in that order.
     */
    public NewsFeedRepositorySelectorImpl(
            NewsFeedRepository newsFeedRepository,
            NewsFeedRepository videoFeedRepository,
            NewsFeedRepository feedRepository,
            WeatherFeedRepository weatherFeedRepository,
            NewsFeedRepository searchStoriesRepository,
            NewsFeedRepository searchVideosRepository,
            NewsFeedRepository deepLinkRepository,
            NewsFeedRepository bookmarksRepository,
            LocationRepository locationRepository){

        this.newsFeedRepository = newsFeedRepository;
        this.videoFeedRepository = videoFeedRepository;
        this.feedRepository = feedRepository;
        this.weatherFeedRepository = weatherFeedRepository;
        this.searchStoriesRepository = searchStoriesRepository;
        this.deepLinkRepository = deepLinkRepository;
        this.searchVideosRepository = searchVideosRepository;
        this.bookmarksRepository = bookmarksRepository;
        this.locationRepository = locationRepository;
    }

    @Override
    public NewsFeedRepository repositoryForSource(String sourceStr){
        // Stays null when no branch matches; equalsIgnoreCase on a null sourceStr is false for
        // every literal, so a null name also returns null.
        NewsFeedRepository repository = null;

        // The literals are all distinct, so at most one branch matches and the order of checks
        // does not change the result.
        if ("news".equalsIgnoreCase(sourceStr)) {
            repository = newsFeedRepository;
        } else if ("video".equalsIgnoreCase(sourceStr)) {
            repository = videoFeedRepository;
        } else if ("feed".equalsIgnoreCase(sourceStr)) {
            repository = feedRepository;
        } else if ("weather".equalsIgnoreCase(sourceStr)) {
            // Built on each call: it closes over the location and weather repositories instead of
            // being a stored instance like the news, video and feed repositories.
            repository = new NewsFeedRepository() {

                @Override
                public Single<List<NewsFeed>> get(List<FeedStoreKey> storeKeys) {
                    // The location is read at call time, so each get uses whatever location is
                    // latest then.
                    WeatherLocation weatherLocation = locationRepository.latestLocation();
                    // map turns the weather response into a single-element list, so callers see
                    // the same List<NewsFeed> shape as with the other sources.
                    return weatherFeedRepository.get(weatherLocation).map(new Function<WeatherFeedRepository.Response, List<NewsFeed>>() {
                        @Override
                        public List<NewsFeed> apply(WeatherFeedRepository.Response response) throws Exception {
                            List<NewsFeed> feeds = new ArrayList<>();
                            WeatherFeed weatherFeed = response.getWeatherFeed();
                            feeds.add(weatherFeedToNewsFeed(weatherFeed));
                            return feeds;
                        }
                    });
                }

                // Wraps only the weather story item in a NewsFeed; Arrays.asList gives a
                // fixed-size list holding that one item.
                private NewsFeed weatherFeedToNewsFeed(WeatherFeed weatherFeed){
                    return new NewsFeed()
                            .feedWithItems(Arrays.asList(new NewsItem[]{ weatherFeed.getWeatherStory() }));
                }

                @Override
                public Single<List<NewsFeed>> fetch(List<FeedStoreKey> storeKeys) {
                    return null;
                }

                @Override
                public Single<List<NewsFeed>> next(List<FeedStoreKey> storeKeys) {
                    return null;
                }

                @Override
                public void clear(List<FeedStoreKey> storeKeys) {

                }
            };
        } else if ("story_search".equalsIgnoreCase(sourceStr)) {
            repository = searchStoriesRepository;
        } else if ("deep_link".equalsIgnoreCase(sourceStr)) {
            repository = new NewsFeedRepository() {

                @Override
                public Single<List<NewsFeed>> get(List<FeedStoreKey> storeKeys) {
                    // get forwards to the deep-link repository's fetch rather than its get, so
                    // every deep-link load takes the fetch path.
                    return deepLinkRepository.fetch(storeKeys);
                }

                @Override
                public Single<List<NewsFeed>> fetch(List<FeedStoreKey> storeKeys) {
                    return null;
                }

                @Override
                public Single<List<NewsFeed>> next(List<FeedStoreKey> storeKeys) {
                    return null;
                }

                @Override
                public void clear(List<FeedStoreKey> storeKeys) {

                }
            };
        } else if ("video_search".equalsIgnoreCase(sourceStr)){
            repository = searchVideosRepository;
        } else if ("bookmarks".equalsIgnoreCase(sourceStr)){
            repository = bookmarksRepository;
        }
        return repository;
    }
}

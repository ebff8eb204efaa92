/*
 * Checks the feed client against a local StubServer. Each test instance starts a server, builds
 * Retrofit through NetworkModule's generated provider factory pointed at the server's base URL,
 * and creates NewsFeedService from it. Tests fetch feeds synchronously with blockingGet, follow a
 * feed's next link, check that search results match their scope and term, and expect an unknown
 * feed to fail with a 404. The server is stopped after each test.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.dagger.NetworkModule;
import com.fenbevex.newsapps.dagger.NetworkModule_ProvidesRetrofitFactory;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class StubServerFeedTest {

    private final StubServer server;
    private final NewsFeedService feeds;

    public StubServerFeedTest() throws Exception {
        server = StubServer.start(0);
        Retrofit retrofit = NetworkModule_ProvidesRetrofitFactory.create(new NetworkModule(server.baseUrl())).get();
        feeds = retrofit.create(NewsFeedService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void feedsPageThroughNext() {
        NewsFeed first = feeds.feedForUrl(server.baseUrl() + "/feeds/news").blockingGet();
        assertEquals(10, first.getNewsItems().size());
        assertNotNull(first.getNext());
        NewsFeed second = feeds.feedForUrl(first.getNext()).blockingGet();
        assertFalse(second.getNewsItems().isEmpty());
        // The second page must not start with an item from the first, which shows that next really
        // advances instead of serving page one again; this comparison relies on NewsItem equality.
        assertFalse(first.getNewsItems().contains(second.getNewsItems().get(0)));
    }

    @Test
    public void searchAnswersTheItemsOfTheScopeThatContainTheTerm() {
        NewsFeed stories = feeds.feedForUrl(server.baseUrl() + "/search?term=water&scope=story").blockingGet();
        assertFalse(stories.getNewsItems().isEmpty());
        for (NewsItem item : stories.getNewsItems()) {
            assertEquals("story", item.getItemType());
            // The title is the failure message. The term is matched case-insensitively against the
            // title and body joined together.
            assertTrue(item.getTitle(), (item.getTitle() + item.getBody()).toLowerCase().contains("water"));
        }
        NewsFeed videos = feeds.feedForUrl(server.baseUrl() + "/search?term=water&scope=video").blockingGet();
        for (NewsItem item : videos.getNewsItems()) {
            assertEquals("video", item.getItemType());
        }
        // An unknown feed path must come back from blockingGet as an HttpException, not as an
        // empty feed.
        try {
            feeds.feedForUrl(server.baseUrl() + "/feeds/no-such-feed").blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }
}

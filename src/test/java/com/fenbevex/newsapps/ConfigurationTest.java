package com.fenbevex.newsapps;

import com.fenbevex.newsapps.model.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    @Test
    public void shippedConfigurationPointsEveryServiceAtTheLocalServer() {
        // NewsApplication.onCreate has read assets/default-configuration.json through ConfigurationUtils
        Configuration configuration = NewsAppConfiguration.getConfiguration();
        assertEquals("wxyz", configuration.getCallLetters());
        // The base URL is compared exactly and has no trailing slash, unlike the service URLs
        // below.
        assertEquals("http://localhost:8089", configuration.getUrls().getBaseUrl());
        String base = "http://localhost:8089/";
        for (String url : new String[]{configuration.getUrls().getNews(), configuration.getUrls().getMedia(),
                configuration.getUrls().getSections(), configuration.getUrls().getWeatherV2(),
                configuration.getSearch().getUrl(), configuration.getClosings().getEndpoint(),
                configuration.getUserhub().getHostV3(), configuration.getPush().getEndpoint(),
                configuration.getAppRatings().getPropertyFeedUrl(), configuration.getDeleteAccount().getUrl()}) {
            // The URL itself is the failure message, so a failure names the one that points
            // elsewhere.
            assertTrue(url, url.startsWith(base));
        }
        assertTrue(configuration.getSearch().isEnabled());
        assertEquals(3, configuration.getSearch().getMinCharacterCount());
        assertEquals("/1234567/app.wxyz/", configuration.getFullAdUnitId());
        assertTrue(configuration.getLocation().getZipCode().length() == 5);
    }
}

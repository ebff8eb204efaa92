/*
 * Pins down model rules that the app relies on, run under Robolectric with a plain Application so
 * NewsApplication's startup does not run. NewsFeed copies made by feedWithItems and feedWithNext
 * keep the other fields. Organization equality and hashing go by uuid alone. A NewsItem with
 * nested items and a JSON extra survives a Parceler wrap, a Parcel write and read, and an unwrap.
 * Every model is built from inline JSON with a plain Gson.
 */
package com.fenbevex.newsapps.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelRulesTest {

    private final Gson gson = new Gson();

    @Test
    public void feedCopiesKeepTheFeedAndPageThroughNext() {
        NewsFeed feed = gson.fromJson("{\"items\":[{\"title\":\"a\"},{\"title\":\"b\"}],\"next\":\"/feeds/news?page=2\","
                + "\"pay_wall_enabled\":false}", NewsFeed.class);
        // A copy holding one item must still carry next and the paywall flag from the original
        // feed.
        NewsFeed firstOnly = feed.feedWithItems(Arrays.asList(feed.getNewsItems().get(0)));
        assertEquals(1, firstOnly.getNewsItems().size());
        assertEquals("/feeds/news?page=2", firstOnly.getNext());
        assertEquals(false, firstOnly.getPayWallEnabled());
        assertNull(feed.feedWithNext(null).getNext());
        assertEquals(feed, feed.copy());
        assertEquals("b", feed.getNewsItemAtPosition(1).getTitle());
        // A position past the end gives null rather than throwing: the feed has two items, so
        // index 2 is out of range.
        assertNull(feed.getNewsItemAtPosition(2));
        // a feed without the paywall key keeps premium stories behind it
        assertEquals(true, gson.fromJson("{\"items\":[]}", NewsFeed.class).getPayWallEnabled());
    }

    @Test
    public void organizationsAreTheSameByUuid() {
        Organization school = gson.fromJson("{\"uuid\":\"o-1\",\"name\":\"North High\",\"active\":true}", Organization.class);
        Organization renamed = gson.fromJson("{\"uuid\":\"o-1\",\"name\":\"North High School\"}", Organization.class);
        Organization other = gson.fromJson("{\"uuid\":\"o-2\",\"name\":\"North High\"}", Organization.class);
        // school and renamed share uuid o-1 even though their names and active flags differ, so
        // the set keeps o-1 once plus o-2, which makes 2.
        Set<Organization> saved = new HashSet<>(Arrays.asList(school, renamed, other));
        assertEquals(2, saved.size());
    }

    @Test
    public void newsItemsTravelThroughParcels() {
        NewsItem item = gson.fromJson("{\"item_type\":\"story\",\"id\":12.0,\"title\":\"Story\",\"publish_date\":1718200000,"
                + "\"extra\":{\"adtag\":\"news\"},\"items\":[{\"item_type\":\"image\",\"image_url\":\"http://x/1.png\"}]}",
                NewsItem.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(item), 0);
        // Rewinds before reading; without this the read would start at the end of the data just
        // written.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(NewsItem.class.getClassLoader());
        NewsItem back = Parcels.unwrap(read);
        assertEquals(item, back);
        // The extra field comes back as a JSON tree equal to the parsed object, not as a string.
        assertEquals(JsonParser.parseString("{\"adtag\":\"news\"}"), back.getExtra());
        assertEquals("http://x/1.png", back.getNewsItems().get(0).getImageUrl());
    }
}

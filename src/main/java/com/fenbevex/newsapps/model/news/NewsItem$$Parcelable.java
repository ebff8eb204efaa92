/*
 * Turns a NewsItem and its nested child items into Parcel data and back, so a NewsItem can be put
 * into a Bundle or Intent. write and read have to walk the fields in exactly the same order,
 * because a Parcel stores no field names and one mismatch shifts every later value. An
 * IdentityCollection shared across a whole write or read lets an item that was already written be
 * stored as its identity number alone and read back as the same instance. Nullable numbers and
 * objects are sent as a flag, followed by the value only when it is present.
 */
package com.fenbevex.newsapps.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParser;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in the form Parceler 1.1.13 generates (no annotation processor runs in this build).
 * The JSON fields (links, extra) travel as their JSON text.
 */
@SuppressWarnings("unused")
public class NewsItem$$Parcelable
        implements Parcelable, ParcelWrapper<NewsItem>
{

    /**
     * The wrapped item; getParcel() returns it unchanged.
     */
    private NewsItem newsItem;

    /**
     * Each unparcelling starts with a fresh identity map, so back-references resolve only inside
     * one parcel's item tree.
     */
    public final static Parcelable.Creator<NewsItem$$Parcelable> CREATOR = new Creator<NewsItem$$Parcelable>() {


        @Override
        public NewsItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new NewsItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsItem$$Parcelable[] newArray(int size) {
            return new NewsItem$$Parcelable[size] ;
        }

    }
            ;

    public NewsItem$$Parcelable(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new identity map for each top-level write, matching the fresh map that
        // createFromParcel uses for reading.
        write(newsItem, parcel, flags, new IdentityCollection());
    }

    public static void write(NewsItem newsItem, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an item not yet written. An item seen before is written as its
        // identity number alone, and read hands back the earlier instance for it.
        int identity = identityMap.getKey(newsItem);
        if (identity != - 1) {
            parcel.writeInt(identity);
        } else {
            // Registers the item before its fields are written, so a child that points back to it
            // is written as a reference instead of being written again.
            parcel.writeInt(identityMap.put(newsItem));
            parcel.writeString(newsItem.getItemType());
            // Presence flag: -1 for null, or 1 followed by the value, and read treats any negative
            // flag as null. For example, an id of 42.0 writes 1 and then 42.0, while a null id
            // writes only -1.
            if (newsItem.getId() == null) {
                parcel.writeInt(- 1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(newsItem.getId());
            }
            parcel.writeString(newsItem.getTitle());
            parcel.writeString(newsItem.getLink());
            parcel.writeString(newsItem.getImageUrl());
            parcel.writeString(newsItem.getThumbnailUrl());
            parcel.writeString(newsItem.getDisplayTemplate());
            parcel.writeString(newsItem.getStyle());
            parcel.writeString(newsItem.getLicense());
            parcel.writeString(newsItem.getCategory());
            if (newsItem.getPublishDate() == null) {
                parcel.writeInt(- 1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(newsItem.getPublishDate());
            }
            if (newsItem.getUpdateDate() == null) {
                parcel.writeInt(- 1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(newsItem.getUpdateDate());
            }
            parcel.writeString(newsItem.getByline());
            parcel.writeString(newsItem.getDateline());
            parcel.writeString(newsItem.getBody());
            parcel.writeString(newsItem.getExcerpt());
            parcel.writeString(newsItem.getDescription());
            parcel.writeString(newsItem.getCopyright());
            parcel.writeString(newsItem.getStreamUrl());
            // JSON goes into the parcel as its toString text and read parses it back; a null value
            // writes a null string.
            parcel.writeString(newsItem.getLinks() == null ? null : newsItem.getLinks().toString());
            parcel.writeString(newsItem.getTarget());
            parcel.writeString(newsItem.getAdFreeLink());
            if (newsItem.getLimit() == null) {
                parcel.writeInt(- 1);
            } else {
                parcel.writeInt(1);
                // Only the count is sent, behind the same presence flag.
                parcel.writeInt(newsItem.getLimit().getCount());
            }
            parcel.writeString(newsItem.getExtra() == null ? null : newsItem.getExtra().toString());
            if (newsItem.getNewsItems() == null) {
                parcel.writeInt(- 1);
            } else {
                // The size comes first so read knows how many children follow. Each child is
                // written with the same identity map, so a child that appears twice is written in
                // full once.
                parcel.writeInt(newsItem.getNewsItems().size());
                for (NewsItem subItem : newsItem.getNewsItems()) {
                    NewsItem$$Parcelable.write(subItem, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    @Override
    public NewsItem getParcel() {
        return newsItem;
    }

    @SuppressWarnings("unchecked")
    public static NewsItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // An identity that is still only reserved has no finished instance to return, so
                // reading stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NewsItem) identityMap.get(identity));
        } else {
            NewsItem newsItem0;
            // Reserves a slot and fills it at once with the new, still empty item, so it is
            // registered before any of its children are read.
            int key = identityMap.reserve();
            newsItem0 = new NewsItem();
            identityMap.put(key, newsItem0);
            newsItem0.setItemType(parcel.readString());
            // Reads the presence flag first and reads the double only when the flag is not
            // negative, mirroring write; Java evaluates the condition before the branch, which
            // keeps the order right.
            newsItem0.setId(parcel.readInt() < 0 ? null : parcel.readDouble());
            String title = parcel.readString();
            // title is non-null in NewsItem, so a null read from the parcel becomes an empty
            // string.
            newsItem0.setTitle(title == null ? "" : title);
            newsItem0.setLink(parcel.readString());
            newsItem0.setImageUrl(parcel.readString());
            newsItem0.setThumbnailUrl(parcel.readString());
            newsItem0.setDisplayTemplate(parcel.readString());
            newsItem0.setStyle(parcel.readString());
            newsItem0.setLicense(parcel.readString());
            newsItem0.setCategory(parcel.readString());
            newsItem0.setPublishDate(parcel.readInt() < 0 ? null : parcel.readLong());
            newsItem0.setUpdateDate(parcel.readInt() < 0 ? null : parcel.readLong());
            newsItem0.setByline(parcel.readString());
            newsItem0.setDateline(parcel.readString());
            newsItem0.setBody(parcel.readString());
            newsItem0.setExcerpt(parcel.readString());
            newsItem0.setDescription(parcel.readString());
            newsItem0.setCopyright(parcel.readString());
            newsItem0.setStreamUrl(parcel.readString());
            String links = parcel.readString();
            // Rebuilds the links object from its JSON text. Text that does not parse as a JSON
            // object makes this throw.
            newsItem0.setLinks(links == null ? null : JsonParser.parseString(links).getAsJsonObject());
            newsItem0.setTarget(parcel.readString());
            newsItem0.setAdFreeLink(parcel.readString());
            // The first readInt is the presence flag and the second is the count, in the same
            // order write used.
            newsItem0.setLimit(parcel.readInt() < 0 ? null : new NewsItem.Limit(parcel.readInt()));
            String extra = parcel.readString();
            newsItem0.setExtra(extra == null ? null : JsonParser.parseString(extra));
            int size = parcel.readInt();
            // When no child list was sent, the item keeps the empty list from its no-argument
            // constructor.
            if (size >= 0) {
                List<NewsItem> items = new ArrayList<NewsItem>(size);
                for (int i = 0; i < size; i++) {
                    items.add(NewsItem$$Parcelable.read(parcel, identityMap));
                }
                newsItem0.setNewsItems(items);
            }
            // Also maps the identity read from the parcel to the finished item, so later
            // references to that identity return this same instance.
            identityMap.put(identity, newsItem0);
            return newsItem0;
        }
    }

}

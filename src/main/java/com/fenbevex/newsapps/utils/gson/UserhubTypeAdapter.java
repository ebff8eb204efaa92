/*
 * Converts a Userhub to and from a JSON object holding a uref string and a bookmarks array, and
 * hands each array element to BookmarkTypeAdapter. Reading is lenient about the outer value:
 * anything other than an object is skipped and an empty Userhub is returned, so read never returns
 * null.
 */
package com.fenbevex.newsapps.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.fenbevex.newsapps.model.Bookmark;
import com.fenbevex.newsapps.model.news.Userhub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserhubTypeAdapter extends TypeAdapter<Userhub> {

    /**
     * One BookmarkTypeAdapter instance is reused for every bookmark, for both reading and writing.
     */
    private BookmarkTypeAdapter bookmarkTypeAdapter = new BookmarkTypeAdapter();

    @Override
    public void write(JsonWriter out, Userhub value) throws IOException {
        List<Bookmark> bookmarks = value.getBookmarks();
        String uref = value.getUref();

        out.beginObject();
        out.name("uref");
        // A missing uref is written as an explicit JSON null, so the key is always present.
        if (uref == null) {
            out.nullValue();
        } else {
            out.value(uref);
        }
        out.name("bookmarks");
        out.beginArray();
        for (Bookmark bookmark : bookmarks) {
            bookmarkTypeAdapter.write(out, bookmark);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public Userhub read(JsonReader in) throws IOException {
        Userhub userhub = new Userhub();

        if (in.peek() == JsonToken.BEGIN_OBJECT) {
            userhub = userhubFromReader(in);
        } else {
            // not an object, skip the value and keep the empty userhub
            in.skipValue();
        }
        return userhub;
    }

    private Userhub userhubFromReader(JsonReader in) throws IOException {
        Userhub userhub = new Userhub();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "uref":
                    // A null uref must be consumed with nextNull, because nextString would throw
                    // on a NULL token.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        userhub.setUref(in.nextString());
                    }
                    break;
                case "bookmarks":
                    // The array brackets are consumed here, so bookmarkListFromReader reads only
                    // elements until hasNext is false; an empty array gives an empty list.
                    in.beginArray();
                    userhub.setBookmarks(bookmarkListFromReader(in));
                    in.endArray();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return userhub;
    }

    private List bookmarkListFromReader(JsonReader in) throws IOException {
        List bookmarks = new ArrayList();
        while (in.hasNext()) {
            Bookmark bookmark = bookmarkTypeAdapter.read(in);
            bookmarks.add(bookmark);
        }
        return bookmarks;
    }
}

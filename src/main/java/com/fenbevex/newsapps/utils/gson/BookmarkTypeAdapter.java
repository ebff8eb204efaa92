/*
 * Converts a Bookmark to and from a JSON object with the fields application, url and hidden, by
 * hand with Gson's streaming reader and writer.
 */
package com.fenbevex.newsapps.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.fenbevex.newsapps.model.Bookmark;

import java.io.IOException;

public class BookmarkTypeAdapter extends TypeAdapter<Bookmark> {
    @Override
    public void write(JsonWriter out, Bookmark value) throws IOException {
        String app = value.getApplication();
        String url = value.getUrl();
        boolean hidden = value.isHidden();
        // If app or url is null, JsonWriter's value(String) writes a JSON null for that field.
        out.beginObject()
                .name("application").value(app)
                .name("url").value(url)
                .name("hidden").value(hidden)
                .endObject();
    }

    @Override
    public Bookmark read(JsonReader in) throws IOException {
        Bookmark bookmark = new Bookmark();
        in.beginObject();
        while (in.hasNext()) {
            // Fields may come in any order. Unknown names are skipped with skipValue so extra
            // fields don't break parsing, and missing fields leave the Bookmark's defaults.
            switch (in.nextName()) {
                case "application":
                    bookmark.setApplication(in.nextString());
                    break;
                case "url":
                    bookmark.setUrl(in.nextString());
                    break;
                case "hidden":
                    bookmark.setHidden(in.nextBoolean());
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return bookmark;
    }
}

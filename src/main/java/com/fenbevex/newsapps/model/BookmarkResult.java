/*
 * Holds a bookmark query result as Gson reads it: a success flag, a set of bookmark strings and a
 * message. The no-argument constructor starts with an empty set, which setBookmarks or
 * deserialized data can replace.
 */
package com.fenbevex.newsapps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class BookmarkResult {

    @SerializedName("success")
    @Expose
    private boolean success;


    @SerializedName("bookmarks")
    @Expose
    private Set<String> bookmarks;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Returns the same set object as getBookmarks, typed as a raw Set without its element type.
     */
    public Set getBookmarkLinkSet() {
        return bookmarks;
    }

    public BookmarkResult() {
        // A result made with this constructor has an empty set rather than null until bookmarks
        // are set.
        bookmarks = new HashSet<>();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Set<String> getBookmarks() {
        return bookmarks;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBookmarks(Set<String> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * Wraps a URL string as a lookup key: two keys built from equal strings are equal and hash alike,
 * and so are two keys with a null url.
 */
package com.fenbevex.newsapps.model;

/**
 * A Store key for a response fetched from a url.
 */
public class URLKey {
    private final String url;

    public URLKey(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // A null url hashes to 0, which agrees with equals treating two null urls as equal.
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof URLKey)) {
            return false;
        }
        String otherUrl = ((URLKey) obj).url;
        return url == null ? otherUrl == null : url.equals(otherUrl);
    }

    @Override
    public String toString() {
        return "URLKey: url=" + url;
    }
}

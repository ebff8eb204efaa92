package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a manager's values in memory: {@link #load} fills them from the preferences when the
 * manager is created, and {@link #save()} writes them back through {@link #save(SharedPreferences.Editor)}.
 */
public abstract class BaseSharedPrefManager {

    private final SharedPreferences sharedPreferences;

    private final Map<String, Object> values = new HashMap<>();

    protected BaseSharedPrefManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        load(sharedPreferences);
    }

    protected abstract void load(SharedPreferences preferences);

    protected abstract void save(SharedPreferences.Editor editor);

    protected void save() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        save(editor);
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    protected <T> T valueForKey(String key) {
        Object value = values.get(key);
        // A set is handed out as a copy, so the instance SharedPreferences holds is never modified
        if (value instanceof Set) {
            value = new HashSet<>((Set<?>) value);
        }
        return (T) value;
    }

    protected <T> T valueForKey(String key, T defaultValue) {
        T value = valueForKey(key);
        return value != null ? value : defaultValue;
    }

    protected void putValueForKey(String key, Object value) {
        values.put(key, value);
    }
}

/*
 * Keeps the user's text size as an index into a fixed table of five multipliers stored in
 * SharedPreferences, and tells listeners on the main thread when it changes. It is a lazily
 * created singleton, and get returns null before init. increaseMultiplier steps through the table,
 * wraps from the last entry to the first, and then posts the new value to each registered
 * listener.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public class TextSizeSettings {

    public interface TextMultiplierChangedListener {
        void onMultiplierChanged(float multipler);
    }

    private static TextSizeSettings instance;
    private final List<TextMultiplierChangedListener> listeners = new LinkedList<>();
    private final SharedPreferences sharedPreferences;
    /**
     * Indexes 0 to 4 map to 1x through 2x in quarter steps; the stored index must stay below the
     * array length.
     */
    private final float[] multipliers = {1, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * changes the size.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String TEXT_MULTIPLIER_INDEX = "text_multiplier_index";

    public static TextSizeSettings init(SharedPreferences sharedPreferences) {
        if (instance == null) {
            instance = new TextSizeSettings(sharedPreferences);
        }

        return instance;
    }

    public static TextSizeSettings get() {
        return instance;
    }

    private TextSizeSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // A stored index at or past the length, such as 5, is reset to 0, so getCurrentMultiplier
        // does not index outside the array.
        if (currentIndex() >= multipliers.length)
            setMultiplierIndex(0);
    }

    public void addListener(TextMultiplierChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TextMultiplierChangedListener listener) {
        listeners.remove(listener);

    }

    private void notifyListeners(final float newMultiplier) {
        for (final TextMultiplierChangedListener listener : listeners) {
            // Each listener gets its own posted task, so callbacks run later instead of inside
            // increaseMultiplier, with the value captured at the time of the call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMultiplierChanged(newMultiplier);
                }
            });
        }
    }

    private int currentIndex() {
        return sharedPreferences.getInt(TEXT_MULTIPLIER_INDEX, 0);
    }

    public void increaseMultiplier() {
        int next = currentIndex() + 1;
        // Example: index 4 (2.0) steps to 5, which wraps to 0 (1.0); index 1 (1.25) steps to 2
        // (1.5).
        if (next >= multipliers.length) {
            setMultiplierIndex(0);
        } else {
            setMultiplierIndex(next);
        }
        // Reads back the index just written; apply updates the in-memory preferences at once, so
        // the new value is already visible here.
        notifyListeners(getCurrentMultiplier());
    }

    private void setMultiplierIndex(int index) {
        sharedPreferences.edit().putInt(TEXT_MULTIPLIER_INDEX, index).apply();
    }

    public float getCurrentMultiplier() {
        return multipliers[currentIndex()];
    }
}

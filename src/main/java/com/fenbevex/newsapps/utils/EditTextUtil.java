/*
 * Reads a text view's content as a String, returning "" when the view or its text is null.
 */
package com.fenbevex.newsapps.utils;

import android.widget.EditText;
import android.widget.TextView;

public class EditTextUtil {
    public static String getStringFromEditText(EditText editText) {
        return getStringFromTextView(editText);
    }
    public static String getStringFromTextView(TextView textView) {
        CharSequence text = (textView == null) ? null : textView.getText();
        return (text == null) ? "" : text.toString();
    }
}

package com.fenbevex.newsapps.utils;

import android.app.Activity;
import android.os.Bundle;

// Started by ArticleListActivity2 on every page change: it finishes at once, so the article screen
// goes through onPause/onResume (its presenter logs the story read and re-checks the ad state) as on
// a new screen.
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}

package com.fenbevex.newsapps.view.webview;

import android.text.TextUtils;

import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.model.configuration.Configuration;

// The rewards page; a push (ParseFeaturePushActivity) starts it without a URL, so it falls back
// to the configured urls.redeemer
public class RewardsWebViewActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        String url = super.getUrl();
        if (TextUtils.isEmpty(url)) {
            Configuration configuration = NewsAppConfiguration.getConfiguration();
            if (configuration != null && configuration.getUrls() != null) {
                url = configuration.getUrls().getRedeemer();
            }
        }
        return url;
    }
}

/*
 * Sets up the WebView with JavaScript and DOM storage enabled, copies each page title into the
 * toolbar, and shows the progress bar between page start and page finish. The address comes from
 * getUrl, which subclasses can override to supply a fallback. An empty or null address leaves the
 * view blank. Back walks the page history before leaving, and the WebView is paused, resumed and
 * destroyed together with the activity.
 */
package com.fenbevex.newsapps.view.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenbevex.newsapps.R;

// Shows the page at the URL extra in a WebView, under a toolbar with up navigation
public class WebViewActivity extends AppCompatActivity {

    public static final String URL = "url";

    protected WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts with an empty title, which onReceivedTitle replaces with the page's own title.
        setTitle("");

        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Loads only after both clients are attached, so the first page already shows the spinner
        // and reports its title.
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String getUrl() {
        // Returns null when there is no intent or no extra, and onCreate then loads nothing.
        return getIntent() != null ? getIntent().getStringExtra(URL) : null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the activity at once, skipping the page history that back would walk through.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first; only when there is no earlier page does
        // it close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must not be used after destroy, and onCreate is the only place that assigns
        // it.
        webView.destroy();
    }
}

/*
 * The URL is kept in the fragment's arguments, so a recreated fragment loads the same page. Each
 * onCreateView builds and loads a fresh WebView, and onDestroyView destroys it, so the WebView and
 * its page live only as long as the fragment's view.
 */
package com.fenbevex.newsapps.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

// The scoreboard tab: the configured scoreboard page in a WebView
public class ScoreboardFragment extends Fragment {

    private static final String URL = "url";

    private WebView webView;

    public static ScoreboardFragment create(String url) {
        ScoreboardFragment fragment = new ScoreboardFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public String getUrl() {
        return getArguments() != null ? getArguments().getString(URL) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getUrl();
        // With no arguments or no URL the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}

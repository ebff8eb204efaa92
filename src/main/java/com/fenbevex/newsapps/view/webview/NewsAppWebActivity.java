package com.fenbevex.newsapps.view.webview;

// The in-app browser for links, internal pages (forgot password, manage account, ...) and the scoreboard
public class NewsAppWebActivity extends WebViewActivity {
}

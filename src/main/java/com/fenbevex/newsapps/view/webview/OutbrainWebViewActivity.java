package com.fenbevex.newsapps.view.webview;

// Opens an organic Outbrain recommendation (paid ones go to Custom Tabs)
public class OutbrainWebViewActivity extends WebViewActivity {
}

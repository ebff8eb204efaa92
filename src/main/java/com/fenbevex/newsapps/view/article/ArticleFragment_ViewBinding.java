/*
 * Wires the article screen's views into an ArticleFragment and later releases them. The
 * constructor looks up each view by resource ID in the given root view and stores it in the
 * matching fragment field. unbind then clears every one of those fields and drops the fragment
 * reference. The constructor must run once the layout exists, and unbind may be called only once
 * per binding.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.outbrain.OutbrainRecyclerView;

public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ArticleFragment target;

  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the ID is not found in
    // source. The typed variants also fail when the view is not of the requested class.
    // mediaCountView, insiderView and updateDateContainer keep the plain View type.
    target.mediaCountView = Utils.findRequiredView(source, R.id.media_count_view, "field 'mediaCountView'");
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.content_web_view, "field 'contentWebView'", WebView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.authorTextView = Utils.findRequiredViewAsType(source, R.id.author_text_view, "field 'authorTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.category_text_view, "field 'categoryTextView'", TextView.class);
    target.updateTextView = Utils.findRequiredViewAsType(source, R.id.updated_text_view, "field 'updateTextView'", TextView.class);
    target.insiderView = Utils.findRequiredView(source, R.id.insider_layout, "field 'insiderView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.story_scroll, "field 'scrollView'", NewsStoryScrollView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright_text, "field 'copyrightTextView'", TextView.class);
    target.excerptWebView = Utils.findRequiredViewAsType(source, R.id.excerpt_webview, "field 'excerptWebView'", WebView.class);
    target.outbrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.outbrainRecyclerView, "field 'outbrainRecyclerView'", OutbrainRecyclerView.class);
    target.featuredAssetContainer = Utils.findRequiredViewAsType(source, R.id.featured_asset_container, "field 'featuredAssetContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.article_container, "field 'contentContainer'", LinearLayout.class);
    target.updateDateContainer = Utils.findRequiredView(source, R.id.update_date_category_container, "field 'updateDateContainer'");
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.mediaCountView = null;
    target.contentWebView = null;
    target.titleTextView = null;
    target.authorTextView = null;
    target.categoryTextView = null;
    target.updateTextView = null;
    target.insiderView = null;
    target.scrollView = null;
    target.copyrightTextView = null;
    target.excerptWebView = null;
    target.outbrainRecyclerView = null;
    target.featuredAssetContainer = null;
    target.contentContainer = null;
    target.updateDateContainer = null;
  }
}

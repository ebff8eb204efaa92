/*
 * Binds the loading text view of an ArticleListActivity2.LoadingView from its inflated root and
 * clears it again. unbind is allowed once and throws if the binding was already cleared.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ArticleListActivity2$LoadingView_ViewBinding implements Unbinder {
  private ArticleListActivity2.LoadingView target;

  public ArticleListActivity2$LoadingView_ViewBinding(ArticleListActivity2.LoadingView target,
      View source) {
    this.target = target;

    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity2.LoadingView target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingText = null;
  }
}

/*
 * Looks up four views of ArticleListActivity2 by resource id, assigns them to the activity's
 * fields, and sets those fields back to null on unbind.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.PageableViewPager;

public class ArticleListActivity2_ViewBinding implements Unbinder {
  private ArticleListActivity2 target;

  public ArticleListActivity2_ViewBinding(ArticleListActivity2 target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity2_ViewBinding(ArticleListActivity2 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articlesPager = Utils.findRequiredViewAsType(source, R.id.article_pager, "field 'articlesPager'", PageableViewPager.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.article_container, "field 'pagerContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity2 target = this.target;
    // Unbinding is allowed once; target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.articlesPager = null;
    target.pagerContainer = null;
    target.contentContainer = null;
  }
}

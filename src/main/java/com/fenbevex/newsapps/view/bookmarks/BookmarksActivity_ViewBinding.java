/*
 * Binds the bookmarks screen's views onto fields of a BookmarksActivity and later clears them. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each required view is looked up by id and cast to its field type. The
 * binding keeps the target so that unbind can null those four fields exactly once.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class BookmarksActivity_ViewBinding implements Unbinder {
  private BookmarksActivity target;

  @UiThread
  public BookmarksActivity_ViewBinding(BookmarksActivity target) {
    // Delegating with the decor view lets the lookups reach every view in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarksActivity_ViewBinding(BookmarksActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bookmarksRecycler = Utils.findRequiredViewAsType(source, R.id.bookmarks_recycler, "field 'bookmarksRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookmark_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyBookmarkView = Utils.findRequiredView(source, R.id.empty_bookmark_layout, "field 'emptyBookmarkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bookmarksRecycler = null;
    target.swipeRefreshLayout = null;
    target.emptyBookmarkView = null;
  }
}

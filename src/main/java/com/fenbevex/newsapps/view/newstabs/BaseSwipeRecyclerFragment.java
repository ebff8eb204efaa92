package com.fenbevex.newsapps.view.newstabs;

/**
 * A pull-to-refresh list fragment: the recycler view inside a swipe-refresh layout of
 * {@link SwipeRefreshFragment}.
 */
public class BaseSwipeRecyclerFragment extends SwipeRefreshFragment {
}

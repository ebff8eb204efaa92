package com.fenbevex.newsapps.view.newstabs.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spaces the cards of a list or a staggered grid: every card gets the top and bottom padding;
 * the left and right padding is kept whole at the outer edges of the grid and halved between
 * two columns, so that all gaps are equal.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int topPadding;
    private int bottomPadding;
    private int leftPadding;
    private int rightPadding;
    private int spanCount = 1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanIndex = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.top = topPadding;
        outRect.bottom = bottomPadding;
        outRect.left = spanIndex == 0 ? leftPadding : leftPadding / 2;
        outRect.right = spanIndex >= spanCount - 1 ? rightPadding : rightPadding / 2;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}

/*
 * Scroll listener for endless lists laid out by a LinearLayoutManager. isLoading is the gate it
 * shares with its owner: onScrolled sets it when it fires, and the owner must call setLoaded after
 * the next page is in. Until then, no further load is requested.
 */
package com.ixbetec.navratri.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls its OnLoadMoreListener once a scroll brings the last row into view, and not again
 * until setLoaded().
 */
public class RecyclerViewLoadMoreScroll extends RecyclerView.OnScrollListener {
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private LinearLayoutManager mLayoutManager;

    public RecyclerViewLoadMoreScroll(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is 0 when a layout, not a scroll, changed the rows in view
        if (dy <= 0 || isLoading) {
            return;
        }
        // With 11 rows at positions 0 to 10, the load fires once row 10 is visible, since 10 >= 11
        // - 1.
        if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
            isLoading = true;
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
}

/*
 * Single-method callback; implementers decide what onLoadMore does when invoked.
 */
package com.ixbetec.navratri.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}

/*
 * Callback with no page or position, so any paging state stays with the listener.
 */
package edu.alnotix.graduation.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}

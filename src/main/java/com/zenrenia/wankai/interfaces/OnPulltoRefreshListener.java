/*
 * Callbacks that the refresh tasks invoke on the main thread, one per pull direction.
 */
package com.zenrenia.wankai.interfaces;

public interface OnPulltoRefreshListener {

    void onPullDownRefresh();

    void onPullToRefresh();
}

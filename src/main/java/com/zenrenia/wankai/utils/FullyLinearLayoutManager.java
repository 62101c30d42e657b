package com.zenrenia.wankai.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a RecyclerView inside a ScrollView: it measures every row, so the list
 * is as tall as all its rows and the ScrollView does the scrolling. LinearLayoutManager's
 * auto-measure lays out every row when the height it is given is unbounded, so nothing more is
 * needed than the vertical manager itself.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}

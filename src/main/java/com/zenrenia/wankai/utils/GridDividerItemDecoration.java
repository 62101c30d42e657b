/*
 * Gives each grid cell room on its right and bottom in getItemOffsets, then paints that room in
 * onDraw, so the two must agree on which cells get a gap. Sizes are turned from dp to pixels once,
 * and the paint and rect are reused on every draw.
 */
package com.zenrenia.wankai.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid RecyclerView: a vertical line of dividerWidth dp between
 * columns and a horizontal line of dividerHeight dp between rows, in the colour resource
 * colorResId. The outer edges of the grid get none.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;

    private final int dividerHeight;

    private final Paint paint = new Paint();

    private final Rect bounds = new Rect();

    public GridDividerItemDecoration(Context context, int dividerWidth, int dividerHeight, int colorResId) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp times density and keeps at least 1 px: 0 dp, or 0.5 dp at density 1.5 (0.75
        // rounded to 1), still gives a 1 px line.
        this.dividerWidth = Math.max(1, Math.round(dividerWidth * density));
        this.dividerHeight = Math.max(1, Math.round(dividerHeight * density));
        paint.setColor(ContextCompat.getColor(context, colorResId));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Any non-grid layout manager counts as one column, so every cell is then a last column
        // and only the lines between rows appear.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        boolean lastColumn = (position + 1) % spanCount == 0 || position == count - 1;
        // With 3 columns and 7 items, (7-1)/3*3 = 6, so only position 6 is in the last row;
        // position 5 ends a column by (5+1)%3 == 0 and position 6 by being the last item.
        int lastRowStart = (count - 1) / spanCount * spanCount;
        boolean lastRow = position >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : dividerWidth, lastRow ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Fills the space that getItemOffsets left on the right of and below each cell.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (bounds.right > right) {
                // The right strip runs down to bounds.bottom, so it also fills the corner where a
                // column line meets the row line below.
                c.drawRect(right, top, bounds.right, bounds.bottom, paint);
            }
            if (bounds.bottom > bottom) {
                c.drawRect(left, bottom, bounds.right, bounds.bottom, paint);
            }
        }
    }
}

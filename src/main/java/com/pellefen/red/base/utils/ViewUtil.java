/*
 * Converts dp to pixels and builds RecyclerView item decorations: a 1 dp grey line under each row
 * of a vertical list, and grid spacing with or without outer margins. The grid spacing splits each
 * gap between neighbouring columns so that every item keeps the same width.
 */
package com.pellefen.red.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewUtil {

    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel. For example, 1.5 dp at density 3 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system display density, so no Context is needed.
     */
    private static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** 竖向列表 1dp 分割线 */
    public static RecyclerView.ItemDecoration getRvItemDecVertical1dp() {
        return new RecyclerView.ItemDecoration() {
            private final Paint paint = new Paint();
            private final int height = dp(1);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Reserves the line height below each item so that onDraw can paint into that gap.
                outRect.bottom = height;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                paint.setColor(0xFFEEEEEE);
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Draws the line across the list's width inside its horizontal padding,
                    // directly below each visible child.
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
                }
            }
        };
    }

    /** 两列网格，四周留间距 */
    public static RecyclerView.ItemDecoration getRecyclerViewItemDecorationGrid2() {
        return new GridSpace(dp(8), true);
    }

    /** 两列网格，只在列间和下方留间距 */
    public static RecyclerView.ItemDecoration getRecyclerViewItemDecorationGrid2Bottom() {
        return new GridSpace(dp(8), false);
    }

    private static class GridSpace extends RecyclerView.ItemDecoration {
        private final int space;
        private final boolean edges;

        GridSpace(int space, boolean edges) {
            this.space = space;
            this.edges = edges;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Any layout that is not a grid counts as a single column.
            int span = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
            // The column comes from the adapter position, so this assumes every item spans exactly
            // one column.
            int column = position % span;
            if (edges) {
                // Example with space 24 and 2 columns: column 0 gets left 24 and right 12, and
                // column 1 gets left 12 and right 24, so both outer edges and the middle gap are
                // 24.
                outRect.left = space - column * space / span;
                outRect.right = (column + 1) * space / span;
                // Only the first row gets top spacing; each later row is spaced by the bottom
                // offset of the row above.
                outRect.top = position < span ? space : 0;
            } else {
                // Example with space 24 and 2 columns: column 0 gets left 0 and right 12, and
                // column 1 gets left 12 and right 0, so only the middle gap is 24.
                outRect.left = column * space / span;
                outRect.right = space - (column + 1) * space / span;
            }
            outRect.bottom = space;
        }
    }
}

/*
 * Sets each item's offsets from its adapter position alone. The column is position modulo
 * spanCount, and the left and right offsets use the same integer term, (column + 1) * spacing /
 * spanCount, so one column's right side plus the next column's left side always add up to exactly
 * spacing.
 */
package com.ixderel.wallpaperdownloader.app.helper

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Spreads the spacing evenly over spanCount columns, so every column keeps the same width and the
 * gaps line up. With includeEdge the outer edges of the grid get the same spacing as the gaps.
 */
class GridSpacingItemHelper(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With spacing 15 over 3 columns, left and right come to 15 and 5, 10 and 10, then 5
            // and 15. Every item gives up 20, so the columns keep equal widths.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets spacing above it; every row gets it below.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With the same numbers the outer sides get 0: left is 0, 5 and 10, and right is 10, 5
            // and 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Without edges the first row gets no top offset, and each later row takes its gap
            // above it.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}

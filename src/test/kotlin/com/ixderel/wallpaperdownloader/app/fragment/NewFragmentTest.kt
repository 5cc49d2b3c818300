/*
 * Checks the second tab. Its three-column grid of 56 images opens the tapped image, and a pull
 * rebuilds the adapter and stops the spinner. The spacing decoration gives even gaps between and
 * around the columns of the first two rows.
 */
package com.ixderel.wallpaperdownloader.app.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.assertGrid
import com.ixderel.wallpaperdownloader.app.assertOpenedImage
import com.ixderel.wallpaperdownloader.app.pull
import com.ixderel.wallpaperdownloader.app.startMain
import com.ixderel.wallpaperdownloader.app.tabPage
import com.ixderel.wallpaperdownloader.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewFragmentTest {

    @Test
    fun gridOfFiftySixOpensTheTappedImage() {
        val main = startMain()
        val page = main.tabPage(1)
        val grid = page.findViewById<RecyclerView>(R.id.recycler_new)
        grid.assertGrid(56)

        grid.tap(5)
        // Item 5 must carry movies_01, so this test fixes the grid's order.
        main.assertOpenedImage(R.drawable.movies_01)

        val adapter = grid.adapter
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_new)
        swipe.pull()
        assertFalse(swipe.isRefreshing)
        // A different adapter object shows that the pull rebuilt the list instead of keeping the
        // old one.
        assertNotSame(adapter, grid.adapter)
    }

    @Test
    fun gridSpacingIsEvenAcrossColumnsWithEdges() {
        val page = startMain().tabPage(1)
        val grid = page.findViewById<RecyclerView>(R.id.recycler_new)
        // The spacing is 5 dp in pixels. For example, at a density of 1.5 this rounds 7.5 to 8.
        val spacing = Math.round(5 * page.resources.displayMetrics.density)
        val manager = grid.layoutManager as GridLayoutManager
        val items = (0 until 6).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
        fun left(i: Int) = manager.getLeftDecorationWidth(items[i])
        fun right(i: Int) = manager.getRightDecorationWidth(items[i])

        // The outer sides get the full spacing, and each pair of touching sides adds up to it.
        // GridSpacingItemHelper's shared integer term keeps this exact for any spacing.
        assertEquals(spacing, left(0))
        assertEquals(spacing, right(0) + left(1))
        assertEquals(spacing, right(1) + left(2))
        assertEquals(spacing, right(2))
        // Item 0 is in the first row, so it gets top spacing. Item 3 starts the second row, so it
        // gets none above and the spacing below.
        assertEquals(spacing, manager.getTopDecorationHeight(items[0]))
        assertEquals(0, manager.getTopDecorationHeight(items[3]))
        assertEquals(spacing, manager.getBottomDecorationHeight(items[3]))
    }
}

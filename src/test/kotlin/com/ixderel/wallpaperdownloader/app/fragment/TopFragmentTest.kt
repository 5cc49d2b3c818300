/*
 * Checks the first tab. Its five-page slider has a matching indicator and moves one page every
 * four seconds, wrapping from the last page to the first. It also has two six-image grids, where a
 * tap on the rating grid opens its image. A pull stops the spinner and still leaves six download
 * items.
 */
package com.ixderel.wallpaperdownloader.app.fragment

import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.assertGrid
import com.ixderel.wallpaperdownloader.app.assertOpenedImage
import com.ixderel.wallpaperdownloader.app.idleMainLooper
import com.ixderel.wallpaperdownloader.app.pull
import com.ixderel.wallpaperdownloader.app.startMain
import com.ixderel.wallpaperdownloader.app.tabPage
import com.ixderel.wallpaperdownloader.app.tap
import me.relex.circleindicator.CircleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopFragmentTest {

    @Test
    fun sliderMovesOnEveryFourSecondsAndGridsOpenTheirImage() {
        val main = startMain()
        val page = main.tabPage(0)
        val slider = page.findViewById<ViewPager>(R.id.view_pager_slider)
        assertEquals(5, slider.adapter!!.count)
        assertEquals(5, page.findViewById<CircleIndicator>(R.id.pager_indicator_slider).childCount)
        // Each idle advances the clock four seconds and runs the slider's due step. The 4 followed
        // by 0 shows the wrap from the last page back to the first.
        for (expected in listOf(1, 2, 3, 4, 0, 1)) {
            idleMainLooper(4)
            assertEquals(expected, slider.currentItem)
        }

        val download = page.findViewById<RecyclerView>(R.id.recycler_top_download)
        val rating = page.findViewById<RecyclerView>(R.id.recycler_top_rating)
        for (grid in listOf(download, rating)) {
            grid.assertGrid(6)
        }
        rating.tap(2)
        // Position 2 of the rating grid must hold nature_03.
        main.assertOpenedImage(R.drawable.nature_03)

        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_top)
        swipe.pull()
        assertFalse(swipe.isRefreshing)
        assertEquals(6, download.adapter!!.itemCount)
    }
}

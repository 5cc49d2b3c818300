/*
 * Opens the third tab and checks that its grid holds eight tiles, each with its name and
 * background colour. A tap on a tile opens the category screen with that name. The first time, the
 * screen opens only after the interstitial closes; after that it opens at once.
 */
package com.ixderel.wallpaperdownloader.app.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.activity.DetailCategoryActivity
import com.ixderel.wallpaperdownloader.app.idleMainLooper
import com.ixderel.wallpaperdownloader.app.nextStarted
import com.ixderel.wallpaperdownloader.app.startMain
import com.ixderel.wallpaperdownloader.app.tabPage
import com.ixderel.wallpaperdownloader.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    @Test
    fun tilesAreColouredByFirstLetterAndOpenTheirCategoryAfterTheAd() {
        val main = startMain()
        val grid = main.tabPage(2).findViewById<RecyclerView>(R.id.recycler_category)
        // The list fixes the expected colour for each name. Animal and Anime share one colour, and
        // so do 3D and Movies.
        val expected = listOf(
            "3D" to "#2c3e50", "Animal" to "#16a085", "Anime" to "#16a085", "Car" to "#2980b9",
            "Games" to "#d35400", "Movies" to "#2c3e50", "Nature" to "#f1c40f", "Tech" to "#9b59b6")
        assertEquals(expected.size, grid.adapter!!.itemCount)
        for ((position, tile) in expected.withIndex()) {
            // All eight tiles must be laid out together, or findViewHolderForAdapterPosition gives
            // null here.
            val item = grid.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(tile.first, item.findViewById<TextView>(R.id.text_category).text)
            assertEquals(Color.parseColor(tile.second), (item.findViewById<android.view.View>(R.id.linear_category).background as ColorDrawable).color)
        }

        // The interstitial loaded with the page is shown first; the screen opens when it closes.
        grid.tap(1)
        assertNull(main.nextStarted())
        // The idle runs the onAdClosed that InterstitialAd.show() posted, and only after it has
        // the category screen been started.
        idleMainLooper()
        val afterAd = main.nextStarted()!!
        assertEquals(DetailCategoryActivity::class.java.name, afterAd.component!!.className)
        assertEquals("Animal", afterAd.getStringExtra("category"))

        // That ad was used up, so the next tap opens the screen at once.
        grid.tap(7)
        // Position 7 is the last tile, Tech.
        assertEquals("Tech", main.nextStarted()!!.getStringExtra("category"))
    }
}

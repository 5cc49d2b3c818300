/*
 * Builds the category screen straight from the intent a tile sends. It checks the title, the
 * banner, a 20-image grid with a tap that opens the matching image, and the up button. It then
 * checks that every known category opens its own first image. Finally, an unknown name leaves the
 * grid without an adapter, yet a pull still stops the spinner.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.assertGrid
import com.ixderel.wallpaperdownloader.app.assertOpenedImage
import com.ixderel.wallpaperdownloader.app.pull
import com.ixderel.wallpaperdownloader.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailCategoryActivityTest {

    // The intent as CategoryFragment makes it for a tapped tile.
    private fun open(category: String): DetailCategoryActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailCategoryActivity::class.java).putExtra("category", category)
        return Robolectric.buildActivity(DetailCategoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun categoryScreenShowsItsImagesAndGoesBack() {
        val screen = open("Animal")
        assertEquals("Animal", screen.supportActionBar!!.title)
        // AdView.isLoading turns true only once loadAd has been called, so this shows that the
        // screen asked for a banner.
        assertTrue(screen.findViewById<AdView>(R.id.adView).isLoading)
        val grid = screen.findViewById<RecyclerView>(R.id.recycler_detail_category)
        grid.assertGrid(20)

        // Position 3 is the fourth item, hence the _04 drawable.
        grid.tap(3)
        screen.assertOpenedImage(R.drawable.animal_04)

        // clickMenuItem sends the home id just as the up arrow in the action bar would.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eachCategoryHasItsOwnImagesAndAnUnknownOneNone() {
        val first = mapOf(
            "3D" to R.drawable.three_01, "Animal" to R.drawable.animal_01, "Anime" to R.drawable.anime_01,
            "Car" to R.drawable.car_01, "Games" to R.drawable.games_01, "Movies" to R.drawable.movies_01,
            "Nature" to R.drawable.nature_01, "Tech" to R.drawable.tech_01)
        // Tapping item 0 under each name shows that the extra picks that category's own image
        // list.
        for ((category, image) in first) {
            val screen = open(category)
            screen.findViewById<RecyclerView>(R.id.recycler_detail_category).tap(0)
            screen.assertOpenedImage(image)
        }

        val unknown = open("Space")
        // An unknown name gets no adapter at all, not an empty one.
        assertNull(unknown.findViewById<RecyclerView>(R.id.recycler_detail_category).adapter)
        val swipe = unknown.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_detail_category)
        swipe.pull()
        // The refresh listener still turns the spinner off when there is nothing to reload.
        assertFalse(swipe.isRefreshing)
    }
}

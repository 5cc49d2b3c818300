/*
 * Opens the image screen as a grid tap would and waits for Glide to put the picture in the view.
 * It then checks that Download writes exactly one file into the app's folder on external storage
 * and closes the screen. The save happens either after the interstitial closes or at once when the
 * ad is already used up. A last test checks that a pinch and a drag change the image matrix by
 * amounts traced from the touch coordinates.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.content.Intent
import android.graphics.Matrix
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.idleMainLooper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailImageActivityTest {

    private val folder = File(Environment.getExternalStorageDirectory(), "Wallpaper Downloader")

    // The intent as the grids make it for a tapped image.
    private fun open(image: Int): DetailImageActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailImageActivity::class.java).putExtra("image", image)
        return Robolectric.buildActivity(DetailImageActivity::class.java, intent).setup().get()
    }

    // Glide decodes on its own threads and hands the picture to the main thread.
    private fun loadedImage(screen: DetailImageActivity): ImageView {
        val view = screen.findViewById<ImageView>(R.id.image_detail)
        // Tries up to 100 times, 50 ms apart, which is about five seconds. Each idle of the main
        // looper lets Glide's posted result reach the view. If the picture never arrives, the view
        // is returned anyway and the caller's assertNotNull or matrix checks fail.
        for (i in 0 until 100) {
            idleMainLooper()
            if (view.drawable != null) break
            Thread.sleep(50)
        }
        return view
    }

    private fun assertSavedJpeg() {
        // single() needs exactly one file, so each test can check only one save.
        val saved = folder.listFiles()!!.single()
        // The file name is passed as the failure message, so a mismatch shows what was written.
        assertTrue(saved.name, saved.name.matches(Regex("WallpaperDownloader\\d+\\.jpg")))
        // Checks the content as well as the name, by comparing the file's first two bytes.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().copyOf(2))
        assertEquals("Download Success", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadAfterTheAdSavesTheJpegAndCloses() {
        val screen = open(R.drawable.car_05)
        assertNotNull(loadedImage(screen).drawable)

        screen.findViewById<View>(R.id.button_download).performClick()
        // Nothing is saved right after the click, because InterstitialAd.show() only posts
        // onAdClosed. The idle runs that callback, and the save with it.
        assertFalse(folder.exists() && folder.list()!!.isNotEmpty())
        idleMainLooper()
        assertSavedJpeg()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun downloadWithNoAdSavesAtOnceAndUpGoesBack() {
        val screen = open(R.drawable.tech_20)
        // Showing the ad first uses it up, because show() clears isLoaded. The idle delivers its
        // close callback before the click, so the click finds no loaded ad and saves at once.
        screen.mInterstitialAd!!.show()
        idleMainLooper()
        screen.findViewById<View>(R.id.button_download).performClick()
        assertSavedJpeg()
        assertTrue(screen.isFinishing)

        // A second screen is opened for the up button, apart from the one that is already
        // finishing.
        val other = open(R.drawable.tech_19)
        shadowOf(other).clickMenuItem(android.R.id.home)
        assertTrue(other.isFinishing)
    }

    @Test
    fun pinchZoomsAndDragPansTheImage() {
        val view = loadedImage(open(R.drawable.nature_10))
        // The view's current image matrix as its nine values, indexed by the Matrix.M* constants.
        fun values() = FloatArray(9).also { view.imageMatrix.getValues(it) }
        // Builds one event with a finger for each x, with ids 0, 1 and onward, all at the same y.
        fun touch(action: Int, vararg xs: Float, y: Float = 150f) {
            val properties = xs.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = xs.map { MotionEvent.PointerCoords().apply { x = it; this.y = y; pressure = 1f; size = 1f } }
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.size, properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        val before = values()

        touch(MotionEvent.ACTION_DOWN, 60f)
        // The second finger goes down. Its pointer index is packed into the action above the
        // action code.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60f, 260f)
        // The span between the fingers goes 200, 240, 300. The detector begins the scale at the
        // first move with factor 1, so the pinch as a whole scales by 300/240 = 1.25, as asserted
        // below.
        touch(MotionEvent.ACTION_MOVE, 40f, 280f)
        touch(MotionEvent.ACTION_MOVE, 10f, 310f)
        // Lifting pointer 1 leaves pointer 0, so last becomes (10, 150) and the next drag starts
        // without a jump.
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10f, 310f)
        touch(MotionEvent.ACTION_UP, 10f)
        val zoomed = values()
        assertEquals(before[Matrix.MSCALE_X] * 300f / 240f, zoomed[Matrix.MSCALE_X], 0.001f)

        // A new one-finger drag. Down resets last to (100, 100), and the move applies (30, 40) as
        // a translation while leaving the scale alone.
        touch(MotionEvent.ACTION_DOWN, 100f, y = 100f)
        touch(MotionEvent.ACTION_MOVE, 130f, y = 140f)
        touch(MotionEvent.ACTION_UP, 130f, y = 140f)
        val panned = values()
        assertEquals(zoomed[Matrix.MTRANS_X] + 30f, panned[Matrix.MTRANS_X], 0.001f)
        assertEquals(zoomed[Matrix.MTRANS_Y] + 40f, panned[Matrix.MTRANS_Y], 0.001f)
        assertEquals(zoomed[Matrix.MSCALE_X], panned[Matrix.MSCALE_X], 0.001f)
    }
}

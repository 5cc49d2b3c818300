/*
 * Checks the splash screen. The launcher intent must name it, and after create its text and image
 * must carry animations. Back must not finish it. When its timer thread ends, it must have started
 * MainActivity and be finishing. A rotation while it shows recreates it, and the new instance
 * still leaves only one recorded start.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.ixderel.wallpaperdownloader.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @Test
    fun launcherIntentShowsSplashThenOpensMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        // Only create has run at this point, so the animations are checked as onCreate leaves
        // them, before start and resume.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).create()
        val splash = controller.get()
        assertEquals("Wallpaper Downloader", splash.findViewById<TextView>(R.id.text_splash_screen).text)
        assertNotNull(splash.findViewById<TextView>(R.id.text_splash_screen).animation)
        assertNotNull(splash.findViewById<View>(R.id.image_splash_screen).animation)
        controller.start().resume().visible()
        // Back is pressed while the timer is still running, and the splash must not finish because
        // of it.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)

        // timer is a thread on the activity, and join waits out the whole splash delay before the
        // started intent is read.
        splash.timer.join()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun rotatingDuringSplashOpensMainScreenOnce() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val first = controller.get()
        controller.configurationChange(Configuration(first.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        val second = controller.get()
        // A new instance shows that the configuration change recreated the activity.
        assertTrue(first !== second)

        // Both timers are joined, so the old instance's thread has also had its chance to start a
        // screen.
        first.timer.join()
        second.timer.join()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        // Reading removes the intent, so null here means no second start was recorded.
        assertNull(shadowOf(second).nextStartedActivity)
    }
}

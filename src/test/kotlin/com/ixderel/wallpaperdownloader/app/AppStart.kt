/*
 * Polls Robolectric's record of started activities in 100 ms steps until the launched screen has
 * started another one. It then builds that second screen from the recorded intent and prints the
 * title, the tab state and the adapter counts of the first tab's page.
 */
package com.ixderel.wallpaperdownloader.app

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in its host, Robolectric (`mvn test -Dtest=AppStart`, outside the test run): the
 * launcher intent from the manifest, the splash that it names, the screen that the splash's own
 * timer opens, and what that screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("started ${splash.javaClass.simpleName}")
        var next: Intent? = null
        // The splash starts the next screen from its own thread after a delay, so the loop waits
        // for it rather than reading once.
        while (next == null) {
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity
        }
        // The cast requires the started screen to be an AppCompatActivity, which supportActionBar
        // needs.
        val main = launch(next) as AppCompatActivity
        println("screen: ${main.javaClass.simpleName}, title \"${main.supportActionBar?.title}\"")
        val tabs = main.findViewById<TabLayout>(R.id.tab_menu_pager_main)
        println("tabs: ${tabs.tabCount}, selected ${tabs.selectedTabPosition}, icons ${(0 until tabs.tabCount).map { tabs.getTabAt(it)?.icon != null }}")
        // The first added fragment is taken as the first tab's page. The `!!` throws if its view
        // is not created yet.
        val page = main.supportFragmentManager.fragments.first().view!!
        // Each count prints as null where that pager or grid has no adapter.
        println("first tab: slider of ${page.findViewById<ViewPager>(R.id.view_pager_slider).adapter?.count} images, " +
            "top download ${page.findViewById<RecyclerView>(R.id.recycler_top_download).adapter?.itemCount} images, " +
            "top rating ${page.findViewById<RecyclerView>(R.id.recycler_top_rating).adapter?.itemCount} images")
    }

    /**
     * Loads whatever class the intent's component names and runs it through setup, which brings it
     * to resumed and visible. The intent is passed in so that the activity can read its extras.
     */
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activity, intent).setup().get()
    }
}

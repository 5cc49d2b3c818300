/*
 * MainActivity is built directly, without the splash. Posted work runs only when a test calls
 * idleMainLooper. nextStarted removes the intent it returns, so each started screen can be read
 * only once.
 */
package com.ixderel.wallpaperdownloader.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixderel.wallpaperdownloader.app.activity.DetailImageActivity
import com.ixderel.wallpaperdownloader.app.activity.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the tests share: the main screen as the splash opens it, a tab's page, a tap, a pull.

/** The main screen, with its storage permission request taken off the started activities. */
fun startMain(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // After this clear, a test's first nextStarted() sees only what the test itself started.
    shadowOf(main).clearNextStartedActivities()
    return main
}

/**
 * Runs the main-looper tasks that fall due within the given seconds and advances the clock. 0 runs
 * only the tasks already due, such as onAdClosed as InterstitialAd.show() posts it.
 */
fun idleMainLooper(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Chooses the tab at position, as a tap on it does, and gives the page that the pager shows. */
fun MainActivity.tabPage(position: Int): View {
    findViewById<TabLayout>(R.id.tab_menu_pager_main).getTabAt(position)!!.select()
    // Idling lets the pager settle on the chosen page before the fragment is read. The fragment
    // list index is taken to match the tab position.
    idleMainLooper()
    return supportFragmentManager.fragments[position].view!!
}

fun RecyclerView.tap(position: Int) {
    // Works only for an item that is laid out. For an item off screen,
    // findViewHolderForAdapterPosition gives null and the `!!` throws.
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

fun RecyclerView.assertGrid(items: Int) {
    assertEquals(items, adapter!!.itemCount)
    // The cast fails if the grid is not managed by a GridLayoutManager.
    assertEquals(3, (layoutManager as GridLayoutManager).spanCount)
}

/** The screen started next is the image screen with that drawable. */
fun Activity.assertOpenedImage(image: Int) {
    val intent = nextStarted()!!
    assertEquals(DetailImageActivity::class.java.name, intent.component!!.className)
    // A missing extra reads as 0 and fails the comparison.
    assertEquals(image, intent.getIntExtra("image", 0))
}

/** A pull: the spinner shows and the screen's refresh listener is called, as the gesture does. */
fun SwipeRefreshLayout.pull() {
    // The spinner is set before the listener is called, so a test that finds it false afterwards
    // knows the listener turned it off.
    isRefreshing = true
    // SwipeRefreshLayout keeps its listener in a private field with no getter, so the field is
    // read by reflection under that exact name.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
    listener.isAccessible = true
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

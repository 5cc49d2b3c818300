/*
 * Starts the main screen and checks four things: the tab bar, where the title follows the chosen
 * tab and only that tab's icon is tinted; the storage permission request and its denial handling
 * through the rationale dialog; that permissions already held are not requested; and the options
 * menu. For the menu, registered URI handlers decide which target the rate item can start.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.idleMainLooper
import com.ixderel.wallpaperdownloader.app.nextStarted
import com.ixderel.wallpaperdownloader.app.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * assertEquals compares these with the icons' colour filters by colour and mode, not by
     * identity.
     */
    private val white = PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
    private val grey = PorterDuffColorFilter(Color.parseColor("#A6ABAE"), PorterDuff.Mode.SRC_IN)

    @Test
    fun choosingATabSetsTitleAndTintsOnlyItsIcon() {
        val main = startMain()
        assertTrue(main.findViewById<AdView>(R.id.adView).isLoading)
        val tabs = main.findViewById<TabLayout>(R.id.tab_menu_pager_main)
        assertEquals(3, tabs.tabCount)

        // Ends back on tab 0, so a return to the first tab is checked as well as the moves away
        // from it.
        for ((position, title) in listOf(0 to "Top Wallpaper", 1 to "New Wallpaper", 2 to "Category Wallpaper", 0 to "Top Wallpaper")) {
            tabs.getTabAt(position)!!.select()
            assertEquals(title, main.supportActionBar!!.title)
            for (i in 0 until 3) {
                val tab = tabs.getTabAt(i)!!
                assertNull(tab.text)
                // All three icons are checked on each pass, so a tint left over from an earlier
                // choice would fail.
                assertEquals(if (i == position) white else grey, tab.icon!!.colorFilter)
            }
        }
    }

    @Test
    fun storagePermissionsAreAskedAndADenialShowsTheRationale() {
        val main = startMain()
        // startMain clears the started activities but not the recorded request, so the request
        // made at start is still readable here.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())

        // With the rationale flag set, the denial below makes the screen show its explanation
        // dialog.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true)
        val denied = intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("This app can not be used if it does not approve app permissions!", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMainLooper()
        // A different request object after the idle shows that the positive button asked again.
        assertNotSame(request, shadowOf(main).lastRequestedPermission)

        // The second denial reuses the first request's code and arrays. This time the negative
        // button leads to the warning toast, and only the start of its text is fixed here.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleMainLooper()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You must approve app permissions!"))
    }

    @Test
    fun heldPermissionsAreNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Both permissions are granted before start, so no request is recorded and this stays
        // null.
        assertNull(shadowOf(startMain()).lastRequestedPermission)
    }

    @Test
    fun optionsMenuRatesShowsOtherAppsAndAbout() {
        val main = startMain()
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals(listOf("Rate", "Other apps", "About"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val packages = shadowOf(main.packageManager)
        // startActivity now throws when no activity matches, so the rate item's fallback can be
        // seen.
        shadowOf(main.application).checkActivities(true)
        // Registers a made-up activity that views URIs of the given scheme, so intents with that
        // scheme resolve.
        fun handles(scheme: String) {
            val app = ComponentName("org.example.$scheme", "org.example.$scheme.View")
            packages.addActivityIfNotPresent(app)
            packages.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
        handles("http")
        handles("https")

        // Only http and https resolve so far, so the rate item falls back to its web address.
        menu.performIdentifierAction(R.id.action_rate_application, 0)
        assertEquals("http://play.google.com/store/apps/details?id=${main.packageName}", main.nextStarted()!!.dataString)
        handles("market")
        // With a market handler registered, the same item starts the store intent instead.
        menu.performIdentifierAction(R.id.action_rate_application, 0)
        assertEquals("market://details?id=${main.packageName}", main.nextStarted()!!.dataString)
        menu.performIdentifierAction(R.id.action_other_application, 0)
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", main.nextStarted()!!.dataString)

        menu.performIdentifierAction(R.id.action_about, 0)
        assertEquals("Version 1.4", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_about).text)
    }
}

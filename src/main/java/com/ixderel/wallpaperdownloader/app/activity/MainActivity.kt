/*
 * Builds the main screen: a toolbar, an ad banner, a three-tab pager with top, new and category
 * pages, and a settings menu to rate the app, open the developer's store page or show an about
 * dialog. onCreate installs the toolbar, then loadView loads the ad, may ask for storage
 * permissions, attaches the pager adapter, ties the tab layout to it and styles the tab icons. Tab
 * positions 0 to 2 are shared by the adapter order, the tabIcons array and the title switch, so
 * they must change together. Permission results come back through onRequestPermissionsResult,
 * which may show a dialog that requests them again.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.adapter.TabPagerMainAdapter
import com.ixderel.wallpaperdownloader.app.fragment.CategoryFragment
import com.ixderel.wallpaperdownloader.app.fragment.NewFragment
import com.ixderel.wallpaperdownloader.app.fragment.TopFragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    // Ties the requestPermissions call in checkMultiplePermissions to its branch in
    // onRequestPermissionsResult; results with any other code are ignored there.
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 555
    // Icons for tab positions 0, 1 and 2, in the same order the fragments are added in
    // setupViewPager.
    private val tabIcons = intArrayOf(
        R.drawable.icon_top,
        R.drawable.icon_new,
        R.drawable.icon_category
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The toolbar is installed before loadView, so its first title, "Top Wallpaper", matches
        // tab 0, which starts selected.
        loadToolbar()
        loadView()
    }

    private fun loadToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("Top Wallpaper")
    }

    private fun loadView() {
        //ad banner
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        //permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when neither read nor write is granted; if either one is
            // already granted, nothing is requested here.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkMultiplePermissions()
            }
        }

        val mTabPager = findViewById<ViewPager>(R.id.menu_pager_main)
        setupViewPager(mTabPager)

        val mTabLayout = findViewById<TabLayout>(R.id.tab_menu_pager_main)
        // Tabs are built from the adapter's pages here, so setupViewPager must run before this
        // line and setupTabIcons after it; otherwise getTabAt returns null and the icon calls are
        // skipped.
        mTabLayout.setupWithViewPager(menu_pager_main)

        setupTabIcons()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item may be null, so id is nullable; a null id matches no branch and falls through to
        // the superclass.
        val id = item?.itemId
        when (id) {
            R.id.action_rate_application -> {
                // The market scheme is tried first; if no installed app handles it, startActivity
                // throws ActivityNotFoundException and the same package is opened through the web
                // address instead.
                val uri = Uri.parse("market://details?id=" + this.getPackageName())
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // These flags open the store as a separate document task that is not kept in the
                // history stack.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())
                        )
                    )
                }
            }
            R.id.action_other_application -> {
                // Unlike the rate action, this opens a web address directly, and the fallback
                // below sends the same address without the flags.
                val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
                        )
                    )
                }
            }
            R.id.action_about -> {
                showDialogAbout()
            }
        }
        // Every branch falls through here, so the superclass result is returned even for handled
        // items.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabPagerMainAdapter(supportFragmentManager)
        adapter.addFragment(TopFragment(), "")
        adapter.addFragment(NewFragment(), "")
        adapter.addFragment(CategoryFragment(), "")
        viewPager.adapter = adapter
    }

    private fun setupTabIcons() {
        // Icons are set by position, so this relies on three tabs; a missing tab gives null and is
        // skipped.
        tab_menu_pager_main.getTabAt(0)?.setIcon(tabIcons[0])
        tab_menu_pager_main.getTabAt(1)?.setIcon(tabIcons[1])
        tab_menu_pager_main.getTabAt(2)?.setIcon(tabIcons[2])

        // set icon color pre-selected
        tab_menu_pager_main.getTabAt(0)?.icon?.setColorFilter(
            Color.parseColor("#FFFFFF"),
            PorterDuff.Mode.SRC_IN
        )
        // Tab 0 starts white because it is selected after setup, and the other two start grey, the
        // same colors the listener below applies on select and unselect.
        tab_menu_pager_main.getTabAt(1)?.icon?.setColorFilter(
            Color.parseColor("#A6ABAE"),
            PorterDuff.Mode.SRC_IN
        )
        tab_menu_pager_main.getTabAt(2)?.icon?.setColorFilter(
            Color.parseColor("#A6ABAE"),
            PorterDuff.Mode.SRC_IN
        )

        tab_menu_pager_main.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Any position other than 0 and 1 gets the category title, so a fourth tab would also
            // show it unless a branch is added.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // setting title
                if (tab.position == 0) {
                    supportActionBar?.setTitle("Top Wallpaper")
                } else if (tab.position == 1) {
                    supportActionBar?.setTitle("New Wallpaper")
                } else {
                    supportActionBar?.setTitle("Category Wallpaper")
                }
                tab.icon?.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
            }

            // Only the icon color is reset here; the title changes only in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(Color.parseColor("#A6ABAE"), PorterDuff.Mode.SRC_IN)
            }

            // Reselecting the current tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Runtime permission shenanigans
     */
    private fun checkMultiplePermissions() {
        // Collects the storage permissions not yet granted and requests them in one call; when
        // both are granted the list is empty and nothing is requested. The result arrives later in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var permissionsNeeded = ArrayList<String>()
            val permissionsList = java.util.ArrayList<String>()
            if (!addPermission(
                    permissionsList,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) permissionsNeeded.add("read")
            if (!addPermission(
                    permissionsList,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) permissionsNeeded.add("write")

            if (permissionsList.size > 0) {
                requestPermissions(
                    permissionsList.toTypedArray(),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                )
                return
            }
        }
    }

    // Adds the permission to the list when it is not granted, and returns false only then and only
    // if no rationale should be shown. A granted permission, or a missing one that needs a
    // rationale, returns true. Below M nothing is added and the result is true.
    @TargetApi(Build.VERSION_CODES.M)
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission)) return false
        }
        return true
    }

    // Both permissions default to granted and are then overwritten by the results, so one left out
    // of this request counts as granted. For example, permissions [READ, WRITE] with results
    // [GRANTED, DENIED] leave writeResult denied and reach the else branch. Empty arrays, as from
    // an interrupted request, leave both granted and do nothing.
    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                val perms: MutableMap<String, Int> = HashMap()
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED

                // Indexes permissions and grantResults together; both arrays come from the same
                // request and have the same length.
                for (i in permissions.indices) perms[permissions[i]] = grantResults[i]

                val readResult = perms[Manifest.permission.READ_EXTERNAL_STORAGE]
                val writeResult = perms[Manifest.permission.WRITE_EXTERNAL_STORAGE]

                if (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Permission Denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@MainActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) || ActivityCompat.shouldShowRequestPermissionRationale(
                            this@MainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The dialog appears only while the system still says a rationale should
                        // be shown for either permission. Once the user has chosen not to be asked
                        // again, both checks are false and the denial passes without a message.
                        showDialogPermission(
                            "This app can not be used if it does not approve app permissions!",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    when (which) {
                                        DialogInterface.BUTTON_NEGATIVE -> {dialog.dismiss()
                                            Toast.makeText(this@MainActivity,
                                                "You must approve app permissions!\nTo approve permission please open the application settings!",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                        // Runs the whole check again, which sends a new request
                                        // whose result can lead back to this dialog.
                                        DialogInterface.BUTTON_POSITIVE ->{checkMultiplePermissions()
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // One listener serves both buttons and tells them apart by the which value it receives.
    private fun showDialogPermission(msg: String, listener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(this@MainActivity)
        builder.setMessage(msg)
            .setPositiveButton("Get Permission", listener)
            .setNegativeButton("Cancel", listener)
            .create()
            .show()
    }

    private fun showDialogAbout() {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.dialog_about, null)
        val relativeLayout = view.findViewById<RelativeLayout>(R.id.relative_dialog)

        val dialog = Dialog(this)
        // The title feature must be requested before setContentView, or the framework throws. The
        // transparent background leaves only the inflated layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(relativeLayout)

        // text_about is looked up in the inflated tree after the content is set. The version text
        // is written here directly, not read from the package info.
        val about = view.findViewById<TextView>(R.id.text_about)
        about.text = "Version 1.4"

        dialog.setCancelable(true)
        dialog.show()

    }
}

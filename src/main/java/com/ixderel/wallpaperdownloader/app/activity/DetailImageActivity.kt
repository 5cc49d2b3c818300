/*
 * Shows one wallpaper drawable in a zoomable view and saves it as a JPEG to external storage when
 * the download button is tapped. The drawable id arrives as the "image" extra. Glide loads it for
 * display, and saveToStorage decodes the same id again for writing. An interstitial ad is
 * requested at start. A tap shows the ad if it is ready and saves after it closes; otherwise it
 * saves at once.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ixderel.wallpaperdownloader.app.R
import com.ixderel.wallpaperdownloader.app.helper.TouchImageViewHelper
import kotlinx.android.synthetic.main.activity_detail_image.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DetailImageActivity : AppCompatActivity() {

    /**
     * Assigned in loadView before the click handler can run, and read by that handler to decide
     * whether to show the ad first.
     */
    var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_image)
        loadToolbar()
        loadView()
    }

    private fun loadToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun loadView() {

        //ADMOB

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd?.loadAd(AdRequest.Builder().build())

        Glide.with(this).load(intent.extras!!["image"]).apply(RequestOptions().centerCrop()).into(findViewById<TouchImageViewHelper>(R.id.image_detail))

        button_download.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Until the ad request has finished loading, isLoaded is false, and the save runs
                // right away without an ad.
                if (mInterstitialAd?.isLoaded!!) {
                    mInterstitialAd?.show()
                    mInterstitialAd?.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            saveToStorage(this@DetailImageActivity)
                        }
                    }
                } else {
                    saveToStorage(this@DetailImageActivity)
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    fun saveToStorage(context: Context): String {
        val resources = context.resources

        // The extra must be an Int drawable id; the cast throws for any other type or for null.
        val image = intent.extras!!["image"] as Int
        val bitmap = BitmapFactory.decodeResource(resources, image)
        val extStore = Environment.getExternalStorageDirectory()
        val myPath = File(extStore.path, "Wallpaper Downloader")
        if (!myPath.exists()) {
            myPath.mkdirs()
        }

        // The millisecond timestamp in the name keeps successive saves from overwriting each
        // other.
        val fileName = myPath.absolutePath + "/WallpaperDownloader" + System.currentTimeMillis() + ".jpg"
        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(fileName)
            // Writes JPEG at quality 75. The success toast and finish are reached only if opening
            // the stream did not throw.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fOut)
            Toast.makeText(context, "Download Success", Toast.LENGTH_LONG).show()
            // On success this screen closes, returning to the previous one.
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(context, "Download Failed", Toast.LENGTH_LONG).show()
        } finally {
            try {
                // Runs on both paths. fOut stays null if the stream never opened, and the safe
                // call then skips the close.
                fOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Returns the folder path, not the full file name, on success and failure alike.
        return myPath.absolutePath
    }
}

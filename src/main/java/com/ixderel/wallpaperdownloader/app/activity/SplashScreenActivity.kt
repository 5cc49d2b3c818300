/*
 * Shows an animated splash screen and, after about three seconds, opens MainActivity and closes
 * itself. A background thread, started when the activity object is built, does the waiting while
 * onCreate draws the layout and starts the animations. Destroying the activity interrupts that
 * thread, so it finishes without opening MainActivity.
 */
package com.ixderel.wallpaperdownloader.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.animation.AnimationUtils

import com.ixderel.wallpaperdownloader.app.R
import kotlinx.android.synthetic.main.activity_splash_screen.*

class SplashScreenActivity : Activity() {

    // Sleeps 30 times for 100 ms, 3000 ms in all. An interrupt throws out of the loop before
    // startActivity, and finish runs in both cases.
    internal var timer: Thread = object : Thread() {
        override fun run() {
            try {
                var sumWaktu = 0
                while (sumWaktu < 3000) {
                    sleep(100)
                    sumWaktu += 100
                }
                val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                startActivity(intent)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                finish()
            }
        }
    }

    // Starts at construction, before onCreate, so the countdown includes layout setup time.
    init {
        timer.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash_screen)
        startAnimation()
    }

    // A rebuilt splash (e.g. after rotation) starts its own timer, so this one must not open MainActivity too.
    override fun onDestroy() {
        timer.interrupt()
        super.onDestroy()
    }

    private fun startAnimation() {
        val topBottomBounce = AnimationUtils.loadAnimation(this, R.anim.down_top_bounce)
        topBottomBounce.reset()
        text_splash_screen.clearAnimation()
        text_splash_screen.startAnimation(topBottomBounce)

        val downTopBounce = AnimationUtils.loadAnimation(this, R.anim.top_down_bounce)
        downTopBounce.reset()
        image_splash_screen.clearAnimation()
        image_splash_screen.startAnimation(downTopBounce)
    }

    override fun onBackPressed() {
        // Do nothing.
    }
}

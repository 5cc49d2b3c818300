// The ads stand-in: a plain replacement for the ad service's full-screen ad, with only what the app
// calls. There is no ad network here: loadAd makes the ad loaded at once; show() shows nothing,
// makes it unloaded and, on the main thread's next turn, tells the listener set by then that the
// ad closed.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context?) {

    var adUnitId: String? = null
    var adListener: AdListener? = null

    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        // The SDK throws here when adUnitId is unset, but this never checks it.
        isLoaded = true
    }

    fun show() {
        isLoaded = false
        Handler(Looper.getMainLooper()).post { adListener?.onAdClosed() }
    }
}

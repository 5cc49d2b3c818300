// The ads stand-in: a plain replacement for the ad service's listener, with only what the app calls.
package com.google.android.gms.ads

abstract class AdListener {
    /**
     * The SDK's AdListener has more callbacks than onAdClosed.
     */
    open fun onAdClosed() {}
}

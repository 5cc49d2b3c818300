// The ads stand-in: a plain replacement for the ad service's request, with only what the app calls.
// There is no ad network here; a request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

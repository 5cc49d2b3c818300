// The ads stand-in: a plain replacement for the ad service's banner, a view that layouts can hold.
// There is no ad network here, so a load that was asked for stays pending and shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A plain View here, whereas the SDK's AdView is a ViewGroup.
 */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
    }
}

/*
 * Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here): loadAd shows a plain
 * placeholder banner of the set size and tells the listener that the ad loaded. No network.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {

    var adListener: AdListener? = null
    var adUnitId: String? = null
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(@Suppress("UNUSED_PARAMETER") request: AdRequest) {
        // A missing size reports onAdFailedToLoad here, and a missing adUnitId is not checked,
        // whereas the Mobile Ads SDK throws IllegalStateException in both cases.
        val size = adSize ?: return adListener?.onAdFailedToLoad(LoadAdError(0, "no ad size")) ?: Unit
        removeAllViews()
        addView(TextView(context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
        }, LayoutParams(LayoutParams.MATCH_PARENT, (size.height * resources.displayMetrics.density).toInt()))
        adListener?.onAdLoaded()
        adListener?.onAdImpression()
    }
}

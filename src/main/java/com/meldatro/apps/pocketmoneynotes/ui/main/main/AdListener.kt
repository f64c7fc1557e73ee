/*
 * Extends the Google Mobile Ads listener so that every ad lifecycle callback writes one Timber
 * debug line naming its event. The class is open, so subclasses can override these callbacks
 * further.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.google.android.gms.ads.LoadAdError

import timber.log.Timber

/**
 * Logs ad events only; each super call keeps the SDK listener's own handling.
 */
open class AdListener : com.google.android.gms.ads.AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Timber.d("onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Timber.d("onAdClosed")
    }

    /**
     * Only the event name is logged, so the LoadAdError's code and message never reach the log.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Timber.d("onAdFailedToLoad")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Timber.d("onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Timber.d("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Timber.d("onAdOpened")
    }
}

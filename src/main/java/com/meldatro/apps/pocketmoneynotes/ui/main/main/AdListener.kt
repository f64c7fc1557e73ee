package com.meldatro.apps.pocketmoneynotes.ui.main.main

import G3.d_2
import G3.m_2

import N8.a_2

/**
 * Logs ad events only; each super call keeps d_2's own handling.
 */
class AdListener : d_2() {

    override fun I0() {
        super.I0()
        a_2.a.a("onAdClicked")
    }

    override fun d() {
        super.d()
        a_2.a.a("onAdClosed")
    }

    /**
     * Only the event name is logged, not loadAdError.
     */
    override fun e(loadAdError: m_2) {
        super.e(loadAdError)
        a_2.a.a("onAdFailedToLoad")
    }

    override fun g() {
        super.g()
        a_2.a.a("onAdImpression")
    }

    override fun i() {
        super.i()
        a_2.a.a("onAdLoaded")
    }

    override fun o() {
        super.o()
        a_2.a.a("onAdOpened")
    }
}

/*
 * Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here): a banner's size in dp.
 */
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)

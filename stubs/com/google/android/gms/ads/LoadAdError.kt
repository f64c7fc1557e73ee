/*
 * Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here): why a load failed.
 */
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)

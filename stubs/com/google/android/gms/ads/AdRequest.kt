/*
 * Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here): an ad request.
 */
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/*
 * Sets the activity_main layout and holds click handlers that take the clicked View, the form that
 * android:onClick expects. One opens this app's system settings page; the other starts the
 * ad-removal purchase and saves the flag on success.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import base.BaseActivity
import billing.BillingStandIn
import com.meldatro.apps.pocketmoneynotes.R
import common.utils.CommonUtils

/**
 * The start: hosts the navigation graph, whose first screen is MainFragment.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /**
     * Opens the system settings page of this app, where its notification permission is managed.
     */
    fun onClickSetting(@Suppress("UNUSED_PARAMETER") view: View) {
        // The "package" Uri built from this app's package name picks its own details page.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    /**
     * Buys the removal of ads; once paid, "remove_ads" is saved and the ads hide on the next resume.
     */
    fun onClickRemoveAds(@Suppress("UNUSED_PARAMETER") view: View) {
        BillingStandIn.purchase("remove_ads") { paid ->
            if (paid) {
                // Saved only when paid is true; a failed purchase leaves the flag unchanged. It is
                // read back under the same "remove_ads" key.
                CommonUtils.setPrefBoolean(this, "remove_ads", true)
            }
        }
    }
}

/*
 * Checks that the banner ad stays until a purchase reported as paid sets remove_ads. Also checks
 * that starting the app asks for a permission and that menuButton opens the app's system settings
 * page.
 */
package com.meldatro.apps.pocketmoneynotes

import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.databinding.MainFragmentBinding
import billing.BillingStandIn
import com.google.android.gms.ads.AdView
import com.gun0912.tedpermission.TedPermissionActivity
import common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AdsAndSettingsTest : AppTestBase() {

    /**
     * The banner state is only checked after this pause and resume, once the posted work has
     * settled.
     */
    private fun resume() {
        controller.pause().resume()
        settle()
    }

    @Test
    fun bannerShowsUntilAdsAreRemovedByAPaidPurchase() {
        start()
        val banner = binding.relativeLayout.getChildAt(0) as AdView
        assertEquals("AD", (banner.getChildAt(0) as TextView).text)
        val removeAds = (binding as MainFragmentBinding).backButton
        removeAds.performClick()
        resume()
        // Without a paid answer, the click stores nothing and the banner stays.
        assertFalse(CommonUtils.getPrefBoolean(activity, "remove_ads", false))
        assertEquals(View.VISIBLE, binding.relativeLayout.visibility)
        BillingStandIn.answerPaidForTest(true)
        // The finally resets BillingStandIn's answer even if the click throws, so later tests are
        // not paid.
        try {
            removeAds.performClick()
        } finally {
            BillingStandIn.answerPaidForTest(false)
        }
        resume()
        assertTrue(CommonUtils.getPrefBoolean(activity, "remove_ads", false))
        assertEquals(View.GONE, binding.relativeLayout.visibility)
        assertEquals(View.GONE, binding.bottomLayout.visibility)
    }

    @Test
    fun startAsksForTheNotificationPermissionAndSettingsOpensTheAppsPage() {
        start()
        // The first activity started is the permission library's request screen.
        assertEquals(TedPermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        (binding as MainFragmentBinding).menuButton.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app through a package: data URI.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}

/*
 * Builds the layout through data binding, and takes the page address and title from the Intent
 * into a WebViewModel. It hands the activity and model to the binding, sets the toolbar title and
 * loads the page.
 */
package com.meldatro.apps.pocketmoneynotes.ui.webview

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityWebViewBinding
import base.BaseActivity
import com.meldatro.apps.pocketmoneynotes.R
import keys.BundleKeys
import web.WebViewModel

/**
 * Shows the page whose address (BundleKeys.WEB_URL) and title (BundleKeys.WEB_TITLE) its Intent
 * gives; the close button finishes it.
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        val model = ViewModelProvider(this)[WebViewModel::class.java]
        model.url = intent.getStringExtra(BundleKeys.WEB_URL)
        model.title = intent.getStringExtra(BundleKeys.WEB_TITLE)
        binding.setActivity(this)
        binding.setWebViewModel(model)
        // Applies the bound variables now, before the views are touched below.
        binding.executePendingBindings()
        // Set directly; a missing extra leaves the title empty.
        binding.toolbarTitle.text = model.title
        // With no address, nothing is loaded.
        model.url?.let { binding.webView.loadUrl(it) }
    }

    fun onClickClose(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}

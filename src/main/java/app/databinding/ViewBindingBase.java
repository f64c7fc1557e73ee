/*
 * Keeps the web view screen's views as final fields, each set once by the constructor, beside two
 * mutable variables for the hosting activity and its view model. The subclass passes in the views
 * it has already found. WebViewActivity sets the variables through the binding's setters before it
 * calls executePendingBindings.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.webview.WebViewActivity;

import web.WebViewModel;

/**
 * Holds the web view screen's views, in the order ActivityWebViewBinding passes them, plus the
 * activity and web view model variables.
 */
public abstract class ViewBindingBase extends ViewDataBinding {

   public final ImageButton closeButton;
   public final ProgressBar progressBar;
   public final ConstraintLayout mContainingView;
   public final CustomToolbar toolbar;
   public final TextView toolbarTitle;
   public final LinearLayout actionBarBox;
   public final WebView webView;
   /**
    * Mutable, unlike the views, because they are set after construction.
    */
   public WebViewActivity mActivity;
   public WebViewModel webViewModel;

   public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, ProgressBar progressBar, ConstraintLayout mContainingView, CustomToolbar toolbar, TextView toolbarTitle, LinearLayout actionBarBox, WebView webView) {
      // localFieldCount tells ViewDataBinding how many observable fields it may watch for this
      // layout.
      super(bindingComponent, root, localFieldCount);
      this.closeButton = closeButton;
      this.progressBar = progressBar;
      this.mContainingView = mContainingView;
      this.toolbar = toolbar;
      this.toolbarTitle = toolbarTitle;
      this.actionBarBox = actionBarBox;
      this.webView = webView;
   }
}

/*
 * Binds a web view layout to a WebViewActivity. Views are located through mapBindings and handed
 * to ViewBindingBase, and one click listener on closeButton forwards taps to the activity's
 * onClickClose. setVariable routes id 1 to setActivity and id 6 to setWebViewModel. The 0x4 dirty
 * bit set by invalidateAll makes executeBindings attach the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.webview.WebViewActivity;

import callback.ClickCallback;
import web.WebViewModel;

public class ActivityWebViewBinding extends ViewBindingBase implements ClickCallback.ClickCallbackListener {

   /**
    * Maps view ids to slots 2 to 6 of the bindings array. Slots 0 and 1 have no entry, so
    * mapBindings finds those views by their binding tags instead.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.action_bar_box, 2);
      sViewsWithIds.put(R.id.toolbar, 3);
      sViewsWithIds.put(R.id.toolbar_title, 4);
      sViewsWithIds.put(R.id.print_area_box, 5);
      sViewsWithIds.put(R.id.web_view, 6);
   }
   // listeners
   public final View.OnClickListener mCallback2;
   // dirty flag
   public long mDirtyFlags = -1L;

   public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }
   public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageButton) bindings[1], (ProgressBar) bindings[5], (ConstraintLayout) bindings[0], (CustomToolbar) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[2], (WebView) bindings[6]);
      // onClick ignores the id it receives, since this is the only callback.
      this.mCallback2 = new ClickCallback(this, 1);
      this.mContainingView.setTag(null);
      this.closeButton.setTag(null);
      this.setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 1: activity, 6: web view model
       if (1 == variableId) {
         setActivity((WebViewActivity) variable);
      }
      else if (6 == variableId) {
         setWebViewModel((WebViewModel) variable);
      }
      else {
         variableSet = false;
      }

      return variableSet;
   }

   public void invalidateAll() {
       synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings tests only
            // 0x4.
            mDirtyFlags = 4L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
             if (mDirtyFlags != 0) {
                 return true;
             }
       }
       return false;
   }

   public void setActivity(WebViewActivity Activity) {
      this.mActivity = Activity;
       // Bit 0x1 is never tested by executeBindings. onClick reads mActivity at tap time, so a new
       // activity takes effect without re-attaching the listener.
       synchronized(this) {
            mDirtyFlags |= 0x1L;
       }
       notifyPropertyChanged(1);
       super.requestRebind();
   }

   public void setWebViewModel(WebViewModel WebViewModel) {
      // Only stores the model; no dirty bit, notification or rebind follows.
      this.webViewModel = WebViewModel;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     return false;
   }

   @Override
   public final void onClick(int viewId, View callbackArg_0) {
      // localize variables for thread safety
      WebViewActivity activity = mActivity;


      boolean activityJavaLangObjectNull;



      // A tap before setActivity, or after the activity is set to null, does nothing.
      activityJavaLangObjectNull = (activity) != (null);
      if (activityJavaLangObjectNull) {




         activity.onClickClose(callbackArg_0);
      }
   }

    @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         // Reading and clearing under the lock keeps any bit set during this pass for the next
         // one.
         mDirtyFlags = 0;
      }



      if ((dirtyFlags & 0x4L) != 0) {

         this.closeButton.setOnClickListener(mCallback2);
      }
   }
}

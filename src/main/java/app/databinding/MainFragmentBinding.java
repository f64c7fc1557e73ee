/*
 * Wires the layout used with MainFragment to click handlers. The constructor maps views into an
 * index array, passes most of them positionally to AbstractMainFragmentBinding and keeps three
 * extra buttons itself. It also creates thirteen ClickCallback listeners, built with ids 1 to 13,
 * which match the case labels in onClick. invalidateAll sets dirty bit 0x4, and the next
 * executeBindings attaches each listener to its view and links scrollArrow to listView. Each case
 * forwards to one MainFragment method, but only once a fragment has been set through setFragment
 * or setVariable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainFragment;
import com.meldatro.apps.pocketmoneynotes.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import callback.ClickCallback;
import common.utils.ViewUtils;
import viewmodel.NoteViewModel;

/**
 * Implements ClickCallbackListener, and every ClickCallback here is built with this object as its
 * listener.
 */
public class MainFragmentBinding extends AbstractMainFragmentBinding implements ClickCallback.ClickCallbackListener {

   /**
    * Covers slots 15 to 41. Slots 0 to 14 have no id entry and are found by their binding tags,
    * and those fifteen views are exactly the ones whose tags the constructor clears.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.constraint_layout, 15);
      sViewsWithIds.put(R.id.coordinator_layout, 16);
      sViewsWithIds.put(R.id.collapsing_toolbar, 17);
      sViewsWithIds.put(R.id.appbar_layout, 18);
      sViewsWithIds.put(R.id.content_layout, 19);
      sViewsWithIds.put(R.id.toolbar, 20);
      sViewsWithIds.put(R.id.search_layout, 21);
      sViewsWithIds.put(R.id.header_text, 22);
      sViewsWithIds.put(R.id.header_layout, 23);
      sViewsWithIds.put(R.id.toolbar_title, 24);
      sViewsWithIds.put(R.id.btn_prev_month, 25);
      sViewsWithIds.put(R.id.btn_next_month, 26);
      sViewsWithIds.put(R.id.radio_group, 27);
      sViewsWithIds.put(R.id.radio_all, 28);
      sViewsWithIds.put(R.id.radio_income, 29);
      sViewsWithIds.put(R.id.radio_expense, 30);
      sViewsWithIds.put(R.id.summary_text, 31);
      sViewsWithIds.put(R.id.list_view, 32);
      sViewsWithIds.put(R.id.empty_text, 33);
      sViewsWithIds.put(R.id.content_root, 34);
      sViewsWithIds.put(R.id.recycler_view, 35);
      sViewsWithIds.put(R.id.status_text, 36);
      sViewsWithIds.put(R.id.empty_image, 37);
      sViewsWithIds.put(R.id.image_view, 38);
      sViewsWithIds.put(R.id.text_view, 39);
      sViewsWithIds.put(R.id.action_text, 40);
      sViewsWithIds.put(R.id.message_text, 41);
   }
   // views
   public final ImageButton searchButton;
   /**
    * searchButton, filterButton and sortButton come from slots 1, 10 and 9 and are declared only
    * here, not in AbstractMainFragmentBinding.
    */
   public final AppCompatImageButton filterButton;
   public final AppCompatImageButton sortButton;
   // listeners
   public final View.OnClickListener mCallback7;
   /**
    * Field names do not always match the id each listener was built with: mCallback5 carries 6,
    * mCallback6 carries 7 and mCallback7 carries 5. Trace a view to its handler by id, not by
    * name.
    */
   public final View.OnClickListener mCallback13;
   public final View.OnClickListener mCallback1;
   public final View.OnClickListener mCallback9;
   public final View.OnClickListener mCallback8;
   public final View.OnClickListener mCallback2;
   public final View.OnClickListener mCallback10;
   public final View.OnClickListener mCallback3;
   public final View.OnClickListener mCallback11;
   public final View.OnClickListener mCallback5;
   public final View.OnClickListener mCallback4;
   public final View.OnClickListener mCallback12;
   public final View.OnClickListener mCallback6;
   // dirty flag
   public long mDirtyFlags = -1L;

   public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 42 slots cover indices 0 to 41.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
   }
   public MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments must follow AbstractMainFragmentBinding's constructor order; for example,
      // bindings[37] becomes relativeLayout and bindings[0] becomes drawerLayout. A swap between
      // same-typed views still compiles but binds the wrong view.
      super(bindingComponent, root, 0, (RelativeLayout) bindings[37], (LinearLayout) bindings[13], (AppCompatButton) bindings[26], (AppCompatImageView) bindings[25], (LinearLayout) bindings[6], (AppCompatButton) bindings[7], (AppBarLayout) bindings[18], (ImageButton) bindings[2], (TextView) bindings[35], (LinearLayout) bindings[32], (LinearLayout) bindings[12], (CollapsingToolbarLayout) bindings[19], (CoordinatorLayout) bindings[16], (DrawerLayout) bindings[0], (LinearLayout) bindings[38], (TextView) bindings[34], (AppCompatButton) bindings[14], (AppCompatImageView) bindings[21], (KRecyclerView) bindings[41], (CustomToolbar) bindings[39], (TextView) bindings[40], (TextView) bindings[22], (AppCompatRadioButton) bindings[28], (AppCompatRadioButton) bindings[29], (AppCompatRadioButton) bindings[30], (RadioGroup) bindings[27], (TextView) bindings[33], (TextView) bindings[23], (KRecyclerView) bindings[17], (ImageButton) bindings[3], (ConstraintLayout) bindings[15], (ScrollArrowView) bindings[11], (AppCompatButton) bindings[5], (TextView) bindings[31], (ImageButton) bindings[4], (AppCompatButton) bindings[8], (CustomToolbar) bindings[20], (TextView) bindings[24], (TextView) bindings[36]);
      // Each listener is created once per binding and only attached later in executeBindings. The
      // second argument is the case number that onClick switches on.
      this.mCallback7 = new ClickCallback(this, 5);
      this.mCallback13 = new ClickCallback(this, 13);
      this.mCallback1 = new ClickCallback(this, 1);
      this.mCallback9 = new ClickCallback(this, 9);
      this.mCallback8 = new ClickCallback(this, 8);
      this.mCallback2 = new ClickCallback(this, 2);
      this.mCallback10 = new ClickCallback(this, 10);
      this.mCallback3 = new ClickCallback(this, 3);
      this.mCallback11 = new ClickCallback(this, 11);
      this.mCallback5 = new ClickCallback(this, 6);
      this.mCallback4 = new ClickCallback(this, 4);
      this.mCallback12 = new ClickCallback(this, 12);
      this.mCallback6 = new ClickCallback(this, 7);
      this.drawerLayout.setTag(null);
      this.linearLayout.setTag(null);
      this.footerLayout.setTag(null);
      this.footerButton.setTag(null);
      this.toolbarButton.setTag(null);
      this.searchLayout.setTag(null);
      this.addButton.setTag(null);
      // These three are assigned here rather than through super, so their tags are cleared right
      // after each assignment.
      this.searchButton = (ImageButton) bindings[1];
      this.searchButton.setTag(null);
      this.filterButton = (AppCompatImageButton) bindings[10];
      this.filterButton.setTag(null);
      this.sortButton = (AppCompatImageButton) bindings[9];
      this.sortButton.setTag(null);
      this.backButton.setTag(null);
      this.scrollArrow.setTag(null);
      this.saveButton.setTag(null);
      this.menuButton.setTag(null);
      this.cancelButton.setTag(null);
      this.setRootTag(root);
      // Sets the 0x4 bit so the first executeBindings pass attaches every listener.
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id other than 2 and 6, telling the caller the variable is not part
      // of this layout.
      boolean variableSet = true;
      // 2: fragment, 6: view model
       if (2 == variableId) {
         setFragment((MainFragment) variable);
      }
      else if (6 == variableId) {
         setViewModel((NoteViewModel) variable);
      }
      else {
         variableSet = false;
      }

      return variableSet;
   }

   public void invalidateAll() {
       synchronized(this) {
            // Assigning replaces a pending 0x1 bit. Nothing is lost, because executeBindings tests
            // only 0x4.
            mDirtyFlags = 4L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
             // Reports pending work for any nonzero flag, including a lone 0x1 from setFragment,
             // even though executeBindings does nothing with that bit.
             if (mDirtyFlags != 0) {
                 return true;
             }
       }
       return false;
   }

   public void setFragment(MainFragment Fragment) {
      this.fragment = Fragment;
       synchronized(this) {
            // Property id 2 matches setVariable's fragment id. No binding work depends on bit 0x1,
            // because onClick reads this.fragment at click time.
            mDirtyFlags |= 0x1L;
       }
       notifyPropertyChanged(2);
       super.requestRebind();
   }

   public void setViewModel(NoteViewModel ViewModel) {
      // Only stores the model; unlike setFragment, it sets no dirty bit and requests no rebind.
      this.viewModel = ViewModel;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     // Returning false means no field change ever triggers a rebind, which matches the local field
     // count of 0 passed to super.
     return false;
   }

   @Override
   public final void onClick(int viewId, View callbackArg_0) {
      // An id outside 1 to 13 matches no case and the click does nothing.
      switch(viewId) {
          // Id 1 is mCallback1, which executeBindings attaches to searchButton.
          case 1: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              // A click before setFragment, or after the fragment is set to null, is ignored here
              // and in every case below.
              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.openDrawer(callbackArg_0);
              }
              break;
          }
          // Id 2 is mCallback2, attached to toolbarButton.
          case 2: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.navigateToSearch(callbackArg_0);
              }
              break;
          }
          // Id 3 is mCallback3, attached to backButton.
          case 3: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickRemoveAds(callbackArg_0);
              }
              break;
          }
          // Id 4 is mCallback4, attached to menuButton.
          case 4: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickSettings(callbackArg_0);
              }
              break;
          }
          // Id 5 is mCallback7, attached to saveButton.
          case 5: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickAdd(callbackArg_0);
              }
              break;
          }
          // Id 6 is mCallback5, attached to footerLayout.
          case 6: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickNewNote(callbackArg_0);
              }
              break;
          }
          // Id 7 is mCallback6, attached to footerButton.
          case 7: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.showDeleteDialog(callbackArg_0);
              }
              break;
          }
          // Id 8 is mCallback8, attached to cancelButton.
          case 8: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.showSortDialog(callbackArg_0);
              }
              break;
          }
          // Id 9 is mCallback9, attached to sortButton.
          case 9: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickPrevMonth(callbackArg_0);
              }
              break;
          }
          // Id 10 is mCallback10, attached to filterButton.
          case 10: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickNextMonth(callbackArg_0);
              }
              break;
          }
          // Id 11 is mCallback11, attached to searchLayout.
          case 11: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.onClickSearchLayout(callbackArg_0);
              }
              break;
          }
          // Id 12 is mCallback12, attached to linearLayout.
          case 12: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.showAddNoteDialog(callbackArg_0);
              }
              break;
          }
          // Id 13 is mCallback13, attached to addButton.
          case 13: {
              // localize variables for thread safety
              MainFragment fragment = this.fragment;


              boolean fragmentJavaLangObjectNull;



              fragmentJavaLangObjectNull = (fragment) != (null);
              if (fragmentJavaLangObjectNull) {




                  // fragment != null
                  fragment.showDeleteGroupDialog(callbackArg_0);
              }
              break;
          }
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



      // Only the 0x4 bit triggers work, so listeners are attached on the first pass and after each
      // invalidateAll, but not after setFragment.
      if ((dirtyFlags & 0x4L) != 0) {

         this.footerButton.setOnClickListener(mCallback6);
         this.linearLayout.setOnClickListener(mCallback12);
         this.footerLayout.setOnClickListener(mCallback5);
         this.toolbarButton.setOnClickListener(mCallback2);
         this.searchLayout.setOnClickListener(mCallback11);
         this.addButton.setOnClickListener(mCallback13);
         this.searchButton.setOnClickListener(mCallback1);
         this.filterButton.setOnClickListener(mCallback10);
         this.sortButton.setOnClickListener(mCallback9);
         this.backButton.setOnClickListener(mCallback3);
         // Runs under the same flag as the listeners, so scrollArrow is linked to listView once
         // per invalidateAll pass.
         ViewUtils.attachScrollArrow(this.scrollArrow, this.listView);
         this.saveButton.setOnClickListener(mCallback7);
         this.menuButton.setOnClickListener(mCallback4);
         this.cancelButton.setOnClickListener(mCallback8);
      }
   }
}

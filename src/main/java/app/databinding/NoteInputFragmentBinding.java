/*
 * Wires the note input layout's views to typed fields and gives its date button a click listener.
 * The one-argument constructor collects the views into an array and passes them to the superclass
 * in its parameter order. It then builds the listener and calls invalidateAll, which sets bit 0x4
 * and asks for a rebind. executeBindings later takes the flags under the lock and, seeing that
 * bit, attaches the listener. A tap goes through ClickCallback to onClick, which forwards it to
 * whatever fragment setVariable last stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.main.note.NoteInputFragment;
import com.meldatro.apps.pocketmoneynotes.view.ScrollArrowView;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickCallback;
import viewmodel.NoteViewModel;

/**
 * Binds the note input fragment. Its one click callback routes the date button to the fragment.
 */
public class NoteInputFragmentBinding extends AbstractNoteInputFragmentBinding implements ClickCallback.ClickCallbackListener {

   /**
    * Maps view ids to bindings slots 2 to 26. Slots 0 (root) and 1 (date button) are found by tag.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      // Each number is an index into the bindings array that the constructor below reads, so
      // changing a slot here means changing the matching cast there.
      sViewsWithIds.put(R.id.relative_layout, 2);
      sViewsWithIds.put(R.id.amount_edit, 3);
      sViewsWithIds.put(R.id.amount_layout, 4);
      sViewsWithIds.put(R.id.appbar_layout, 5);
      sViewsWithIds.put(R.id.collapsing_toolbar, 6);
      sViewsWithIds.put(R.id.description_layout, 7);
      sViewsWithIds.put(R.id.category_input, 8);
      sViewsWithIds.put(R.id.income_radio, 9);
      sViewsWithIds.put(R.id.expense_radio, 10);
      sViewsWithIds.put(R.id.type_group, 11);
      sViewsWithIds.put(R.id.title_edit, 12);
      sViewsWithIds.put(R.id.title_layout, 13);
      sViewsWithIds.put(R.id.note_edit, 14);
      sViewsWithIds.put(R.id.note_layout, 15);
      sViewsWithIds.put(R.id.date_text, 16);
      sViewsWithIds.put(R.id.date_layout, 17);
      sViewsWithIds.put(R.id.summary_text, 18);
      sViewsWithIds.put(R.id.constraint_layout, 19);
      sViewsWithIds.put(R.id.scroll_arrow, 20);
      sViewsWithIds.put(R.id.scroll_view, 21);
      sViewsWithIds.put(R.id.bottom_layout, 22);
      sViewsWithIds.put(R.id.card_view, 23);
      sViewsWithIds.put(R.id.toolbar, 24);
      sViewsWithIds.put(R.id.title_text, 25);
   }
   // listeners
   public final View.OnClickListener mCallback1;
   // dirty flag
   public long mDirtyFlags = -1L;

   public NoteInputFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 26 is the array length: the root, the date button and the 24 id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
   }
   public NoteInputFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 means no observable fields are watched, which matches onFieldChange always returning
      // false.
      super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (CommaSeparatedEditText) bindings[3], (TextInputLayout) bindings[4], (AppBarLayout) bindings[5], (CollapsingToolbarLayout) bindings[6], (CoordinatorLayout) bindings[0], (TextInputLayout) bindings[7], (MaterialAutoCompleteTextView) bindings[8], (AppCompatRadioButton) bindings[9], (AppCompatRadioButton) bindings[10], (RadioGroup) bindings[11], (TextInputEditText) bindings[12], (TextInputLayout) bindings[13], (TextInputEditText) bindings[14], (TextInputLayout) bindings[15], (AppCompatImageButton) bindings[1], (TextView) bindings[16], (RelativeLayout) bindings[17], (AppCompatTextView) bindings[18], (ConstraintLayout) bindings[19], (ScrollArrowView) bindings[20], (NestedScrollView) bindings[21], (LinearLayout) bindings[22], (CardView) bindings[23], (CustomToolbar) bindings[24], (TextView) bindings[25]);
      // onClick never reads the id, so every tap on this listener reaches onClickDate.
      this.mCallback1 = new ClickCallback(this, 1);
      // Clears the tags that mapBindings used to find the root and the date button; setRootTag
      // then tags the root with this binding.
      this.coordinatorLayout.setTag(null);
      this.dateButton.setTag(null);
      this.setRootTag(root);
      // Replaces the initial -1 with 4, so the first executeBindings attaches the click listener.
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 2: fragment, 6: view model
      if (2 == variableId) {
         // Storing a variable marks nothing dirty, because no bound expression reads it; onClick
         // reads fragment at tap time. A value of another type under id 2 throws
         // ClassCastException.
         this.fragment = (NoteInputFragment) variable;
      }
      else if (6 == variableId) {
         this.viewModel = (NoteViewModel) variable;
      }
      else {
         // false tells the caller that this layout has no variable with that id.
         return false;
      }
      return true;
   }

   public void invalidateAll() {
       synchronized(this) {
            // 4 is the only bit executeBindings tests.
            mDirtyFlags = 4L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
             // True from construction until the first executeBindings, since only invalidateAll
             // sets flags.
             return mDirtyFlags != 0;
       }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     return false;
   }

   @Override
   public final void onClick(int viewId, View callbackArg_0) {
      // localize variables for thread safety
      NoteInputFragment fragment = this.fragment;
      // A tap that comes before setVariable(2, …) does nothing.
      if (fragment != null) {
         fragment.onClickDate(callbackArg_0);
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Taking the flags and clearing them under the lock means an invalidateAll arriving
         // during the pass sets the flag again for another pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      if ((dirtyFlags & 0x4L) != 0) {
         // Attached once: later passes find the flags at zero and skip it.
         this.dateButton.setOnClickListener(mCallback1);
      }
   }
}

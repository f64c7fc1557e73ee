/*
 * Exposes the viewer layout's toolbar and five text views as final fields, cast from the array
 * that mapBindings fills. The binding runs no expressions, so the fragment writes the entry's
 * values into these views directly. Variables and the empty rebinding come from
 * PlainFragmentBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;

/**
 * Binds the entry viewer: slot 0 is the root, found by tag, slots 1 to 6 by id.
 */
public class NoteViewerFragmentBinding extends PlainFragmentBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.type_text, 2);
      sViewsWithIds.put(R.id.amount_text, 3);
      sViewsWithIds.put(R.id.title_text, 4);
      sViewsWithIds.put(R.id.memo_text, 5);
      sViewsWithIds.put(R.id.date_text, 6);
   }
   public final CustomToolbar toolbar;
   public final TextView typeText;
   public final TextView amountText;
   public final TextView titleText;
   public final TextView memoText;
   public final TextView dateText;

   public NoteViewerFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 7 slots: the root and the six ids in the table above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }
   /**
    * Each index must match the table: if the layout has a view of another type at a slot, the cast
    * fails with ClassCastException.
    */
   public NoteViewerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      this.toolbar = (CustomToolbar) bindings[1];
      this.typeText = (TextView) bindings[2];
      this.amountText = (TextView) bindings[3];
      this.titleText = (TextView) bindings[4];
      this.memoText = (TextView) bindings[5];
      this.dateText = (TextView) bindings[6];
      ((View) bindings[0]).setTag(null);
      // Stores this binding as the root's tag, where the data binding library looks it up.
      this.setRootTag(root);
   }
}

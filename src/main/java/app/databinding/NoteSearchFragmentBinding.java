/*
 * Casts the search layout's toolbar, search field and list out of the array that mapBindings
 * fills, and keeps them as final fields for the fragment to use. It has no variables or
 * expressions of its own, so setVariable and the empty rebinding hooks come from
 * PlainFragmentBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;

/**
 * Binds the search screen: slot 0 is the root, found by tag, slots 1 to 3 by id.
 */
public class NoteSearchFragmentBinding extends PlainFragmentBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.search_edit, 2);
      sViewsWithIds.put(R.id.list_view, 3);
   }
   public final CustomToolbar toolbar;
   public final EditText searchEdit;
   public final KRecyclerView listView;

   public NoteSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // 4 is the array length: the root plus the three ids in the table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }
   public NoteSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      this.toolbar = (CustomToolbar) bindings[1];
      this.searchEdit = (EditText) bindings[2];
      // The cast must match the layout's view type at slot 3, or it throws ClassCastException.
      this.listView = (KRecyclerView) bindings[3];
      ((View) bindings[0]).setTag(null);
      // Tags the root with this binding after the tag left by the layout has been cleared.
      this.setRootTag(root);
   }
}

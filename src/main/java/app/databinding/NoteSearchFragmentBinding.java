package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.pocketmoneynotes.R;
import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.main.search.NoteSearchFragment;

import viewmodel.NoteViewModel;

/**
 * Binds the search screen: slot 0 is the root, found by tag, slots 1 to 3 by id.
 */
public class NoteSearchFragmentBinding extends ViewDataBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.search_edit, 2);
      sViewsWithIds.put(R.id.list_view, 3);
   }
   public final CustomToolbar toolbar;
   public final EditText searchEdit;
   public final KRecyclerView listView;
   public NoteSearchFragment fragment;
   public NoteViewModel viewModel;

   public NoteSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }
   public NoteSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.toolbar = (CustomToolbar) bindings[1];
      this.searchEdit = (EditText) bindings[2];
      this.listView = (KRecyclerView) bindings[3];
      ((View) bindings[0]).setTag(null);
      this.setRootTag(root);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 2: fragment, 6: view model
      if (2 == variableId) {
         this.fragment = (NoteSearchFragment) variable;
      }
      else if (6 == variableId) {
         this.viewModel = (NoteViewModel) variable;
      }
      else {
         return false;
      }
      return true;
   }

   @Override
   public void invalidateAll() {
   }

   @Override
   public boolean hasPendingBindings() {
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
   }
}

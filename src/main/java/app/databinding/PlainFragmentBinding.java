/*
 * Gives layouts with no bound expressions a ViewDataBinding whose rebinding hooks all do nothing,
 * so executePendingBindings returns at once. setVariable still takes the two ids that
 * BaseFragment.bindVariables sends. It stores any fragment type and casts only the view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.NoteViewModel;

/**
 * Base of the bindings whose layouts bind no expression or click: it only keeps the fragment and
 * view model variables.
 */
public abstract class PlainFragmentBinding extends ViewDataBinding {

   /**
    * Declared as Object, so any fragment class can be stored.
    */
   public Object fragment;
   public NoteViewModel viewModel;

   protected PlainFragmentBinding(DataBindingComponent bindingComponent, View root) {
      // No local observable fields are watched.
      super(bindingComponent, root, 0);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 2: fragment, 6: view model
      if (2 == variableId) {
         this.fragment = variable;
      }
      else if (6 == variableId) {
         // A value of another type under id 6 throws ClassCastException.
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
      // Nothing is ever dirty, so executePendingBindings skips executeBindings.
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

/*
 * Holds typed references to the views of the layout used with MainFragment, plus the fragment and
 * NoteViewModel variables, for a subclass to bind. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding and copies every other argument into a final
 * public field. A subclass such as MainFragmentBinding supplies those views positionally from the
 * array that mapBindings builds. The fragment and viewModel fields stay mutable, so that
 * subclass's setters can assign them after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldatro.apps.pocketmoneynotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainFragment;
import com.meldatro.apps.pocketmoneynotes.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import viewmodel.NoteViewModel;

/**
 * Abstract, so only a subclass can be instantiated, and that subclass must implement
 * ViewDataBinding's abstract members: executeBindings, setVariable, hasPendingBindings,
 * invalidateAll and onFieldChange.
 */
public abstract class AbstractMainFragmentBinding extends ViewDataBinding {

   // fields
   public final AppCompatButton actionButton;
   /**
    * Every view field is final and set once in the constructor. recyclerView and listView are both
    * KRecyclerView, so only their constructor position tells them apart.
    */
   public final KRecyclerView recyclerView;
   public final LinearLayout bottomLayout;
   public final DrawerLayout drawerLayout;
   public final LinearLayout linearLayout;
   public final TextView textView;
   public final AppBarLayout appBarLayout;
   public final AppCompatRadioButton radioAll;
   public final AppCompatRadioButton radioIncome;
   public final KRecyclerView listView;
   public final ImageButton backButton;
   public final AppCompatButton saveButton;
   public final RadioGroup radioGroup;
   public final AppCompatButton cancelButton;
   public final TextView emptyText;
   public final CustomToolbar subToolbar;
   public final LinearLayout footerLayout;
   public final CustomToolbar toolbar;
   public final LinearLayout searchLayout;
   public final TextView titleView;
   public final AppCompatImageView emptyImage;
   public final AppCompatButton addButton;
   public final ConstraintLayout contentRoot;
   public final ScrollArrowView scrollArrow;
   public final TextView statusText;
   public final TextView hintText;
   public final TextView summaryText;
   public final CoordinatorLayout coordinatorLayout;
   public final ImageButton toolbarButton;
   public final TextView headerText;
   public final TextView footerText;
   public final AppCompatImageView imageView;
   public final LinearLayout contentLayout;
   public final TextView messageText;
   public final AppCompatButton footerButton;
   public final AppCompatRadioButton radioExpense;
   public final CollapsingToolbarLayout collapsingToolbar;
   public final ImageButton menuButton;
   public final RelativeLayout relativeLayout;
   /**
    * Neither final nor set by the constructor, so it is null until a setter assigns it. The click
    * handlers in MainFragmentBinding check it for null before each call.
    */
   public MainFragment fragment;
   /**
    * Also starts null. Unlike fragment, assigning it through MainFragmentBinding's setter marks
    * nothing dirty and requests no rebind.
    */
   public NoteViewModel viewModel;

   /**
    * Parameters are positional, and their order differs from the field order above, so a subclass
    * must pass each view in exactly this order. For example, MainFragmentBinding's first view
    * argument, bindings[37], becomes relativeLayout. Swapping two same-typed arguments, such as
    * two of the LinearLayout or TextView ones, still compiles but binds the wrong views.
    */
   public AbstractMainFragmentBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeLayout, LinearLayout linearLayout, AppCompatButton actionButton, AppCompatImageView imageView, LinearLayout footerLayout, AppCompatButton footerButton, AppBarLayout appBarLayout, ImageButton toolbarButton, TextView titleView, LinearLayout contentLayout, LinearLayout searchLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, LinearLayout bottomLayout, TextView textView, AppCompatButton addButton, AppCompatImageView emptyImage, KRecyclerView recyclerView, CustomToolbar toolbar, TextView emptyText, TextView summaryText, AppCompatRadioButton radioAll, AppCompatRadioButton radioIncome, AppCompatRadioButton radioExpense, RadioGroup radioGroup, TextView headerText, TextView footerText, KRecyclerView listView, ImageButton backButton, ConstraintLayout contentRoot, ScrollArrowView scrollArrow, AppCompatButton saveButton, TextView statusText, ImageButton menuButton, AppCompatButton cancelButton, CustomToolbar subToolbar, TextView messageText, TextView hintText) {
      // Must run before the field assignments. localFieldCount tells ViewDataBinding how many
      // observed fields to track, and MainFragmentBinding passes 0.
      super(bindingComponent, root, localFieldCount);
      this.relativeLayout = relativeLayout;
      this.linearLayout = linearLayout;
      this.actionButton = actionButton;
      this.imageView = imageView;
      this.footerLayout = footerLayout;
      this.footerButton = footerButton;
      this.appBarLayout = appBarLayout;
      this.toolbarButton = toolbarButton;
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.searchLayout = searchLayout;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.drawerLayout = drawerLayout;
      this.bottomLayout = bottomLayout;
      this.textView = textView;
      this.addButton = addButton;
      this.emptyImage = emptyImage;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.emptyText = emptyText;
      this.summaryText = summaryText;
      this.radioAll = radioAll;
      this.radioIncome = radioIncome;
      this.radioExpense = radioExpense;
      this.radioGroup = radioGroup;
      this.headerText = headerText;
      this.footerText = footerText;
      this.listView = listView;
      this.backButton = backButton;
      this.contentRoot = contentRoot;
      this.scrollArrow = scrollArrow;
      this.saveButton = saveButton;
      this.statusText = statusText;
      this.menuButton = menuButton;
      this.cancelButton = cancelButton;
      this.subToolbar = subToolbar;
      this.messageText = messageText;
      this.hintText = hintText;
   }

}

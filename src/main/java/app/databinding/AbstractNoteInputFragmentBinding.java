/*
 * Holds typed references to the views of a note input form, plus NoteInputFragment and
 * NoteViewModel variables, as the base for a data binding subclass. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding. It stores each remaining
 * argument in a final public field, so a concrete subclass must supply the views positionally in
 * the declared parameter order. The fragment and viewModel fields are left null for that subclass
 * to assign later.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.pocketmoneynotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.pocketmoneynotes.ui.main.note.NoteInputFragment;
import com.meldatro.apps.pocketmoneynotes.view.ScrollArrowView;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewmodel.NoteViewModel;

/**
 * Abstract, so executeBindings, setVariable and ViewDataBinding's other abstract methods must come
 * from a subclass.
 */
public abstract class AbstractNoteInputFragmentBinding extends ViewDataBinding {

   // fields
   public final CommaSeparatedEditText amountEdit;
   public final LinearLayout bottomLayout;
   /**
    * descriptionLayout, amountLayout, titleLayout and noteLayout are all TextInputLayout, and
    * titleEdit and noteEdit are both TextInputEditText, so only constructor position tells each
    * pair apart.
    */
   public final TextInputLayout descriptionLayout;
   public final AppCompatRadioButton incomeRadio;
   public final AppBarLayout appBarLayout;
   public final TextInputLayout amountLayout;
   public final TextInputEditText noteEdit;
   public final TextInputEditText titleEdit;
   public final AppCompatImageButton dateButton;
   public final NestedScrollView scrollView;
   public final CustomToolbar toolbar;
   public final RadioGroup typeGroup;
   public final AppCompatTextView summaryText;
   public final AppCompatRadioButton expenseRadio;
   public final CollapsingToolbarLayout collapsingToolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final TextInputLayout noteLayout;
   public final TextView dateText;
   public final CardView cardView;
   public final ScrollArrowView scrollArrow;
   public final MaterialAutoCompleteTextView categoryInput;
   public final TextInputLayout titleLayout;
   public final TextView titleText;
   public final ConstraintLayout constraintLayout;
   public final RelativeLayout relativeLayout;
   public final RelativeLayout dateLayout;
   /**
    * Mutable and not set by the constructor, so it stays null until assigned, and anything reading
    * it must handle null.
    */
   public NoteInputFragment fragment;
   public NoteViewModel viewModel;

   /**
    * Argument order differs from field order: relativeLayout comes first, then amountEdit,
    * amountLayout and so on. Same-typed arguments passed in the wrong order still compile but bind
    * the wrong views.
    */
   public AbstractNoteInputFragmentBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeLayout, CommaSeparatedEditText amountEdit, TextInputLayout amountLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, TextInputLayout descriptionLayout, MaterialAutoCompleteTextView categoryInput, AppCompatRadioButton incomeRadio, AppCompatRadioButton expenseRadio, RadioGroup typeGroup, TextInputEditText titleEdit, TextInputLayout titleLayout, TextInputEditText noteEdit, TextInputLayout noteLayout, AppCompatImageButton dateButton, TextView dateText, RelativeLayout dateLayout, AppCompatTextView summaryText, ConstraintLayout constraintLayout, ScrollArrowView scrollArrow, NestedScrollView scrollView, LinearLayout bottomLayout, CardView cardView, CustomToolbar toolbar, TextView titleText) {
      // Runs before the field assignments. localFieldCount tells ViewDataBinding how many observed
      // fields to track.
      super(bindingComponent, root, localFieldCount);
      this.relativeLayout = relativeLayout;
      this.amountEdit = amountEdit;
      this.amountLayout = amountLayout;
      this.appBarLayout = appBarLayout;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.descriptionLayout = descriptionLayout;
      this.categoryInput = categoryInput;
      this.incomeRadio = incomeRadio;
      this.expenseRadio = expenseRadio;
      this.typeGroup = typeGroup;
      this.titleEdit = titleEdit;
      this.titleLayout = titleLayout;
      this.noteEdit = noteEdit;
      this.noteLayout = noteLayout;
      this.dateButton = dateButton;
      this.dateText = dateText;
      this.dateLayout = dateLayout;
      this.summaryText = summaryText;
      this.constraintLayout = constraintLayout;
      this.scrollArrow = scrollArrow;
      this.scrollView = scrollView;
      this.bottomLayout = bottomLayout;
      this.cardView = cardView;
      this.toolbar = toolbar;
      this.titleText = titleText;
   }

}

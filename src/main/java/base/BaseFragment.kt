/*
 * Subclasses pass their layout id and view model class. onCreateView inflates the layout through
 * DataBindingUtil, onViewCreated calls onViewReady, and onDestroyView drops the binding. In
 * onViewReady, subclasses call bindVariables first and then read views from viewBinding. A toolbar
 * tap goes through initToolbar to whichever OnScrollTopListener is set at the time of the tap.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Inflates the layout into its binding B, creates the view model VM, and hands over to
 * onViewReady once the view exists.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : Fragment() {

    interface OnScrollTopListener {
        fun onScrollToTop()
    }

    var viewBinding: B? = null
    /**
     * Created on first use and scoped to this fragment, so it outlives a configuration change and
     * every later access gets the same instance.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass.java] }
    /**
     * Null while detached; an activity that is not a BaseActivity throws ClassCastException.
     */
    val baseActivity: BaseActivity? get() = activity as BaseActivity?
    private var onScrollTopListener: OnScrollTopListener? = null

    /**
     * Null before onCreateView and after onDestroyView.
     */
    fun getBinding(): B? = viewBinding

    abstract fun onViewReady(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // false, because the fragment manager adds the view to container itself.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)
    }

    /**
     * Clearing the binding lets the old views be freed while the fragment stays on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Sets the binding's variables (2: fragment, 6: view model), so its click callbacks reach
     * this fragment.
     */
    fun bindVariables() {
        viewBinding?.setVariable(2, this)
        viewBinding?.setVariable(6, viewModel)
        // Applies pending bindings now instead of on the next frame, so a listener such as the
        // date button's is in place before the first tap.
        viewBinding?.executePendingBindings()
    }

    /**
     * A tap on the toolbar is passed to the OnScrollTopListener.
     */
    fun initToolbar(toolbar: Toolbar?) {
        // The listener is read at tap time, so setOnScrollTopListener may be called before or
        // after this.
        toolbar?.setOnClickListener { onScrollTopListener?.onScrollToTop() }
    }

    fun setOnScrollTopListener(listener: OnScrollTopListener?) {
        onScrollTopListener = listener
    }
}

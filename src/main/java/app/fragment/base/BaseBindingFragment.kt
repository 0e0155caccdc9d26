/*
 * Base for fragments that inflate a data-binding layout, bind the StoreOwner's view model into it
 * and pass lifecycle moments on to that view model. The calls come in this order. onCreate starts
 * collecting the view model's events from the resumed state. onCreateView inflates the layout,
 * sets the view model variable and restores saved state. onViewCreated ties the view model to the
 * loading LiveData. onResume and onHiddenChanged tell a VisibleAware view model it is shown.
 * Events come back through dispatchEvent and run on the host NavigationActivity or on this
 * fragment.
 */
package app.fragment.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import startup.MainViewModel

abstract class BaseBindingFragment<Binding : ViewDataBinding> : Fragment(), StoreOwner {

    var injected = false
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    /** 布局Id */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /** 处理事件 */
    final override fun dispatchEvent(event: FragmentActionBase) {
        // Activity actions are dropped when the host is not a NavigationActivity, and any other
        // event kind matches no branch and is ignored.
        when (event) {
            is ActivityAction -> navigationActivity?.let { event.runOnActivity(it) }
            is FragmentAction -> event.runOnFragment(this)
        }
    }

    /** 获取 NavigationActivity */
    val navigationActivity
        get() = activity as? NavigationActivity<*>

    /** 跳转路由 */
    fun openRoute(directions: NavDirections) = with(directions) {
        // Navigates only when the current destination defines this action id, so a repeated tap
        // after the destination has changed is ignored instead of making NavController throw.
        if (navigationActivity?.navController?.currentDestination?.getAction(actionId) != null) {
            navigationActivity?.navController!!.navigate(this)
        }
    }

    open fun isPhotoCropScreen(): Boolean = this is PhotoCropFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!injected) {
            injected = true
        }
        // The view model's events run on this fragment while it is resumed (an event sent meanwhile
        // waits, as the flow has no buffer).
        lifecycleScope.launchWhenResumed(ResumeCollectorLambda(this))
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.e("TAG", "onCreateView: ===" + this::class.java.simpleName + "  " + this)
        // The root is not attached here because the fragment manager adds it, and the view
        // lifecycle stops LiveData bindings when the view is destroyed rather than the fragment.
        binding = DataBindingUtil.inflate<Binding>(inflater, getLayoutId(), container, false).apply {
            // 布局中 ViewModel 变量的 BR id
            setVariable(25, getViewModel())
            lifecycleOwner = viewLifecycleOwner
        }
        // Restores state only on recreation, after the binding variable is set.
        savedInstanceState?.run { getViewModel()?.restoreState(this) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model hears when the start-up round has loaded the config (true) or not yet (false); a view
        // model shared by two fragments' views gets one observer for each view.
        getViewModel()?.let { vm -> MainViewModel.loadingLiveData.observe(viewLifecycleOwner) { vm.onLoadingChanged(it) } }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hide/show transaction fires this, and only an attached, resumed, shown fragment
        // reports itself visible.
        if (!hidden && !isDetached && isAdded && fragmentManager != null && isResumed && !isHidden) {
            getViewModel()?.apply {
                if (this is VisibleAware) onVisible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isResumed && !isHidden) {
            getViewModel()?.apply {
                if (this is VisibleAware) onVisible()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the action bar every time the fragment starts.
        navigationActivity?.supportActionBar?.hide()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        getViewModel()?.saveState(outState)
    }

    open fun evaluateScript(script: String) = Unit
}

package com.gardera.quizai.ui.web

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.fragment.base.BaseBindingFragment
import app.fragment.base.ObservableViewModel
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentWebBinding
import com.gardera.quizai.utils.MainThreadPoster
import config.HybridConfig
import hybrid.BaseViewModel
import web.hybrid.HybridWebFragment
import args.RouteArgs
import insets.WindowInsetsHelper
import app.router.RouterFacade
import app.web.WebPageConfigurator

open class WebFragment : BaseBindingFragment<FragmentWebBinding>() {

    var adHybridFragment: HybridWebFragment? = null
    private val fragmentTag = "web"
    final override fun getLayoutId() = R.layout.fragment_web

    private val webViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BaseViewModel::class.java]
    }

    private val autoLoad = true

    override fun getViewModel(): ObservableViewModel? {
        return getHybridViewModel()
    }

    override fun isPhotoCropScreen(): Boolean {
        // The back of a ready page is the page's: its back presenter goes back in the page's
        // history, or leaves the page.
        if (adHybridFragment?.isReady == true) {
            adHybridFragment?.onStatusChanged(0)
            return true
        }
        return super.isPhotoCropScreen()
    }

    open fun shouldLoadOnCreate(): Boolean {
        return autoLoad
    }

    open fun getHybridViewModel(): BaseViewModel {
        return webViewModel
    }

    open fun getWebArguments(): RouteArgs {
        return RouterFacade.fromBundle(requireArguments())
    }

    open fun setupWebFragment() {
        binding.frameContainer.isVisible = true
        getWebArguments().apply {
            // A child restored by the fragment manager keeps its page; it is reused as it is.
            val restoredFragment = if (adHybridFragment == null) {
                childFragmentManager.findFragmentByTag(fragmentTag) as? HybridWebFragment
            } else null
            val hybridFragment = restoredFragment ?: HybridWebFragment()
            val hybridConfig: HybridConfig = WebPageConfigurator()
            hybridConfig.originalUrl = url
            hybridConfig.url = url
            hybridConfig.pageType = 1
            // The config travels inside the route bundle, which then becomes the child's
            // arguments, so the flags read below come from that same bundle.
            bundle.putSerializable("hybridInfo", hybridConfig)
            if (restoredFragment == null) {
                hybridFragment.arguments = bundle
            }
            adHybridFragment = hybridFragment
            // Replacing by the fixed tag means a repeated setup swaps out the earlier child
            // instead of stacking a second one.
            if (restoredFragment == null) {
                childFragmentManager.commit {
                    replace(R.id.frame_container, hybridFragment, fragmentTag)
                }
            }
            val replaceActivityContext = bundle.getBoolean("REPLACE_ACTIVITY_CONTEXT", false)
            val title = bundle.getString("TITLE_STR", "")
            Log.e("WebFragment", "replaceActivityContext=$replaceActivityContext")
            if (replaceActivityContext) {
                // The title is applied 500 ms later; if the fragment has left its activity by
                // then, nothing is set.
                MainThreadPoster.handler.postDelayed({
                    activity?.title = title
                }, 500)
            }

        }

        // An observer object of its own for each screen: LiveData refuses one observer (as a lambda
        // without captures would be) under the lifecycles of two web screens.
        BaseViewModel.hybridEvent.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
            }
        })
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paddingBottomCallback: (Int) -> Unit = {}
        // Forwards the bottom inset of the view to the padding callback
        WindowInsetsHelper.doOnApplyWindowInsets(view) { bottomPadding ->
            paddingBottomCallback(bottomPadding)
        }
        // Subclasses that return false must call setupWebFragment themselves, after the view
        // exists, since it uses binding and viewLifecycleOwner. The page is set up once: coming back
        // into view, the screen shows the page it holds (as SubscribeWebFragment's webViewInitialized).
        if (shouldLoadOnCreate() && adHybridFragment == null) {
            setupWebFragment()
        }

    }




}

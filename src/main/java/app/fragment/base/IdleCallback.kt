/*
 * Builds two message-queue idle handlers that each run one step of deferred start-up work. The
 * first is made on a child fragment of a HomeFragment and gets the home tab host to create one
 * tab's fragment ahead of time, storing it in the host's cache. Flags on the fragment, on the
 * HomeFragment and on the tab host each guard one stage, so later runs skip any work that is
 * already done. The second clears unused preference data once and records that it did so.
 */
package app.fragment.base

import android.os.MessageQueue
import android.util.Log
import androidx.fragment.app.Fragment
import com.gardera.quizai.databinding.FragmentHomeBinding
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.views.TabSpec
import app.chat.MainChatFragment
import app.config.AppPreferences

/**
 * Returning false removes the handler after one run. pendingLoad also stops the body repeating
 * if the handler is added again.
 */
@JvmSynthetic
internal fun LazyBottomPaddingFragment<*>.applyInsets() = MessageQueue.IdleHandler {
    // The view is null outside the fragment's view lifecycle. A run at that time does nothing and
    // leaves pendingLoad unset, so a later run can still do the work.
    if (view != null && !pendingLoad) {
        pendingLoad = true

        if (parentFragment is HomeFragment) {
            // A MainChatFragment only logs here; the preload below runs only for other children of
            // HomeFragment.
            if (this is MainChatFragment) {
                Log.e("Lazy", "onResume: ->")
            } else {
                val h = parentFragment as HomeFragment

                // pendingRefresh lives on the shared HomeFragment, so only the first child to
                // reach this point starts the preload, however many children add this handler.
                if (!h.pendingRefresh) {
                    h.pendingRefresh = true
                    Log.e("Lazy", "lazyChat: ->")
                    // The cast throws ClassCastException if the HomeFragment's binding is not a
                    // FragmentHomeBinding.
                    val tabhost = (h.binding as FragmentHomeBinding).tabhost
                    if (!tabhost.preloaded) {
                        // Remember the first tab whose tag matches the string resource.
                        for (i in 0 until tabhost.tabs.size) {
                            val spec = tabhost.tabs[i] as TabSpec
                            Log.e("TAG", "doTabChanged: " + spec.tag)
                            // The preloadTab == null check keeps the first match when several tabs
                            // share the tag.
                            if (tabhost.preloadTab == null && tabhost.context != null
                                && tabhost.context.getString(2132017688).equals(spec.tag, ignoreCase = true)
                            ) {
                                tabhost.preloadTab = spec
                            }
                        }
                        // preloaded is set even when no tab matched, so the scan above never runs
                        // twice.
                        tabhost.preloaded = true
                        Log.e("TAG", "doTabChanged: \u9884\u52a0\u8f7d \u804a\u5929 \u9875\u9762")
                        // This needs a matching tab; if none was found, this throws
                        // NullPointerException.
                        val preloadTab = tabhost.preloadTab!!
                        // A chat tab opened before this runs keeps its fragment.
                        if (preloadTab.fragment == null) {
                            preloadTab.fragment =
                                Fragment.instantiate(tabhost.hostContext, preloadTab.fragmentClass.name, preloadTab.args)
                            tabhost.fragmentCache[preloadTab.fragmentClass] = preloadTab.fragment
                        }
                    }
                }
            }
        }
    }

    false
}


/**
 * hasClearUnusedData is set only after clearUnusedData returns. If it throws, runCatching swallows
 * the error and the flag stays false, so a later run tries again.
 */
@JvmSynthetic
internal fun HomeFragment.resetTitle() = MessageQueue.IdleHandler {
    if (!AppPreferences.hasClearUnusedData) {
        runCatching {
            AppPreferences.clearUnusedData()
            AppPreferences.hasClearUnusedData = true
        }
    }
    false
}

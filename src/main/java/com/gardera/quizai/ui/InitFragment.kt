/*
 * Picks the first screen after launch from a stored guide flag, the cached user and the stored
 * isInitialized flag. On the first run it asks MainActivity to run its init check and sets the
 * guide flag, so the next time this view is created the else branch is taken. It then starts
 * PrefetchData on the IO dispatcher and routes to the guide. On later runs it navigates on through
 * InitNavigator when the user is a VIP or isInitialized is set. Otherwise it only launches
 * LaunchInitializer and does not navigate itself.
 */
package com.gardera.quizai.ui

import app.user.UserManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import app.fragment.base.BaseBindingFragment
import app.fragment.base.ObservableViewModel
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentInitBinding
import com.tencent.mars.xlog.Log
import app.config.AppPreferences
import navigation2.InitNavigator
import kotlinx.coroutines.launch
import app.navigation2.GuideState
import startup.InitViewModel
import startup.LaunchInitializer
import startup.PrefetchData
import kotlinx.coroutines.Dispatchers

class InitFragment : BaseBindingFragment<FragmentInitBinding>() {
    private val layoutId = R.layout.fragment_init

    /**
     * Built on the first getViewModel call, scoped to this fragment by ViewModelProvider(this).
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[InitViewModel::class.java]
    }
    override fun getViewModel(): ObservableViewModel = viewModelLazy.value
    override fun getLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hasShowGuide = AppPreferences.hasShowNewGuide130
        if (!hasShowGuide) {
            Log.i("InitFragment", "show guide==================")
            // The safe cast gives null when the host is not MainActivity, and the init check is
            // then skipped without error.
            val activity = navigationActivity as? MainActivity
            activity?.triggerInitCheck()
            // 标记已显示新手引导状态
            AppPreferences.hasShowNewGuide130 = true
            ServiceLocator.appScope.launch(Dispatchers.IO) { PrefetchData()() }
            openRoute(GuideState(true))
        } else {
            Log.i("InitFragment", "don't show guide,getSubcribe and enterHomeOrSubscribe")
            val user = UserManager.getUser()
            // isInitialized is written from the server's auditSwitch in
            // MainActivity.saveInitConfig. A null user gets through only by that flag; vipStatus
            // must be exactly 1.
            if ((user != null && user.vipStatus == 1) ||
                AppPreferences.isInitialized
            ) {
                Log.i("InitFragment", "isvip or auditSwitch, enterHomeOrSubscribe")
                ServiceLocator.appScope.launch(Dispatchers.IO) { PrefetchData()() }
                InitNavigator.navigateAfterInit()
            } else {
                // This branch starts no prefetch and no navigation from the fragment.
                ServiceLocator.appScope.launch { LaunchInitializer()() }
            }
        }
    }

}

package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.navigation2.ActionGlobalHomeFragment
import app.util2.AppUtils
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * Action class to handle closing the subscription page.
 * This is used when the user wants to close the subscription page in the web view.
 */
@FeAction(name = "core_aihomework_subscribe_close")
class SubscribeCloseAction() : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Get parameters from the web view
        val pageFrom = params.optInt("pageFrom", 0)
        val isSubscribe = params.optInt("isSubscribe", 0)
        // Reads the app locale; the value is not used
        AppUtils.locale
        
        // Navigate away from the subscribe page when pageFrom is 1
        if (pageFrom == 1 && activity is NavigationActivity<*>) {
            val currentFragmentList = activity.getCurrentFragment()
            if (currentFragmentList !is HomeFragment) {
                if (currentFragmentList is SubscribeWebFragment) {
                    activity.navigate(ActionGlobalHomeFragment(null))
                }
            }
        }
    }
}

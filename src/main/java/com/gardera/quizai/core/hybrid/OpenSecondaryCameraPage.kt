/*
 * Navigates to the secondary camera screen using the camera type and sub type sent by the web
 * page. It first checks that the activity is a NavigationActivity with a current fragment.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.util.Log
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import com.gardera.quizai.utils.currentScene
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.navigation2.ActionGlobalSecondaryCameraFragment
import org.json.JSONObject

@FeAction(name = "core_openCameraPage")
class OpenSecondaryCameraPage : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // "type" arrives as a string; a missing or non-numeric value becomes 0, while "5" becomes
        // 5.
        val cameraType: Int = (params.optString("type").toIntOrNull() ?: 0)
        val subType = params.optString("subType")
        Log.e("openCameraPage", "cameraType :$cameraType,subType :$subType")

        // Type 1000 also sets the shared currentScene before any navigation takes place.
        if (cameraType == 1000) {
            currentScene = "3"
        }

        val currentFragment = (activity as? NavigationActivity<*>)?.getCurrentFragment()

        // Only this failure path replies; a successful navigation sends nothing back to the page.
        if (currentFragment == null) {
            returnCallback.call(JSONObject())
            return
        }

        // The args carry cameraType and subType unchanged into the navigation action.
        val args = SecondaryCameraDirectionArgs(cameraType,subType)


        (activity as? NavigationActivity<*>)?.navigate(
            ActionGlobalSecondaryCameraFragment(args)
        )
    }
}

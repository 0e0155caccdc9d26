/*
 * Moves the native app to the screen the page asks for, based on "index" and "cameraType". Index 0
 * opens a camera: type 216 goes to the secondary camera and any other type to the home camera tab.
 * Indexes 1 to 5 map through tabTargets to home tab directions, which are posted to the main
 * thread. A negative index, or a host that is not a NavigationActivity with a current fragment,
 * ends with an empty callback.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.util.Log
import camera.CameraConfig
import app.dispatch.DispatchTask
import app.navigation2.ActionGlobalHomeFragment
import app.navigation2.ActionHomeFragmentToSecondaryCameraFragment
import app.stats.StatParamCollector
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import com.gardera.quizai.utils.currentScene
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_aihomework_changeTab")
class ChangeTab : HybridWebAction() {
    val logTag = "changeTabAction"
    /**
     * Built once per instance, so each numeric argument reflects StatParamCollector.isEnabled()
     * when the action is created; for example GoToFind gets 0 when enabled and 2 when not. Indexes
     * above 5 match no entry.
     */
    val tabTargets: List<Pair<Int, ActionGlobalHomeFragment>> = listOf(
        Pair(1, ActionGlobalHomeFragment(HomeDirectionArgs.GoToChat())),
        Pair(2, ActionGlobalHomeFragment(HomeDirectionArgs.GoToFind(if (StatParamCollector.isEnabled()) 0 else 2))),
        Pair(3, ActionGlobalHomeFragment(HomeDirectionArgs.GoToMine(if (StatParamCollector.isEnabled()) 4 else 3))),
        Pair(4, ActionGlobalHomeFragment(HomeDirectionArgs.GoToReading(if (StatParamCollector.isEnabled()) 2 else 0))),
        Pair(5, ActionGlobalHomeFragment(HomeDirectionArgs.GoToWriting(if (StatParamCollector.isEnabled()) 2 else 0)))
    )

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {

        // optInt returns 0 when "index" is absent, so a missing index takes the camera path.
        val index = params.optInt("index")
        val cameraType = params.optInt("cameraType", 202)
        if (index < 0) {
            returnCallback.call(JSONObject())
            return
        }

        val language = params.optString("language", "")
        if (language != null && !language.isBlank()) {
            LanguageBottomSheetDialog.setTranslateToLanguage(language)
        }

        val paramFrom = params.optString("from", "")
        var from = ""

        // Maps the page's source names to camera source names; any other value leaves from empty.
        if (paramFrom == "no-content-card"){
            from = "retake"
        }else if (paramFrom == "retake-btn"){
            from = "nextsnap"
        }

        // Applies only when no mapping matched, so "retake-btn" with type 216 keeps "nextsnap" and
        // leaves currentScene untouched.
        if (from.isEmpty() && cameraType == 216) {
            currentScene = "9"
            from = "scan_book"
        }
        val msg = "paramFrom:$paramFrom, from:$from, index:$$index"
        Log.e(logTag, msg)
        val navigationActivity = activity as? NavigationActivity<*>
        if (navigationActivity == null || navigationActivity.getCurrentFragment() == null) {
            returnCallback.call(JSONObject())
            return
        }

        // Only types 202 and 203 set a photo mode flag; other types leave CameraConfig unchanged.
        when (cameraType) {
            202 -> {
                CameraConfig.mathPhotoMode = 1
            }
            203 -> {
                CameraConfig.generalPhotoMode = 1
            }
        }

        if (index == 0) {
            // This path ignores the computed from and always passes "text_book_list".
            if (cameraType == 216) {
                val actionHomeFragmentToSecondaryCameraFragment = ActionHomeFragmentToSecondaryCameraFragment(
                    SecondaryCameraDirectionArgs(
                        cameraType = cameraType,
                        from = "text_book_list"
                    )
                )
                navigationActivity.navigate(actionHomeFragmentToSecondaryCameraFragment)
            } else {
                val actionGlobalHomeFragment = ActionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(cameraType = cameraType, from = from))
                navigationActivity.navigate(actionGlobalHomeFragment)
            }
            return
        }
        try {
            Log.e(logTag, "ChangeTab# goFunc:$index")
            // Takes the first pair whose key equals index, so index 3 yields the GoToMine
            // direction and index 6 yields null, which navigates nowhere.
            val directions = tabTargets.firstOrNull { it.first == index }?.second
            if (directions != null) {
                // The try block covers only the lookup and the posting; errors inside the posted
                // task happen later on the main thread and are not caught here.
                MainThreadPoster.handler.post(DispatchTask(16, navigationActivity, directions))
            }
        } catch (e: Throwable) {
            Log.e(logTag, "ChangeTab# error:$e")
        }
    }
}

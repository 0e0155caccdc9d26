/*
 * Sends the survey JSON through setSurvey on the remote config. It logs success only when the
 * response is non-null, flagged success and carries data; any other outcome logs failure.
 */
package app.camera

import com.tencent.mars.xlog.Log
import app.core.ServiceLocator

suspend fun reportGuideSurveyResult(json: String) {
    val result = ServiceLocator.getRemoteConfig().setSurvey(json)

    if (result != null && result.success && result.data != null) {
        Log.i("BaseCameraFragment", "reportGuideSurveyResult result success")
    } else {
        Log.i("BaseCameraFragment", "reportGuideSurveyResult result fail")
    }
}
